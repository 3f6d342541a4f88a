/*
 * Observer that fills MainActivity's drawer header from a User. It sets the full name, then a
 * formatted phone, then either loads the photo or hides the image and pads the texts instead.
 * Uzbek-prefixed phones are rebuilt by hand from their digits, and other phones go through
 * libphonenumber with region UZ. The activity's binding must already be set.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.util.TypedValue
import android.view.View
import coil.load
import com.zenvinia.mytaxi.model.User
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class UserHeaderSubscriber(private val activity: MainActivity) : (User?) -> Unit {
    override operator fun invoke(it: User?) {
        // A null User leaves the header unchanged.
        it?.let { user ->
            val view = activity.binding!!
            with(user) {
                // A null name leaves the old text; a null lastName gives "Ann " with a trailing
                // space.
                name?.let { view.navHeaderMain.nameTextView.text = "$it ${lastName ?: ""}" }
                // A null phone clears the text. Numbers starting "+998", or 12+ character "998…"
                // numbers, use the fixed format when they have nine local digits (else are shown
                // as they are), e.g. "998901234567" becomes "+998 (90) 123-45-67".
                view.navHeaderMain.phoneTextView.text = phone?.let { raw ->
                    if (!raw.startsWith("+998") && (!raw.startsWith("998") || raw.length < 12)) {
                        // Numbers that cannot be parsed are shown as they are
                        try {
                            val phoneNumberUtil = PhoneNumberUtil.createInstance(activity)
                            // The number is parsed with UZ as its default region and printed in
                            // international format.
                            phoneNumberUtil.format(phoneNumberUtil.parse(raw, "UZ"), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                        } catch (e: Exception) {
                            raw
                        }
                    } else {
                        // Local numbers are shown as +998 (XX) XXX-XX-XX, from their digits (the
                        // sign-up and phone change screens store them as typed, with spaces)
                        val digits = raw.filter { it.isDigit() }.removePrefix("998").takeLast(9)
                        // takeLast keeps the nine last digits, so "9989901234567" gives
                        // "9901234567" and then "901234567".
                        if (digits.length < 9) raw else "+998 (${digits?.substring(0, 2)}) ${digits?.substring(2, 5)}-${digits?.substring(5, 7)}-${digits?.substring(7, 9)}"
                    }
                }
            }.also {
                val url = user.photoURL
                // URLs containing "amazon" are handled exactly like a missing photo.
                val shouldHideImage = url?.let { it.contains("amazon") } ?: false

                // The dp values are converted to pixels, for example 8dp becomes 16px and 12dp
                // becomes 24px at density 2.0.
                if (url.isNullOrEmpty() || shouldHideImage) {
                    view.navHeaderMain.circleImageView.visibility = View.GONE
                    view.navHeaderMain.phoneTextView.setPadding(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            activity.resources.displayMetrics
                        ).toInt(),
                        0,
                        0,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            12f,
                            activity.resources.displayMetrics
                        ).toInt()
                    )
                    view.navHeaderMain.nameTextView.setPadding(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            activity.resources.displayMetrics
                        ).toInt(),
                        0,
                        0,
                        0
                    )
                } else {
                    // Coil loads the URL into the round image asynchronously.
                    view.navHeaderMain.circleImageView.load(url)

                    // Padding from an earlier photo-less user stays on these views, so it is reset
                    // to zero here.
                    view.navHeaderMain.phoneTextView.setPadding(0, 0, 0, 0)
                    view.navHeaderMain.nameTextView.setPadding(0, 0, 0, 0)
                }
            }
        }
    }
}
