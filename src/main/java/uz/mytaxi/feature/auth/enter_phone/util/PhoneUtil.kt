/*
 * Builds the tappable agreement sentence by splicing the link text into the template's
 * placeholder, then giving only that slice a click span and a color span.
 */
package uz.mytaxi.feature.auth.enter_phone.util

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import app.agreement.UserAgreement
import app.ui.errors.ClickableTermSpan

val countryCodeRegex = "\\+\\d{1,3}".toRegex()


fun getUserAgreementText(agreement: UserAgreement): SpannableStringBuilder {
    val placeholder = "%1\$s"
    // For "Tap Next to accept %1$s." the halves are "Tap Next to accept " and "."; with no
    // placeholder, both halves hold the whole template.
    val currentPhoneSpanStart = agreement.byClickingNextResId.substringBefore(placeholder)
    val currentPhoneSpanEnd = agreement.byClickingNextResId.substringAfter(placeholder)

    val agreementText = currentPhoneSpanStart + agreement.text + currentPhoneSpanEnd

    val userAgreementText = SpannableStringBuilder()

    val content = SpannableString(agreementText)

    // Both spans cover only the spliced text, so a 19-char prefix and "terms" give the range 19 to
    // 24, end exclusive.
    content.setSpan(
        ClickableTermSpan {
            agreement.onClick()
        },
        currentPhoneSpanStart.length,
        currentPhoneSpanStart.length + agreement.text.length,
        SPAN_EXCLUSIVE_EXCLUSIVE,
    )

    content.setSpan(
        ForegroundColorSpan(
            agreement.clickableSpanColorResId
        ), currentPhoneSpanStart.length, currentPhoneSpanStart.length + agreement.text.length,
        SPAN_EXCLUSIVE_EXCLUSIVE
    )

    userAgreementText.append(content)

    return userAgreementText
}
