/*
 * Drives the phone-number entry screen as an MVI view: it wires the bound layout's widgets to
 * dispatch RegisterEvent values and renders incoming PhoneNumberState models back onto them.
 * Rendering goes through a ModelListenerList that hands each model to three change-detecting
 * binders, one each for the next button, the hint visibility and the country. The country binder
 * swaps the phone field's text watchers through setEditText, and the mask watcher is used only for
 * the +998 code. Property initializers and init blocks run top to bottom, so textWatchers exists
 * before the first init block and listeners exists before the second.
 */
package uz.mytaxi.feature.auth.enter_phone.presentation

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.agreement.UserAgreement
import binder.BinderList
import com.zenvinia.mytaxi.R
import app.binding2.PhoneEntryBinding
import app.callbacks.ClickDispatcher2
import com.arkivanov.mvikotlin.core.view.BaseMviView
import com.arkivanov.mvikotlin.core.view.ViewRenderer as ModelBinder
import app.phone.PhoneNumberState
import phoneentry.AppSettings
import phoneentry.HeaderView
import phoneentry.PhoneInputFilter
import phoneentry.SuppressLongClick
import phoneentry.TermsDialog
import app.registration.RegisterEvent
import uz.mytaxi.core.util.view.setFont
import uz.mytaxi.feature.auth.enter_phone.util.getUserAgreementText
import java.util.Locale

class PhoneNumberViewImpl(
    view: View,
    initialPhoneNumber: String?,
) : BaseMviView<PhoneNumberState, RegisterEvent>(),
    HeaderView{

    val binding = PhoneEntryBinding.bind(view)

    /**
     * Holds a plain watcher and a mask watcher for the phone field, and turns each text change
     * into a PhoneNumberChanged event; setEditText later chooses which of the two stays attached.
     */
    private val textWatchers = AppSettings(
        binding.phoneNumberEdit,
        onTextChanged = { raw ->
            dispatch(RegisterEvent.PhoneNumberChanged(raw))
        }
    )

    init {
        binding.apply {

            phoneNumberEdit.requestFocus()
            phoneNumberEdit.performClick()

            // Without LinkMovementMethod the clickable span built into the agreement text would
            // not react to taps.
            userAgreement.movementMethod = LinkMovementMethod.getInstance()

            val context = userAgreement.context
            // The span's callback dispatches BackClicked rather than any agreement event.
            userAgreement.text = getUserAgreementText(
                UserAgreement(
                    context.getString(R.string.by_clicking_next),
                    context.getString(R.string.terms_of_user_agreement),
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.clickable_text_color,
                        context.theme
                    ),
                    {
                        dispatch(RegisterEvent.BackClicked.INSTANCE)
                    }
                )
            )

            phoneNumberEdit.filters = arrayOf(PhoneInputFilter())
            // Disabling text selection and swallowing long clicks keeps the user from selecting or
            // pasting around the filter and watchers.
            phoneNumberEdit.setTextIsSelectable(false)
            phoneNumberEdit.setOnLongClickListener(SuppressLongClick())
            // Starts from the passed number, or from the bare +998 prefix when none is given.
            phoneNumberEdit.setText(initialPhoneNumber ?: "+998")

            fieldBackground.setOnClickListener{
                dispatch(RegisterEvent.HelpClicked.INSTANCE)
            }

            // Only a long press opens the terms dialog, and returning true marks the long click as
            // consumed.
            hostSettingsButton.setOnLongClickListener { showDialog(binding, this@PhoneNumberViewImpl); true }

            countrySpinnerLayer.setOnClickListener{
                dispatch(RegisterEvent.ClearPhoneClicked.INSTANCE)
            }

            toolbar.setNavigationOnClickListener(ClickDispatcher2(10, this@PhoneNumberViewImpl))

            hintText.setOnClickListener{ dispatch(RegisterEvent.CountryClicked.INSTANCE) }

            nextButton.setOnClickListener{
                // Sends whatever text the field shows at the moment of the click.
                dispatch(RegisterEvent.RegisterUser(phoneNumberEdit.text.toString()))
            }

        }
    }



    /**
     * Declared between the two init blocks so it already exists when the second block adds binders
     * to it.
     */
    private val listeners = ModelListenerList()

    override val renderer: ModelBinder<PhoneNumberState> = listeners

    init {
        // The next-button state is compared with ==, so its enabled flag, font and text are
        // reapplied only when that state changes.
        listeners.items += createCondition(
            key = { it.nextButtonState },
            apply = { nextButtonState ->
                binding.nextButton.isEnabled = nextButtonState.isEnabled

                binding.nextButton.setFont(nextButtonState.fontResId)
                binding.nextButton.text = binding.nextButton.context.getString(nextButtonState.textResId)
            },
            compare = { new, old -> new == old }
        )

        listeners.items += createCondition(
            key = { it.isHintVisible },
            apply = { isHintVisible ->
                binding.hintText.isVisible = isHintVisible
            },
            compare = Boolean::equals
        )

        // Because compare looks only at countryCode, a model with a new flag or hint but the same
        // code leaves the flag, hint and watcher untouched.
        listeners.items += createCondition(
            key = { it.countryState },
            apply = { countryState ->
                val context = binding.flagImage.context
                val flagName = countryState.flagName.lowercase(Locale.ENGLISH)
                val resId = context.resources.getIdentifier(
                    if (flagName == "do") "do_" else flagName,
                    "drawable",
                    context.packageName
                )
                binding.flagImage.setImageResource(resId)

                binding.hintText.text = countryState.hint
                setEditText(binding.phoneNumberEdit, countryState.countryCode)
            },
            compare = { new, old ->
                new.countryCode == old.countryCode
            }
        )

    }

    // Runs apply only when the selected part of the model is new or differs from the last one seen.
    private inline fun <T> createCondition(
        crossinline key: (PhoneNumberState) -> T,
        crossinline apply: (T) -> Unit,
        crossinline compare: (T, T) -> Boolean,
    ): ModelBinder<PhoneNumberState> = object : ModelBinder<PhoneNumberState> {
        // Starts as null, so the first render always applies; a key that yields null is also
        // treated as unseen and reapplies on every render.
        private var last: T? = null

        override fun render(model: PhoneNumberState) {
            val value = key(model)
            val previous = last
            last = value
            // For isHintVisible values true, true, false, apply runs on the first and third
            // renders only.
            if (previous == null || !compare(value, previous)) {
                apply(value)
            }
        }
    }

    private fun setEditText(editText: EditText, countryState: String) {
        // Both watchers are removed first, so one call leaves at most one watcher attached,
        // however often it runs.
        editText.removeTextChangedListener(textWatchers.plainWatcher)
        editText.removeTextChangedListener(textWatchers.maskWatcher)

        // trim lets " +998 " select the mask watcher too.
        if (countryState.trim() == "+998") {
            editText.addTextChangedListener(textWatchers.maskWatcher)
            // On the first call initialized is still false, so the mask is attached without
            // rewriting the field and the text set in init is kept.
            if (textWatchers.initialized) {
                // Re-formats the country code through the mask and keeps the watcher's state in step.
                textWatchers.maskWatcher.setText(countryState)
            }
        } else {
            editText.removeTextChangedListener(textWatchers.plainWatcher)
            editText.removeTextChangedListener(textWatchers.maskWatcher)
            // Any other code gets the plain watcher, and the field text is left as it is.
            editText.addTextChangedListener(textWatchers.plainWatcher)
        }

        textWatchers.initialized = true
    }

    /**
     * Passes each model to every binder in the order the binders were added.
     */
    class ModelListenerList : BinderList<PhoneNumberState>(), ModelBinder<PhoneNumberState> {
        override fun render(model: PhoneNumberState) {
            for (binder in items) {
                binder.render(model)
            }
        }
    }

    companion object {
        @JvmStatic
        fun showDialog(binding: PhoneEntryBinding, impl: PhoneNumberViewImpl) {
            val context = binding.root.context
            TermsDialog(context) {
                impl.dispatch(RegisterEvent.TermsClicked.INSTANCE)
            }.show()
        }
    }
}
