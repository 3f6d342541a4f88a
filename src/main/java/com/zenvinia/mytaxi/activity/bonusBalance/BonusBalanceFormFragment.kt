/*
 * Lets the user review and edit the name, surname, optional email, gender and birth date on their
 * profile, then submit them. Profile data from the shared UserViewModel fills the form, and the
 * gender and date dialogs report back through the listener methods. The save button's visibility
 * follows whether the form differs from the loaded profile. On save, the fields are checked in a
 * fixed order: the first failure shows an alert, and a pass shows a loading dialog and sends the
 * data to the repository with a callback.
 */
package com.zenvinia.mytaxi.activity.bonusBalance

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import ui.dialog.BonusBalanceEmailCallback
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.BonusBalanceFormFragmentBinding
import com.zenvinia.mytaxi.dialog.GenderDialogFragment
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.mvvm.user.manager.NewUserManager
import com.zenvinia.mytaxi.mvvm.user.viewmodel.UserViewModel
import com.zenvinia.mytaxi.util.Status
import com.zenvinia.mytaxi.dialog.AlertDialogFragment
import app.dialogs.DatePickerFragment
import app.dialogs.LoadingDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import api.repository.UserRepository
import uz.mytaxi.core.util.view.navOnClick
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

class BonusBalanceFormFragment : Fragment(R.layout.bonus_balance_form_fragment), GenderDialogFragment.GenderSelectionListener, DatePickerFragment.DateSelectedListener {
  /**
   * Assigned only by the userLiveData observer; updateFabVisibility checks isInitialized before
   * reading it.
   */
  lateinit var user: User
  private var birthDate: Date? = null
  /**
   * Set only in onDateSelected, so a date loaded from the profile leaves it null and skips the
   * date comparison in updateFabVisibility.
   */
  private var birthDateString: String? = null
  private var gender: String? = null
  private val viewBinding: BonusBalanceFormFragmentBinding by viewBinding(BonusBalanceFormFragmentBinding::bind)

  private val userViewModel: UserViewModel by sharedViewModel()
  val userManager by inject<NewUserManager>()
  var loadingDialog: LoadingDialogFragment? = null
  private val balanceRepository: UserRepository by inject()


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Each successful non-null emission overwrites every field, including edits not yet saved.
    userViewModel.userLiveData.observe(viewLifecycleOwner) {
      if (it.status == Status.SUCCESS && it.data != null) {
        user = it.data
        viewBinding.nameInput.setText(user.name)
        viewBinding.lastNameInput.setText(user.lastName)
        viewBinding.emailInput.setText(user.email)
        if (user.gender != null) {
          gender = user.gender
          // A blank stored gender clears the label; any value other than "male" or "female" leaves
          // the label unchanged but is still kept in gender.
          if (gender != null && !gender!!.trim { it <= ' ' }.isEmpty()) {
            if (gender == "male") {
              viewBinding.etGender.setText(resources.getText(R.string.gender_male))
            } else if (gender == "female") {
              viewBinding.etGender.setText(resources.getText(R.string.gender_female))
            }
          } else {
            viewBinding.etGender.setText("")
          }
        }
        if (user.born != null) {
          val format = SimpleDateFormat("yyyy-MM-dd")
          // For example, born "1990-05-17" parses to that day at local midnight.
          birthDate = format.parse(user.born)
          showBirthDate()
        }
        viewBinding.emailInput.setTextColor(if (user.isEmailConfirmed == true) Color.BLACK else Color.GRAY)
      }
    }

    // Called after the observer is registered.
    userViewModel.getUserDatabase()
    viewBinding.etGender.setOnClickListener {
      val genderFragment = GenderDialogFragment().apply {
        listener = this@BonusBalanceFormFragment
      }
      if (gender != null) {
        val args = Bundle().apply { putString("preselectedGender", gender) }
        genderFragment.arguments = args
      }
      genderFragment.show(childFragmentManager, "gender")
    }
    viewBinding.etBirthday.setOnClickListener {
      val datePicker = DatePickerFragment().apply {
        dateListener = this@BonusBalanceFormFragment
      }

      if (birthDate != null) {
        val args = Bundle()
        args.putSerializable("preselectedDate", birthDate)
        datePicker.arguments = args
      }

      datePicker.show(childFragmentManager, "datePicker")
    }

    viewBinding.fab.setOnClickListener {
        val firstName = viewBinding.nameInput.text.toString()
        val lastName = viewBinding.lastNameInput.text.toString()
        // An empty email becomes null, which passes validation and is sent as null.
        val email = viewBinding.emailInput.text.toString().let { if (it == "") null else it }
      // The trimmed name must consist only of two or more letters or apostrophes: "Ann" and
      // "O'Neil" pass, while "A" and "Ann-Marie" fail.
      val onlyLetters: Pattern = Pattern.compile("^[\\p{L}']{2,}")
      fun isNameValid(name: String): Boolean {
        return try {
          onlyLetters.matcher(name.trim { it <= ' ' }).matches()
        } catch (ex: Exception) {
          false
        }
      }
      val emailValid = if (email.isNullOrEmpty()) true else
        try {
          Pattern.compile("[A-Z\\da-z._%+-]{3,}+@[A-Za-z\\d.-]+\\.[A-Za-z]{2,4}").matcher(email).matches()
        } catch (ex: java.lang.Exception) {
          false
        }
      // Checks run in order (name, surname, email, birth date, gender), and only the first failing
      // one is reported and recolored.
      val dialogMessage = if (!isNameValid(firstName))
        getString(R.string.invalid_name)
      else if (!isNameValid(lastName)) {
        getString(R.string.invalid_surname)
      } else if (!emailValid) {
        viewBinding.emailInput.setTextColor(Color.RED)
        getString(R.string.invalid_email)
      } else if (birthDate == null) {
        viewBinding.etBirthday.setTextColor(Color.RED)
        getString(R.string.invalid_birth_date)
      } else if (gender == null) {
        viewBinding.etGender.setTextColor(Color.RED)
        getString(R.string.invalid_gender)
      } else {
        // All checks passed: the user object is updated in place before the repository call, and
        // the early return skips the alert below.
        loadingDialog = LoadingDialogFragment()
        loadingDialog?.show(childFragmentManager, Bundle())
        user.name = firstName
        user.lastName = lastName
        birthDate?.let {user.born = SimpleDateFormat("yyyy-MM-dd").format(it) }
        user.gender = gender

        balanceRepository.updateEmail(
          firstName,
          lastName,
          gender,
          user.born,
          email,
          BonusBalanceEmailCallback(this@BonusBalanceFormFragment, email, firstName, lastName)
        )
        return@setOnClickListener
      }
      // Reached only when a check failed, with dialogMessage holding that check's text.
      AlertDialogFragment.newInstance(
        0,
        201,
        null,
        dialogMessage
      ).show(childFragmentManager, "ALERT_DIALOG_FRAGMENT" + "_" + 0)
    }

    viewBinding.toolbar.navOnClick {
      findNavController().popBackStack()
    }
    // Typing re-evaluates the button only while it is hidden, so once shown it stays visible even
    // if edits restore the stored values.
    listOf(viewBinding.nameInput, viewBinding.lastNameInput, viewBinding.emailInput).forEach { input ->
      input.doAfterTextChanged {
        if (viewBinding.fab.visibility == View.GONE) updateFabVisibility()
      }
    }
  }

  override fun onGenderSelected(gender: GenderDialogFragment.Gender) {
    when (gender) {
      GenderDialogFragment.Gender.MALE -> {
        viewBinding.etGender.setText(resources.getText(R.string.gender_male))
        this.gender = "male"
      }
      GenderDialogFragment.Gender.FEMALE -> {
        viewBinding.etGender.setText(resources.getText(R.string.gender_female))
        this.gender = "female"
      }
      else -> {}
    }
    // An unmatched Gender value leaves both the label and the stored value unchanged, but
    // visibility is still re-checked.
    if (viewBinding.fab.visibility == View.GONE) updateFabVisibility()
  }

    override fun onDateSelected(date: Date) {
        this.birthDate = date
        this.birthDateString = SimpleDateFormat("yyyy-MM-dd").format(date)
        showBirthDate()
        // Unlike the text and gender listeners, this re-checks visibility whether or not the
        // button is currently hidden.
        updateFabVisibility()
    }
    /**
     * The button stays visible until the user has been loaded, and a null gender or
     * birthDateString counts as unchanged.
     */
    private fun updateFabVisibility() {
        // Hide the save button while the form still matches the stored profile
        viewBinding.fab.visibility =
            if (
                ::user.isInitialized &&
                (viewBinding.nameInput.text.toString() == user.name) &&
                (viewBinding.lastNameInput.text.toString() == user.lastName) &&
                (viewBinding.emailInput.text.toString() == user.email) &&
                (gender == null || gender == user.gender) &&
                (birthDateString == null || birthDateString == user.born)
            )
                View.GONE else View.VISIBLE
    }
    /**
     * Does nothing while birthDate is null, so the field keeps its previous text.
     */
    private fun showBirthDate() {
        birthDate?.let { date ->
            val result = SimpleDateFormat("yyyy-MM-dd").format(date)
            viewBinding.etBirthday.setText(result)
        }
    }
}
