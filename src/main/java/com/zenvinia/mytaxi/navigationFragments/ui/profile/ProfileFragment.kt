/*
 * Edits the signed-in user's profile. It loads the user through ProfileViewModel, fills the name,
 * last name, email, birthday, gender and phone fields, and keeps an edited copy in userLiveData
 * beside the loaded currentUser. Each accepted edit or picker result replaces userLiveData with a
 * clone, and updateFab shows the save button whenever that copy differs from currentUser. Four
 * view-model streams report status by ordinal: 2 shows the shared progress dialog, 1 hides it and
 * 0 applies the result. args.mode chooses between editing from inside the app, which ends by
 * popping the back stack, and first-time setup, which marks the profile created and starts
 * StartActivity. Photos are picked from the gallery into a cache file, and a photo that is already
 * set can also be deleted.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.profile

import alerts.DialogButtonClickListener
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.StartActivity
import com.zenvinia.mytaxi.api.ImageUploadResult
import com.zenvinia.mytaxi.databinding.FragmentProfileBinding
import com.zenvinia.mytaxi.dialog.GenderDialogFragment
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.navigationFragments.formatDate
import com.zenvinia.mytaxi.navigationFragments.hideKeyboard
import com.zenvinia.mytaxi.navigationFragments.addTextChangedCallback as onTextChanged
import com.zenvinia.mytaxi.navigationFragments.ui.profile.viewmodel.ProfileViewModel
import common.Resource
import app.dialogs.DatePickerFragment
import app.dialogs.LoadingDialogFragment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern
import app.callbacks.ViewClickHandler as ImageClickListener
import ui.dialog.DialogClickListener as DialogItemClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.profile.ProfileActionClickListener
import app.profile.ProfileFieldsClickListener
import app.profile.ProfileFragmentArgs
import app.common.PreferenceStorage
import timber.log.Timber
import uz.mytaxi.logger.manager.LogManager
import util.clearInputFocus as prepareInput

class ProfileFragment : Fragment(R.layout.fragment_profile), DialogInterface.OnDismissListener,
    GenderDialogFragment.GenderSelectionListener, DatePickerFragment.DateSelectedListener {

    val binding by viewBinding(FragmentProfileBinding::bind)

    val viewModel: ProfileViewModel by viewModel()

    val sessionStorage: PreferenceStorage by inject()

    val logManager: LogManager by inject()

    val args: ProfileFragmentArgs by navArgs()

    /**
     * Edited copy of the profile; each accepted edit stores a fresh clone here so that observers
     * such as updateFab see a new value.
     */
    @JvmField
    val userLiveData = MutableLiveData<User?>(null)

    /**
     * The user as last loaded or saved; updateFab compares the edited copy against it.
     */
    @JvmField
    var currentUser: User? = null

    /**
     * Cache file holding the last picked image, or null after the photo is deleted.
     */
    @JvmField
    var photoFile: File? = null

    /**
     * Decides in newUserSubscriber whether a successful save reloads the profile in place or
     * leaves the screen; subscribeToNewImage sets it back to false.
     */
    @JvmField
    var isRegistering = false

    /**
     * Assigned only by showProgress, so hideProgress can run before it is set.
     */
    lateinit var progressDialogFragment: LoadingDialogFragment

    /**
     * On a grant this goes straight back to showPhotoPicker, which now passes its permission
     * check; a refusal does nothing.
     */
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                showPhotoPicker()
            }
        }

    var pickImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // The picked image is copied into a cache file and shown; the save fab uploads photoFile.
            result.data?.data?.let { uri ->
                val file = File(requireContext().cacheDir, "profile_photo.jpg")
                requireContext().contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                photoFile = file
                loadProfileImage(uri.toString())
                // The save button is shown directly because picking a photo does not change
                // userLiveData, so updateFab would not react.
                binding.fab.visibility = View.VISIBLE
            }
        }

    fun showPhotoPicker() {
        val context = requireContext()
        // From Android 10 (Q) on, no storage permission is checked. Below it,
        // WRITE_EXTERNAL_STORAGE must already be granted; otherwise it is requested and this
        // method runs again from the launcher callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
        ) {
            val user = userLiveData.value
            // With an existing non-empty photo URL the user gets a choose/delete list; without one
            // the gallery opens at once.
            if (user != null && user.photoURL != null && user.photoURL != "") {
                val builder = AlertDialog.Builder(requireContext())
                builder.setItems(
                    arrayOf(getString(R.string.choose), getString(R.string.delete)),
                    DialogItemClickListener(2, this)
                )
                builder.create().show()
            } else {
                openGallery()
            }
        } else {
            Timber.tag("profilePermission").d("not has")
            requestPermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
        }
    }

    fun openGallery() {
        val mimeTypes = arrayOf("image/jpeg", "image/png", "image/jpg")
        // ACTION_PICK over external images; the MIME_TYPES extra narrows the choice to JPEG and
        // PNG files.
        val intent = Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.setType("image/*")
        intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes)
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            pickImageLauncher.launch(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * A new dialog is created on every call, and only the latest one is kept. Any dialog already
     * showing is dismissed first, so only one is ever on screen.
     */
    fun showProgress() {
        hideProgress()
        val loadingDialogFragment = LoadingDialogFragment()
        progressDialogFragment = loadingDialogFragment
        try {
            val childFragmentManager = childFragmentManager
            (childFragmentManager.findFragmentByTag("progress") as? LoadingDialogFragment)?.dismiss()
            loadingDialogFragment.show(childFragmentManager, "progress")
        } catch (e: Exception) {
        }
    }

    fun hideProgress() {
        try {
            // showProgress calls this first, possibly before the lateinit field is set; the catch
            // absorbs that access error and any failure to dismiss.
            progressDialogFragment.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar up button is handled, and returning false lets normal menu handling
        // continue.
        if (item.itemId == android.R.id.home) {
            // In edit mode going up just returns. In setup mode, leaving still marks the profile
            // created and saves a default user with the session id and registration phone before
            // StartActivity opens.
            if (args.mode) {
                findNavController().popBackStack()
            } else {
                sessionStorage.setProfileCreated(true)
                val user = User(
                    sessionStorage.getUserId().toLong(), "Пользователь", "MyTaxi",
                    sessionStorage.preferences.getString("REGISTER_PHONE", "")!!,
                    null, null, null, null, null, null, false
                )
                viewModel.saveUser(user)
                startActivity(Intent(requireActivity(), StartActivity::class.java))
            }
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Runs the same input preparation on all five text fields each time the screen starts.
        hideKeyboard()
        binding.nameInput.prepareInput()
        binding.lastNameInput.prepareInput()
        binding.emailInput.prepareInput()
        binding.etGender.prepareInput()
        binding.etBirthday.prepareInput()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observers are registered before loadUser so that its first result reaches
        // subscribeToUser.
        viewModel._profileState.observe(viewLifecycleOwner, ::subscribeToUser)
        viewModel.updateUser.observe(viewLifecycleOwner, ::newUserSubscriber)
        viewModel._deleteUserImage.observe(viewLifecycleOwner, ::subscribeDeleteUserImage)
        viewModel._imageResponse.observe(viewLifecycleOwner, ::subscribeToNewImage)
        // Each new value of the edited copy decides again whether the save button shows.
        userLiveData.observe(viewLifecycleOwner, ::updateFab)
        // Without this call the up button would not reach onOptionsItemSelected.
        setHasOptionsMenu(true)
        viewModel.loadUser()
        binding.etGender.setOnClickListener(ProfileFieldsClickListener())
        // Setup mode hides the toolbar and app bar. Edit mode installs the toolbar as the action
        // bar with an up arrow, which is reported as android.R.id.home.
        if (!args.mode) {
            binding.toolbar.visibility = View.GONE
            binding.appBar.visibility = View.INVISIBLE
        } else {
            (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
            val supportActionBar = (activity as AppCompatActivity).supportActionBar
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        binding.etBirthday.setOnClickListener(ProfileFieldsClickListener())
        val editPhone = binding.editPhone
        editPhone.setOnClickListener(PhoneEditClickListener(editPhone, this))
        // Accepts only a whole trimmed string of at least two letters or apostrophes: "Jo" and
        // "O'Neil" pass, while "J" and "Mary Ann" fail. Null text makes the matcher throw, which
        // leaves valid false. Only accepted text, untrimmed, is copied into a new clone.
        binding.nameInput.onTextChanged { text: String? ->
            var valid = false
            try {
                valid = Pattern.compile("^[\\p{L}']{2,}").matcher(text?.trim { it <= ' ' }).matches()
            } catch (e: Exception) {
            }
            if (!valid) {
                // Invalid input keeps its text but changes colour and leaves userLiveData
                // untouched, so the last accepted value is the one that would be saved.
                binding.nameInput.setTextColor(-65536)
            } else {
                binding.nameInput.setTextColor(-16777216)
                val clone = userLiveData.value?.clone()
                clone?.name = text
                userLiveData.value = clone
            }
        }
        // Same rule and flow as the name field, writing lastName.
        binding.lastNameInput.onTextChanged { text: String? ->
            var valid = false
            try {
                valid = Pattern.compile("^[\\p{L}']{2,}").matcher(text?.trim { it <= ' ' }).matches()
            } catch (e: Exception) {
            }
            if (!valid) {
                binding.lastNameInput.setTextColor(-65536)
            } else {
                binding.lastNameInput.setTextColor(-16777216)
                val clone = userLiveData.value?.clone()
                clone?.lastName = text
                userLiveData.value = clone
            }
        }
        binding.emailInput.onTextChanged { text: String? ->
            var valid = false
            try {
                valid = Pattern.compile("[A-Z\\da-z._%+-]{3,}+@[A-Za-z\\d.-]+\\.[A-Za-z]{2,4}")
                    .matcher(text?.trim { it <= ' ' } ?: "").matches()
            } catch (e: Exception) {
            }
            if (valid) {
                binding.emailInput.setTextColor(-16777216)
                val clone = userLiveData.value?.clone()
                clone?.email = text
                userLiveData.value = clone
            } else {
                binding.emailInput.setTextColor(-65536)
            }
        }
        binding.fab.setOnClickListener(ProfileActionClickListener(this, 0))
        binding.profileImage.setOnClickListener(ImageClickListener(8, this))
    }

    private fun subscribeToUser(resource: Resource<User?>) {
        // On ordinal 0 the loaded user becomes both currentUser and the edited copy, so the save
        // button starts hidden; 1 hides and 2 shows the progress dialog.
        when (resource.status.ordinal) {
            0 -> {
                hideProgress()
                val data = resource.data
                if (data != null) {
                    val user = data
                    currentUser = user
                    userLiveData.value = user
                    binding.nameInput.setText(user.name ?: "")
                    binding.lastNameInput.setText(user.lastName ?: "")
                    binding.emailInput.setText(user.email ?: "")
                    val born = user.born
                    binding.etBirthday.setText(
                        if (born != null) {
                            val date: Date? = try {
                                // Stored birthdays are read as yyyy-MM-dd, for example
                                // "1990-05-17", and shown through formatDate; an unparseable value
                                // leaves the field empty.
                                SimpleDateFormat("yyyy-MM-dd").parse(born)
                            } catch (e: Exception) {
                                null
                            }
                            date?.let { formatDate(it) } ?: ""
                        } else {
                            ""
                        }
                    )
                    binding.tvPhone.setText(user.phone ?: "")
                    loadProfileImage(user.photoURL)
                    val gender = user.gender
                    if (gender != null) {
                        // Only "male" and "female" set the gender field; any other value leaves it
                        // as it is.
                        if (gender == "male") {
                            binding.etGender.setText(resources.getText(R.string.gender_male))
                        } else if (gender == "female") {
                            binding.etGender.setText(resources.getText(R.string.gender_female))
                        }
                    }
                } else if (!args.mode) {
                    // With no stored user in setup mode, the phone row is hidden and a blank user
                    // is built from the session id and the registration phone.
                    binding.editPhone.visibility = View.GONE
                    binding.tvPhone.visibility = View.GONE
                    val user = User()
                    user.id = sessionStorage.getUserId().toLong()
                    user.phone = sessionStorage.preferences.getString("REGISTER_PHONE", "")!!
                    currentUser = user
                    userLiveData.value = user
                }
            }
            1 -> hideProgress()
            2 -> showProgress()
        }
    }

    private fun newUserSubscriber(resource: Resource<Pair<*, *>>) {
        if (resource.data != null) {
            // resolves the injected logger
            logManager
        }
        // On ordinal 0 the edited copy is saved through the view model. In edit mode the screen
        // then reloads in place with the save button hidden while isRegistering is set, and pops
        // back otherwise. In setup mode, unless registering, it marks the profile created and
        // replaces this activity with StartActivity.
        when (resource.status.ordinal) {
            0 -> {
                hideProgress()
                val user = userLiveData.value
                if (user != null) {
                    viewModel.saveUser(user)
                }
                if (args.mode) {
                    if (isRegistering) {
                        binding.fab.visibility = View.GONE
                        viewModel.loadUser()
                    } else {
                        findNavController().popBackStack()
                    }
                } else if (!isRegistering) {
                    sessionStorage.setProfileCreated(true)
                    startActivity(Intent(requireActivity(), StartActivity::class.java))
                    requireActivity().finish()
                }
            }
            1 -> hideProgress()
            2 -> showProgress()
        }
    }

    private fun subscribeDeleteUserImage(resource: Resource<Pair<*, *>>) {
        if (resource.data != null) {
            // resolves the injected logger
            logManager
        }
        when (resource.status.ordinal) {
            0 -> {
                hideProgress()
                loadProfileImage(null)
                // The photo is cleared on currentUser and on the edited copy. The fab is then
                // shown so the user can save again.
                currentUser?.photoURL = null
                userLiveData.value?.photoURL = null
                photoFile = null
                val user = currentUser
                if (user != null) {
                    // currentUser, now without its photo, is saved through the view model.
                    viewModel.saveUser(user)
                }
                binding.fab.visibility = View.VISIBLE
            }
            1 -> hideProgress()
            2 -> showProgress()
        }
    }

    private fun subscribeToNewImage(resource: Resource<Pair<ImageUploadResult?, *>>) {
        if (resource.data != null) {
            // resolves the injected logger
            logManager
        }
        when (resource.status.ordinal) {
            0 -> {
                // Clears the flag so a later profile save no longer takes the reload path in
                // newUserSubscriber.
                isRegistering = false
                hideProgress()
                // The URL is written into the existing copy in place, which does not notify
                // userLiveData observers; hence the save button is hidden explicitly below.
                userLiveData.value?.photoURL = resource.data?.first?.image
                val user = userLiveData.value
                if (user != null) {
                    viewModel.saveUser(user)
                }
                // currentUser now points at the same object as the edited copy, so updateFab
                // treats them as equal on its next run.
                currentUser = userLiveData.value
                binding.fab.visibility = View.GONE
                val profileImage = binding.profileImage
                profileImage.load(resource.data?.first?.image) {
                    placeholder(2131232432)
                    error(2131232432)
                }
                // The screen then closes the same way as after a finished save: a pop in edit
                // mode, StartActivity in setup mode.
                if (args.mode) {
                    findNavController().popBackStack()
                } else {
                    sessionStorage.setProfileCreated(true)
                    startActivity(Intent(requireActivity(), StartActivity::class.java))
                    requireActivity().finish()
                }
            }
            1 -> hideProgress()
            2 -> showProgress()
        }
    }

    private fun updateFab(user: User?) {
        // == calls User.equals, so the button hides while the edited copy equals the loaded user
        // and shows otherwise.
        binding.fab.visibility = if (currentUser == user) View.GONE else View.VISIBLE
    }

    fun loadProfileImage(url: String?) {
        val profileImage = binding.profileImage
        // The same drawable serves as the placeholder while loading and as the error image.
        profileImage.load(url) {
            placeholder(2131232432)
            error(2131232432)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Handles only request code 712 with the first permission granted, reopening the photo
        // picker.
        if (requestCode == 712 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showPhotoPicker()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
    }

    override fun onGenderSelected(gender: GenderDialogFragment.Gender) {
        val clone = userLiveData.value?.clone()
        // Ordinal 0 stores "male" and 1 stores "female", the values subscribeToUser reads back;
        // any other ordinal returns with no change. With no user loaded the clone is null and only
        // the field text changes.
        val ordinal = gender.ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                return
            }
            clone?.gender = "female"
            binding.etGender.setText(R.string.gender_female)
        } else {
            clone?.gender = "male"
            binding.etGender.setText(R.string.gender_male)
        }
        userLiveData.value = clone
    }

    override fun onDateSelected(date: Date) {
        val clone = userLiveData.value?.clone()
        // born is stored in the same formatDate form shown in the field, and the new clone makes
        // updateFab check the save button again.
        clone?.born = formatDate(date)
        binding.etBirthday.setText(formatDate(date))
        userLiveData.value = clone
    }
}
