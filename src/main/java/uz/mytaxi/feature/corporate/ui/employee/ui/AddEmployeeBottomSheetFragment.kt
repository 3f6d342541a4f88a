/*
 * Collects a new employee's phone number and spending limit in a bottom sheet and hands them to a
 * callback the caller supplies. onCreate seeds a two-flag validation list, and onCreateView
 * inflates the layout by hand into a RadioSettingsBinding. onViewCreated attaches the input
 * watchers and the observer that turns the flags into the submit button's look and the isFormValid
 * gate. A tap runs submit, which builds a NewEmployee for behavior, and the screen then reports
 * the request through updateState: loading disables the button, an error re-enables it, and
 * success resets the form and closes the sheet.
 */
package uz.mytaxi.feature.corporate.ui.employee.ui

import app.callbacks.ViewClickDispatcher
import app.callbacks.ViewClickHandler
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import android.content.Intent
import android.provider.ContactsContract
import androidx.activity.result.ActivityResult
import androidx.fragment.app.DialogFragment
import app.ui.binding2.RadioSettingsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvinia.mytaxi.R
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as PickContactContract
import corporate.employee.AmountLimitSwitchListener
import corporate.employee.PhoneTextWatcher
import com.redmadrobot.inputmask.MaskedTextChangedListener as PhoneMaskWatcher
import sheet.BottomSheetBehavior2
import ui.common.AmountInputWatcher
import ui.common.ErrorState
import ui.common.LoadingState
import ui.common.SuccessState
import ui.common.RequestState
import ui.common.Formatters
import uz.mytaxi.feature.corporate.data.models.NewEmployee

class AddEmployeeBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Assigned only in onCreateView, so reading it earlier throws.
     */
    lateinit var binding: RadioSettingsBinding
    /**
     * Written only by the validation observer, and submit does nothing while it is false.
     */
    var isFormValid = false
    /**
     * Stays null until setBehavior is called, and submit then drops the form without effect.
     */
    var behavior: BottomSheetBehavior2? = null
    /**
     * The observer reads entries 0 and 1, so every list posted here needs at least two flags;
     * onCreate seeds two falses before any view exists.
     */
    @JvmField val validationState = MutableLiveData<ArrayList<Boolean>>()
    /**
     * A field initializer runs while the fragment is constructed, which meets the Activity Result
     * API's rule that registration happens before the fragment starts.
     */
    val contactLauncher =
        registerForActivityResult(PickContactContract()) { result -> onContactPicked(result) }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            scrollView.requestFocus()

            // One mask object serves as both text watcher and focus listener on the phone field.
            PhoneMaskWatcher("+[000] ([00]) [000]-[00]-[00]", secondInput, null).apply {
                secondInput.addTextChangedListener(this)
                secondInput.onFocusChangeListener = this
            }
            // The prefix is set after the mask is attached, so it passes through the mask, and
            // before PhoneTextWatcher is added, so that watcher is not told about it.
            secondInput.setText("+998")
            secondInput.addTextChangedListener(PhoneTextWatcher(this@AddEmployeeBottomSheetFragment))

            firstInput.addTextChangedListener(
                AmountInputWatcher(
                    firstInput,
                    validationState,
                    getString(R.string.sum)
                )
            )

            iconView.setOnClickListener(
                ViewClickDispatcher(
                    6,
                    this@AddEmployeeBottomSheetFragment
                )
            )


            imageView.setOnClickListener(
                ViewClickHandler(
                    10,
                    this@AddEmployeeBottomSheetFragment,
                )
            )



            toggleSwitch.setOnCheckedChangeListener(AmountLimitSwitchListener(this@AddEmployeeBottomSheetFragment))



            setupValidationObserver()
            // A checked-change listener fires only on an actual change, so this reaches
            // AmountLimitSwitchListener only if the switch was checked at this point.
            toggleSwitch.isChecked = false

            frameRoot.setOnClickListener { submit() }

        }
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    fun setupValidationObserver() {
        // Tied to viewLifecycleOwner, so it stops when the sheet's view is destroyed. For example,
        // [true, true] gives the yellow Add button, while [true, false] gives the grey
        // phone-number prompt.
        validationState.observe(viewLifecycleOwner) { values ->
            if (values[0] && values[1]) {
                binding.frameRoot.background = requireContext().getDrawable(R.drawable.corp_yellow_button)
                binding.titleText.text = getString(R.string.add)
                isFormValid = true

            } else {
                binding.frameRoot.background = requireContext().getDrawable(R.drawable.employee_edit_text_background)
                binding.titleText.text = getString(R.string.fill_in_the_phone_number)
                isFormValid = false
            }
        }
    }



    fun handleState(state: RequestState) {
        when (state) {
            is LoadingState -> {
                // Clearing both flags greys the button and sets isFormValid to false, so another
                // tap cannot resubmit while the request runs.
                validationState.value = arrayListOf(false, false)

            }

            is ErrorState -> {

                // Both flags true re-enable the button so the same entries can be sent again.
                validationState.value = arrayListOf(true, true)
                setupValidationObserver()
            }

            is SuccessState -> {
                // The form goes back to the phone prefix, an empty amount and the one-time option
                // before the sheet closes.
                binding.secondInput.setText("+998")
                binding.firstInput.setText("")
                binding.radioGroup.check(R.id.radio_once)
                dismiss()
                setupValidationObserver()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_add_employe_bottom_sheet, null, false)

        // Each view is looked up with an elvis throw, so a missing id fails here with its resource
        // name rather than later as a null view.
        val btnSubmit = root.findViewById<FrameLayout>(R.id.btn_sumbit)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_sumbit)}")

        val btnSubmitText = root.findViewById<TextView>(R.id.btn_sumbit_text)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.btn_sumbit_text)}")

        // The layout's root must be a ConstraintLayout or this cast throws, and it is used as both
        // contentLayout and scrollView.
        val rootLayout = root as ConstraintLayout

        val edtAmount = root.findViewById<EditText>(R.id.edt_amount)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.edt_amount)}")

        val edtPhoneNumber = root.findViewById<EditText>(R.id.edt_phone_number)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.edt_phone_number)}")

        val imgBack = root.findViewById<AppCompatImageView>(R.id.img_back)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.img_back)}")

        val imgPickContact = root.findViewById<ImageView>(R.id.img_pick_contact)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.img_pick_contact)}")

        val limitSwitcher = root.findViewById<SwitchCompat>(R.id.limit_switcher)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.limit_switcher)}")

        val radioMonthly = root.findViewById<RadioButton>(R.id.radio_monthly)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.radio_monthly)}")

        val radioOnce = root.findViewById<RadioButton>(R.id.radio_once)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.radio_once)}")

        val rgRepeatability = root.findViewById<RadioGroup>(R.id.rg_repeatability)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.rg_repeatability)}")


        // These four views are looked up only so that a missing id fails early; none of them goes
        // into the binding.
        val tempView = root.findViewById<View>(R.id.temp_view)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.temp_view)}")

        val textView = root.findViewById<TextView>(R.id.textView4)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.textView4)}")

        val tvAddEmployee = root.findViewById<TextView>(R.id.tv_add_employee)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_add_employee)}")

        val tvEmployeePhoneNumber = root.findViewById<TextView>(R.id.tv_employee_phone_number)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_employee_phone_number)}")

        binding = RadioSettingsBinding(
            contentLayout = rootLayout,
            frameRoot = btnSubmit,
            titleText = btnSubmitText,
            scrollView = rootLayout,
            firstInput = edtAmount,
            secondInput = edtPhoneNumber,
            imageView = imgBack,
            iconView = imgPickContact,
            toggleSwitch = limitSwitcher,
            tabMonthly = radioMonthly,
            tabOnce = radioOnce,
            radioGroup = rgRepeatability
        )

        return rootLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it applies when the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        validationState.value = arrayListOf(false, false)
    }


    /** The employees screen's names: a request state for the sheet, and what submitting does. */
    fun updateState(state: RequestState) = handleState(state)

    fun setBehavior(block: (NewEmployee) -> Unit) {
        // Wraps the block so that submit reaches it through behavior.onSubmit.
        behavior = BottomSheetBehavior2 { block(it) }
    }

    /** Submit: a valid form goes to [behavior] as the phone, the amount and how it repeats. */
    private fun submit() {
        // isFormValid follows the validation flags, so taps are ignored until both flags are true
        // and while a request is loading.
        if (!isFormValid) return
        // The switch wins over the radio group: switch on gives "unlimit" whichever radio is
        // checked, switch off with monthly checked gives "month", and anything else gives "once".
        val repeatability = when {
            binding.toggleSwitch.isChecked -> "unlimit"
            binding.radioGroup.checkedRadioButtonId == R.id.radio_monthly -> "month"
            else -> "once"
        }
        // An unlimited choice always sends 0 and ignores the amount field; otherwise the field's
        // text goes through Formatters.parseDigitsToLong. The phone is sent as displayed, mask
        // characters included.
        val amount = if (repeatability == "unlimit") 0L else Formatters.parseDigitsToLong(binding.firstInput.text.toString())
        behavior?.onSubmit(NewEmployee(binding.secondInput.text.toString(), amount, repeatability))
    }

    /** Picks a phone number from the contacts once READ_CONTACTS is granted; else asks for it. */
    /** The picked phone entry's number goes into the phone field (through its mask). */
    private fun onContactPicked(result: ActivityResult) {
        // A cancelled pick carries no data URI, so the field stays as it was.
        val uri = result.data?.data ?: return
        // The projection has a single column, so index 0 below is the number. use closes the
        // cursor, and a null cursor or an empty result leaves the field unchanged.
        requireContext().contentResolver.query(
            uri, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Only digits and '+' are kept, so "+998 90 123-45-67" becomes "+998901234567",
                // which the mask watcher then reformats as the text is set.
                binding.secondInput.setText(cursor.getString(0).filter { it.isDigit() || it == '+' })
            }
        }
    }
}
