/*
 * Shows one notification in full. It reads an id from the fragment arguments, asks the view model
 * to load it, and then renders whatever the collected state holds. A notification that is not yet
 * complete triggers a second load from the backend, and its result arrives through the same state
 * stream. The body text gets coloured link spans for hashtags, mentions, URLs, e-mail addresses
 * and phone numbers, and tapping one opens a web view destination. Promo-code outcomes show a
 * success or error dialog; each dialog field holds at most one open dialog, and onDestroyView
 * dismisses both.
 */
package uz.mytaxi.feature.notifications.presentation.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.zenvinia.mytaxi.R
import errordialog.ErrorDialog
import extensions.format
import extensions.setStatusBarColor
import extensions.toLocalizedMessage
import kotlinx.coroutines.flow.collectLatest
import feature.notifications.NotificationIntent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.UserPreferences
import dialog.SuccessDialog
import theme.getWebUrlColor
import uz.mytaxi.core.util.fragment.addRepeatingJob
import uz.mytaxi.error_message.ErrorMessageManager
import uz.mytaxi.feature.notifications.core.BackendErrorException
import uz.mytaxi.feature.notifications.core.PromoCodeAlreadyAddedException
import uz.mytaxi.feature.notifications.databinding.FragmentNotificationDetailBinding
import uz.mytaxi.feature.notifications.presentation.viewmodel.notificationdetail.NotificationDetailViewModel
import app.ui.common.ClickableTextHelper
import app.ui.common.RoundedOutlineProvider
import java.util.regex.Pattern

/**
 * The layout id is passed to the Fragment constructor so the base class inflates it; the binding
 * below binds to that already inflated view instead of inflating its own.
 */
class NotificationDetailFragment : Fragment(R.layout.fragment_notification_detail) {

    /**
     * Only usable while the fragment has a view, so it is touched only from onViewCreated and from
     * callbacks started there.
     */
    private val binding: FragmentNotificationDetailBinding by viewBinding(FragmentNotificationDetailBinding::bind)
    /**
     * Koin-provided view model; it receives intents through handleIntent and publishes the state
     * collected below.
     */
    private val viewModel: NotificationDetailViewModel by viewModel()

    /**
     * Supplies the locale for date formatting and error messages, the client id for backend loads,
     * and is passed to LinkUtils when building link targets.
     */
    private val sessionProvider: UserPreferences by inject()
    /**
     * Resolves a backend error message key into a message object through a callback.
     */
    private val errorMessageManager: ErrorMessageManager by inject()

    /**
     * Kept so a newer error dialog can dismiss the previous one and onDestroyView can dismiss
     * whichever is still open.
     */
    private var errorDialog: ErrorDialog? = null
    /**
     * Same role as errorDialog, for the promo-code success dialog.
     */
    private var successDialog: SuccessDialog? = null

    /**
     * Order of work: validate the argument and send the first load intent, wire the back button,
     * then start collecting state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.white, this, true)

        // Bundle.getInt returns 0 for a missing key, so no arguments, a missing "notification_id"
        // and an explicit 0 all lead back via navigateUp; only a non-zero id, e.g. 42, sends
        // LoadFromDatabase(42).
        arguments?.getInt("notification_id")?.let {
            if (it != 0) {
                viewModel.handleIntent(NotificationIntent.LoadFromDatabase(it))
            } else findNavController().navigateUp()
        } ?: findNavController().navigateUp()

        // The back arrow behaves like the system back for this screen by popping it from the nav
        // stack.
        binding.imgBackNotification.setOnClickListener {
            findNavController().navigateUp()
        }

        // Collection is tied to viewLifecycleOwner rather than the fragment, so the collector does
        // not touch the binding after the view is destroyed; RESUMED is the state handed to
        // addRepeatingJob.
        viewLifecycleOwner.addRepeatingJob(Lifecycle.State.RESUMED) {
            // collectLatest cancels the block still running for an older state when a newer one
            // arrives, so only the latest state finishes rendering.
            viewModel.stateLiveData.collectLatest {
                // The default state carries nothing to render and is skipped.
                if (!it.isDefault) {
                    // Branches are checked in order and only the first match runs: a load error
                    // wins over a detail, a detail over a promo-code response, and a response over
                    // a promo-code error.
                    when {
                        // A failed load leaves the screen instead of showing an empty detail.
                        it.isNotificationError -> findNavController().navigateUp()
                        it.notificationDetail != null -> {
                            it.notificationDetail?.let {
                                // A complete notification is rendered; an incomplete one is sent
                                // to the backend load in the else branch, and the loaded result
                                // comes back through this same collector.
                                if (it.notificationIsLoaded()) {
                                    binding.apply {
                                        // Plain text is set first; the branches below overwrite it
                                        // with the spanned version.
                                        tvNotificationContent.text = it.body
                                        tvNotificationTitle.text = it.title
                                        // The date is text holding epoch milliseconds; a null or
                                        // non-numeric value gives null from toLongOrNull, and the
                                        // date and time views are left without text.
                                        tvNotificationDateMonth.text = it.date?.toLongOrNull()
                                            ?.format("d MMMM yyyy", sessionProvider.locale())
                                        tvNotificationTime.text = it.date?.toLongOrNull()
                                            ?.format("HH:mm", sessionProvider.locale())
                                        // The placeholder is shown until the image loads; the
                                        // outline and clipping are set inside the builder block so
                                        // the image is drawn with the rounded outline.
                                        imgNotification.load(it.image) {
                                            placeholder(R.drawable.n_image_placeholder)
                                            imgNotification.outlineProvider =
                                                RoundedOutlineProvider(resources)
                                            imgNotification.clipToOutline = true
                                        }

                                        // Only an explicit true takes the plain-text branch; false
                                        // or null treats the body as HTML.
                                        if (it.isOneSignal == true) {
                                            val body = it.body
                                            val linkHelper = ClickableTextHelper()
                                            linkHelper.tagColor = getWebUrlColor()
                                            linkHelper.urlColor = getWebUrlColor()
                                            linkHelper.phoneColor = getWebUrlColor()
                                            linkHelper.mailColor = getWebUrlColor()
                                            linkHelper.mentionColor = getWebUrlColor()
                                            linkHelper.urlUnderlined = true
                                            // The matchers below run over the same body string, so
                                            // their indices line up with positions in this
                                            // SpannableString.
                                            linkHelper.spannable = SpannableString(body)

                                            // Hashtags
                                            val tagMatcher = Pattern.compile("(^|\\s+)#(\\w+)").matcher(body)
                                            // start() includes any leading whitespace, so the span
                                            // covers it too; for "hi #promo" the match is "
                                            // #promo", start 2, length 7, end 9, which equals the
                                            // matcher's own end().
                                            while (tagMatcher.find()) {
                                                val start = tagMatcher.start()
                                                val end = tagMatcher.group(0).length + start
                                                // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from
                                                // growing if text is later inserted at either edge.
                                                linkHelper.spannable.setSpan(
                                                    linkHelper.LinkSpan(linkHelper.tagColor, false, "tag"),
                                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                                )
                                            }
                                            // Mentions
                                            val mentionMatcher = Pattern.compile("(^|\\s+)@(\\w+)").matcher(body)
                                            while (mentionMatcher.find()) {
                                                val start = mentionMatcher.start()
                                                val end = mentionMatcher.group(0).length + start
                                                linkHelper.spannable.setSpan(
                                                    linkHelper.LinkSpan(linkHelper.mentionColor, false, "mention"),
                                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                                )
                                            }
                                            // Links
                                            val urlMatcher = Pattern.compile("(https?|ftp|file|mytaxi|http|news)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]")
                                                .matcher(body)
                                            while (urlMatcher.find()) {
                                                val start = urlMatcher.start()
                                                val end = urlMatcher.group(0).length + start
                                                linkHelper.spannable.setSpan(
                                                    linkHelper.LinkSpan(linkHelper.urlColor, linkHelper.urlUnderlined, "url"),
                                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                                )
                                            }
                                            // E-mail addresses
                                            val mailMatcher = Pattern.compile("([a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.[a-zA-Z0-9._-]+)")
                                                .matcher(body)
                                            while (mailMatcher.find()) {
                                                val start = mailMatcher.start()
                                                val end = mailMatcher.group(0).length + start
                                                linkHelper.spannable.setSpan(
                                                    linkHelper.LinkSpan(linkHelper.mailColor, false, "mail"),
                                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                                )
                                            }
                                            // Phone numbers
                                            val phoneMatcher = Pattern.compile("\\d{13}|\\d{12}|\\d{11}|\\d{10}|(?:\\d{3}-){2}\\d{4}|\\(\\d{3}\\)\\d{3}-?\\d{4}")
                                                .matcher(body)
                                            while (phoneMatcher.find()) {
                                                val start = phoneMatcher.start()
                                                val end = phoneMatcher.group(0).length + start
                                                linkHelper.spannable.setSpan(
                                                    linkHelper.LinkSpan(linkHelper.phoneColor, false, "phone"),
                                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                                )
                                            }
                                            // The text is set only after every span is attached,
                                            // so the view receives the complete spannable once.
                                            linkHelper.textView = tvNotificationContent
                                            linkHelper.textView.text = linkHelper.spannable
                                            // LinkMovementMethod is what delivers taps to
                                            // clickable spans in a TextView; without it the spans
                                            // are only coloured.
                                            linkHelper.textView.movementMethod = LinkMovementMethod.getInstance()
                                            // A highlight colour of 0 hides the selection
                                            // highlight a TextView draws on a tapped link.
                                            linkHelper.textView.highlightColor = 0
                                            // Only a non-null type and link are handled. Hashtag
                                            // taps do nothing; every other type, including mail
                                            // and phone, opens the web view with the link passed
                                            // through LinkUtils.getLinkWithNeededParams and the
                                            // raw link as title.
                                            linkHelper.listener = ClickableTextHelper.OnLinkClickListener { type, link ->
                                                if (link != null && type != null) {
                                                    when (type) {
                                                        "tag" -> {}
                                                        else -> {
                                                            safeNavigate(
                                                                R.id.action_to_eWarrantyWebViewFragment,
                                                                bundleOf(
                                                                    KEY_WEBPAGE to LinkUtils.getLinkWithNeededParams(
                                                                        link,
                                                                        userPreferences = sessionProvider
                                                                    ),
                                                                    KEY_TITLE to link
                                                                )
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // A null body becomes an empty string; fromHtml turns
                                            // the markup into styled text, so the matchers below
                                            // see the rendered text and not the raw tags.
                                            val spanned = HtmlCompat.fromHtml(it.body.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                                            val linkHelper = ClickableTextHelper()
                                            linkHelper.tagColor = getWebUrlColor()
                                            linkHelper.urlColor = getWebUrlColor()
                                            linkHelper.phoneColor = getWebUrlColor()
                                            linkHelper.mailColor = getWebUrlColor()
                                            linkHelper.mentionColor = getWebUrlColor()
                                            linkHelper.urlUnderlined = true
                                            // Building the SpannableString from a Spanned keeps
                                            // the styling produced by fromHtml, and the link spans
                                            // are added on top of it.
                                            linkHelper.spannable = SpannableString(spanned)

                                            // Hashtags
                                            val tagMatcher = Pattern.compile("(^|\\s+)#(\\w+)").matcher(spanned)
                                            while (tagMatcher.find()) {
                                                val start = tagMatcher.start()
                                                val end = tagMatcher.group(0).length + start
                                                linkHelper.spannable.setSpan(
                                                    linkHelper.LinkSpan(linkHelper.tagColor, false, "tag"),
                                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                                )
                                            }
                                            // Mentions
                                            val mentionMatcher = Pattern.compile("(^|\\s+)@(\\w+)").matcher(spanned)
                                            while (mentionMatcher.find()) {
                                                val start = mentionMatcher.start()
                                                val end = mentionMatcher.group(0).length + start
                                                linkHelper.spannable.setSpan(
                                                    linkHelper.LinkSpan(linkHelper.mentionColor, false, "mention"),
                                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                                )
                                            }
                                            // Links
                                            val urlMatcher = Pattern.compile("(https?|ftp|file|mytaxi|http|news)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]")
                                                .matcher(spanned)
                                            while (urlMatcher.find()) {
                                                val start = urlMatcher.start()
                                                val end = urlMatcher.group(0).length + start
                                                linkHelper.spannable.setSpan(
                                                    linkHelper.LinkSpan(linkHelper.urlColor, linkHelper.urlUnderlined, "url"),
                                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                                )
                                            }
                                            // E-mail addresses
                                            val mailMatcher = Pattern.compile("([a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.[a-zA-Z0-9._-]+)")
                                                .matcher(spanned)
                                            while (mailMatcher.find()) {
                                                val start = mailMatcher.start()
                                                val end = mailMatcher.group(0).length + start
                                                linkHelper.spannable.setSpan(
                                                    linkHelper.LinkSpan(linkHelper.mailColor, false, "mail"),
                                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                                )
                                            }
                                            // Phone numbers
                                            val phoneMatcher = Pattern.compile("\\d{13}|\\d{12}|\\d{11}|\\d{10}|(?:\\d{3}-){2}\\d{4}|\\(\\d{3}\\)\\d{3}-?\\d{4}")
                                                .matcher(spanned)
                                            while (phoneMatcher.find()) {
                                                val start = phoneMatcher.start()
                                                val end = phoneMatcher.group(0).length + start
                                                linkHelper.spannable.setSpan(
                                                    linkHelper.LinkSpan(linkHelper.phoneColor, false, "phone"),
                                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                                )
                                            }
                                            linkHelper.textView = tvNotificationContent
                                            linkHelper.textView.text = linkHelper.spannable
                                            // LinkMovementMethod is needed here as well, or the
                                            // link spans in the HTML body would not respond to
                                            // taps.
                                            linkHelper.textView.movementMethod = LinkMovementMethod.getInstance()
                                            linkHelper.textView.highlightColor = 0
                                            // Unlike the plain-text branch, the type is ignored:
                                            // any non-null link, hashtags included, opens the web
                                            // view with the link unchanged and an empty title.
                                            linkHelper.listener = ClickableTextHelper.OnLinkClickListener { _, link ->
                                                if (link != null) {
                                                    safeNavigate(
                                                        R.id.action_to_eWarrantyWebViewFragment,
                                                        bundleOf(
                                                            KEY_WEBPAGE to link,
                                                            KEY_TITLE to ""
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Missing fields get fallbacks: read 0, empty preview, and the
                                    // current time. The date is epoch milliseconds held as text,
                                    // since it is parsed as a number for display.
                                    viewModel.handleIntent(
                                        NotificationIntent.LoadFromBackend(
                                            it.id,
                                            it.read ?: 0,
                                            sessionProvider.clientId(),
                                            it.preview ?: "",
                                            it.date ?: System.currentTimeMillis().toString()
                                        )
                                    )
                                }
                            }
                        }
                        // A promo-code success replaces any open success dialog, so at most one is
                        // on screen.
                        it.promoCodeResponse != null -> {
                            // Dismiss first; clearing the field alone would leave the old dialog
                            // visible with nothing holding it.
                            successDialog?.dismiss()

                            successDialog = null
                            successDialog = SuccessDialog(
                                requireContext(),
                                getString(R.string.force_promocode_added_succesfully)
                            )
                            successDialog?.show()
                        }
                        it.promoCodeError != null -> {
                            // Only these two error types show a dialog; any other exception in
                            // promoCodeError shows nothing.
                            when (it.promoCodeError) {
                                is BackendErrorException -> {
                                    // The exception message is used as the lookup key, with
                                    // "service_error" when it has none. The dialog is built in the
                                    // callback, and a null result falls back to the generic
                                    // loading-error string.
                                    errorMessageManager.getErrorMessage(
                                        it.promoCodeError?.message ?: "service_error"
                                    ) { msg ->
                                        errorDialog?.dismiss()

                                        errorDialog = null
                                        errorDialog = ErrorDialog(
                                            requireContext(),
                                            msg?.toLocalizedMessage(sessionProvider.locale())
                                                ?: getString(R.string.error_on_loading)
                                        )
                                        errorDialog?.show()
                                    }
                                }
                                is PromoCodeAlreadyAddedException -> {
                                    // The already-added case needs no lookup and shows a fixed
                                    // string right away.
                                    errorDialog?.dismiss()

                                    errorDialog = null
                                    errorDialog = ErrorDialog(
                                        requireContext(),
                                        getString(R.string.promo_already_added)
                                    )
                                    errorDialog?.show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Open dialogs are dismissed before the view goes away so they do not stay on screen after the
     * fragment's view is destroyed; the fields are cleared so nothing holds them afterward.
     */
    override fun onDestroyView() {
        successDialog?.dismiss()
        successDialog = null
        errorDialog?.dismiss()
        errorDialog = null
        // super is called last, after this fragment's own dialogs are closed.
        super.onDestroyView()
    }
}
