/*
 * A bottom sheet where the user enters a name and phone number for either the delivery sender or
 * the receiver. `isSenderMode` picks which `OrderSharedViewModel` LiveData is read and written.
 * `onCreateView` builds `binding`, and `onViewCreated` fills the fields from that LiveData, adds
 * the phone mask and shows the saved contacts. The contact picker button asks for `READ_CONTACTS`,
 * starts the picker, and `onActivityResult` copies the chosen contact into the fields. Done checks
 * the number, saves it as a contact unless it equals the user's own phone, publishes the entry to
 * the LiveData and closes the sheet.
 */
package com.zenvinia.mytaxi.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.karumi.dexter.Dexter
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.mvvm.contact.ContactsViewModel
import com.zenvinia.mytaxi.mvvm.user.manager.NewUserManager
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel

import app.callbacks.AddressTextWatcher
import app.callbacks.BaseTipBottomSheetFragment
import app.callbacks.BottomSheetExpander
import app.callbacks.IndexedObserver
import app.callbacks.SearchTextWatcher
import app.callbacks.SenderSelectionListener
import app.binding.SearchBarBinding
import com.zenvinia.mytaxi.dialog.AlertDialogFragment
import app.common.PermissionCallback
import app.common.PermissionListener
import app.common.PreferenceStorage
import app.entity.SavedContactEntity
import app.ui.SavedContactAdapter

import com.redmadrobot.inputmask.MaskedTextChangedListener
import androidx.core.content.ContextCompat

import java.util.ArrayList
import java.util.regex.Pattern

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChooseSenderBottomSheetDialog : BaseTipBottomSheetFragment(),
    View.OnClickListener {
    /**
     * Set only in `onCreateView`, so anything that reaches `binding` earlier, `updateButtonState`
     * included, throws `UninitializedPropertyAccessException`.
     */
    lateinit var binding: SearchBarBinding
    // injected but not read by this dialog
    private val preferenceStorage: PreferenceStorage by inject()
    /**
     * Koin's `sharedViewModel` takes the instance from the host activity, so the contact written
     * here is seen by other fragments of that activity.
     */
    val orderSharedViewModel: OrderSharedViewModel by sharedViewModel()
    private val contactsViewModel: ContactsViewModel by inject()
    private val newUserManager: NewUserManager by inject()
    /**
     * `onViewCreated` reads this flag for the prefill and the labels, so it must be set before the
     * view exists; a later change only alters which LiveData Done writes.
     */
    var isSenderMode = false

    /**
     * Results whose code is not `RESULT_OK` are ignored; request code 1 is the one `selectNumber`
     * starts.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        var cursor: Cursor? = null
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2 -> {
                    val contactData = data?.data
                    val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    cursor = context?.contentResolver?.query(
                        contactData!!,
                        projection,
                        null,
                        null,
                        null
                    )
                    if (cursor != null && cursor.moveToFirst()) {
                        return
                    }
                    cursor?.close()
                        ;
                }
                1 -> {
                    var phoneNumber = ""
                    val allNumbers = ArrayList<String>()
                    var correctNumber: String
                    if (data != null) {
                        val contactUri = data.data
                        if (contactUri != null) {
                            // If the contact query finds no row, `id` stays -1; the phone query
                            // below then matches `CONTACT_ID = -1`, returns nothing, and no field
                            // is filled.
                            var id: Long = -1
                            val contactsCursor = context?.contentResolver?.query(
                                contactUri,
                                arrayOf(ContactsContract.Contacts._ID),
                                null,
                                null,
                                null
                            )
                            if (contactsCursor != null) {
                                if (contactsCursor.moveToFirst()) {
                                    id = contactsCursor.getLong(0)
                                }
                                contactsCursor.close()
                            }
                            // The `?` placeholder takes the id from the selection arguments, and
                            // every phone row of that one contact is returned.
                            val phoneCursor =
                                context?.contentResolver?.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    arrayOf(id.toString()),
                                    null
                                )
                            // The loop drains the cursor and gathers every number of the contact
                            // before any is chosen.
                            while (true) {
                                if (phoneCursor!!.moveToNext()) {
                                    phoneNumber = phoneCursor.getString(0)
                                    // each number is stored as read from the phone cursor
                                    allNumbers.add(phoneNumber)
                                } else {
                                    break
                                }
                            }
                            phoneCursor.close()
                            // Only a contact with exactly one number fills the fields; with none
                            // or several, both inputs are left as they are.
                            if (allNumbers.size == 1) {
                                correctNumber = allNumbers[0]
                                correctNumber = correctNumber.filterNot { it.isWhitespace() }
                                // A value of 13 or more characters keeps only its last 9, so a
                                // 13-character value loses its first 4; shorter values are set
                                // whole.
                                if (correctNumber.length >= 13) {
                                    // `inputTwo` already carries the mask listener added in
                                    // `onViewCreated`, so the text set here passes through it.
                                    binding.inputTwo.setText(
                                        correctNumber.subSequence(
                                            correctNumber.length - 9,
                                            correctNumber.length
                                        )
                                    )
                                } else {
                                    binding.inputTwo.setText(correctNumber)
                                }
                                // The name lookup gets the raw number from the list, not
                                // the filtered one.
                                binding.inputOne.setText(
                                    getContactName(
                                        allNumbers[0],
                                        requireContext()
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the display name with `PhoneLookup`'s filter URI; returns the first match, or an
     * empty string when the cursor is null or has no rows.
     */
    private fun getContactName(phoneNumber: String, context: Context): String {
        val uri = Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
            Uri.encode(phoneNumber)
        )
        val projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME)
        val cursor = context.contentResolver.query(uri, projection, null, null, null)
        var contactName = ""
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                contactName = cursor.getString(0)
            }
            cursor.close()
        }
        return contactName
    }

    /**
     * Looks up each view by id and builds `SearchBarBinding` from them. The layout root must be a
     * `LinearLayout`, because the cast below throws otherwise.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            inflater.inflate(R.layout.delivery_selector_dialog, container, false)
        val btnBack = view.findViewById<ImageView>(R.id.btnArrowBack)
        val buttonDone = view.findViewById<LinearLayout>(R.id.buttonDone)
        val selectTitle = view.findViewById<TextView>(R.id.deliverySelector)
        val senderName = view.findViewById<TextView>(R.id.deliverySelectorName)
        val senderNameInput = view.findViewById<TextView>(R.id.deliverySelectorTitle)
        val senderPhoneTitle = view.findViewById<EditText>(R.id.etDeliverySelectorName)
        val senderPhoneNumber = view.findViewById<EditText>(R.id.etDeliverySelectorPhone)
        val rootView = view.findViewById<RelativeLayout>(R.id.rootView)
        val rvSavedContacts = view.findViewById<RecyclerView>(R.id.rvSavedContacts)
        val btnOp = view.findViewById<TextView>(R.id.savedContactTitle)
        val selectNumber = view.findViewById<ImageButton>(R.id.selectNumber)
        val root = view as LinearLayout
        val tvDone = view.findViewById<TextView>(R.id.tvDone)
        // the first required view the layout lacks, in lookup order
        val missingId = when {
            btnBack == null -> R.id.btnArrowBack
            buttonDone == null -> R.id.buttonDone
            selectTitle == null -> R.id.deliverySelector
            senderName == null -> R.id.deliverySelectorName
            senderNameInput == null -> R.id.deliverySelectorTitle
            senderPhoneTitle == null -> R.id.etDeliverySelectorName
            senderPhoneNumber == null -> R.id.etDeliverySelectorPhone
            rootView == null -> R.id.rootView
            rvSavedContacts == null -> R.id.rvSavedContacts
            btnOp == null -> R.id.savedContactTitle
            selectNumber == null -> R.id.selectNumber
            tvDone == null -> R.id.tvDone
            else -> null
        }
        // Fails early, naming the missing resource id, so a bad layout shows up at once rather
        // than as a null later.
        if (missingId != null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // `onClick` switches on layout ids, not on binding fields, so a listener set through the
        // binding acts only when that view's id is one handled there.
        binding = SearchBarBinding(
            root,
            btnBack,
            buttonDone,
            selectTitle,
            senderNameInput,
            senderPhoneTitle,
            senderPhoneNumber,
            rvSavedContacts,
            btnOp,
            selectNumber,
            tvDone
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.closeButton.setOnClickListener(this)
        binding.searchLayout.setOnClickListener(this)
        binding.searchIcon.setOnClickListener(this)
        // Prefills both fields when the selected LiveData already holds a contact, such as one
        // chosen on an earlier opening of this sheet.
        val contactLiveData =
            if (isSenderMode) orderSharedViewModel.senderContact else orderSharedViewModel.receiverContact
        if (contactLiveData.value != null) {
            binding.inputTwo.setText(contactLiveData.value?.senderPhoneNumber.toString())
            binding.inputOne.setText(contactLiveData.value?.senderName.toString())

        }
        // The mask has a plus sign, three fixed digits and nine entered ones. So "+998 90 123 45
        // 67" carries 12 digits, the count Done's pattern needs.
        val matcher = MaskedTextChangedListener(
            "+998 [00] [000] [00] [00]",
            binding.inputTwo,
            null
        )
        binding.inputTwo.apply {
            addTextChangedListener(matcher)
            // The same listener object serves as text watcher and focus listener, which lets the
            // mask react to focus as well as typing.
            onFocusChangeListener = matcher
            hint = getString(R.string.enter_phone_number)
        }
        // Only the labels and the name hint depend on the mode; the phone hint is the same for
        // both.
        if (isSenderMode) {
            binding.firstLabel.text = getString(R.string.select_delivery_sender)
            binding.secondLabel.text = getString(R.string.delivery_sender_phone_number);
            binding.inputOne.hint = getString(R.string.delivery_sender_name)
        } else {
            binding.firstLabel.text = getString(R.string.select_delivery_receiver)
            binding.secondLabel.text = getString(R.string.delivery_receiver_phone_number);
            binding.inputOne.hint = getString(R.string.delivery_receiver_name)
        }

        // `fetchContacts` is called before observing. Each emission builds a new
        // `SavedContactAdapter` and layout manager, so the list shows only the latest data.
        contactsViewModel.fetchContacts()
        contactsViewModel.contacts.observe(
            viewLifecycleOwner,
            IndexedObserver(0) {
                (it as List<SavedContactEntity>?)?.let {
                    Log.d("sdass", "initUI: $it")
                    binding.statusText.visibility = View.VISIBLE
                    val selectionListener = SenderSelectionListener(
                        this
                    )
                    val adapter = SavedContactAdapter(it, selectionListener)
                    binding.resultsList.layoutManager = LinearLayoutManager(requireContext())
                    binding.resultsList.adapter = adapter
                }

                // Runs after the block above and decides the final state: `statusText` is hidden
                // when the list is null or empty, even though the block above may have shown it.
                binding.statusText.visibility = if ((it as List<*>?).isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        )
        // Both watchers get this fragment.
        binding.inputOne.addTextChangedListener(SearchTextWatcher(this))
        binding.inputTwo.addTextChangedListener(AddressTextWatcher(this))
        // Called once here so the hint colour matches any prefilled values before the user types.
        updateButtonState()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnArrowBack -> {
                dialog?.dismiss()
            }
            R.id.buttonDone -> {
                // An empty phone or name makes Done do nothing, with no message shown.
                if (binding.inputTwo.text.toString().isEmpty()) {
                    return
                }
                if (binding.inputOne.text.toString().isEmpty()) {
                    return
                }
                // Strips outer whitespace and inner spaces: "+998 90 123 45 67" becomes
                // "+998901234567".
                val phone = binding.inputTwo.text.toString()
                    .trim { it <= ' ' }
                    .replace(" ", "")
                // `matches` requires the whole string to be a plus followed by exactly 12 digits.
                // "+998901234567" passes; a partly typed "+9989012" fails and shows the alert
                // below.
                val hasNumber: Boolean = try {
                    Pattern
                        .compile("^(\\+)[0-9]{12}")
                        .matcher(phone)
                        .matches()
                } catch (ignored: RuntimeException) {
                    false
                }
                if (!hasNumber) {
                    val errorMessage = getString(R.string.wrongPhoneNumber)
                    // An alert is shown with the wrong-number message; any exception while showing
                    // it is swallowed, and the sheet stays open either way.
                    try {
                        val alertFragment = AlertDialogFragment()
                        val fragmentManager = this.fragmentManager
                        val arguments = Bundle()
                        alertFragment.arguments = arguments
                        arguments.putInt("ID", 0)
                        arguments.putInt("TYPE", 201)
                        if (arguments.get("MESSAGE") == null) {
                            arguments.putString("MESSAGE", errorMessage)
                        }
                        alertFragment.show(fragmentManager!!, "ALERT_DIALOG_FRAGMENT_0")
                    } catch (ignored: java.lang.Exception) {
                    }
                } else {
                    // The user is fetched through a callback. Both numbers lose plus signs and
                    // spaces before they are compared, so "+998 90 123 45 67" equals a stored
                    // "+998901234567" and is not saved.
                    newUserManager.getUser { user ->
                        user?.let {
                            val sender =
                                binding.inputTwo.text.toString().replace("\\+".toRegex(), "")
                                    .replace(" ".toRegex(), "")
                            val receiver =
                                it.phone?.replace("\\+".toRegex(), "")?.replace(" ".toRegex(), "")
                            // The saved contact keeps the number without plus or spaces, while the
                            // LiveData below gets the masked text as typed.
                            if (sender != receiver) contactsViewModel.saveContact(
                                SavedContactEntity(
                                    null,
                                    0,
                                    binding.inputOne.text.toString(),
                                    binding.inputTwo.text.toString().replace(
                                        "\\+".toRegex(),
                                        ""
                                    ).replace(" ".toRegex(), "")
                                )
                            )
                        }

                    }
                    // This step does not wait for the user callback above, so the order is
                    // published and the sheet closed whether or not the contact save has run yet.
                    val contactLiveData =
                        if (isSenderMode) orderSharedViewModel.senderContact else orderSharedViewModel.receiverContact
                    contactLiveData.setValue(
                        SavedContactEntity(
                            null,
                            0,
                            binding.inputOne.text.toString(),
                            binding.inputTwo.text.toString()
                        )
                    )
                    dialog?.dismiss()
                }
            }
            // Dexter requests `READ_CONTACTS`. Only when it is granted does the picker start with
            // request code 1, which `onActivityResult` reads; a denial does nothing.
            R.id.selectNumber -> {
                Dexter.withActivity(this.requireActivity()).withPermissions(Manifest.permission.READ_CONTACTS)
                    .withListener(PermissionListener(object : PermissionCallback {
                        override fun onAllGranted() {
                            val pickIntent = Intent(Intent.ACTION_PICK)
                            // This MIME type asks the picker for a whole contact, so the result is
                            // a contact URI, which is why `onActivityResult` first looks up `_ID`.
                            pickIntent.type = "vnd.android.cursor.dir/contact"
                            startActivityForResult(pickIntent, 1)
                        }

                        override fun onDenied() {

                        }

                    })).check()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Set as a show listener, so `BottomSheetExpander` gets the dialog each time it is shown,
        // not only when it is created.
        dialog.setOnShowListener(BottomSheetExpander(dialog))
        return dialog
    }

    /**
     * Changes only the hint colour: the normal colour when both fields have text, the disabled
     * colour otherwise. Done's own checks still decide whether it acts.
     */
    fun updateButtonState() {
        val phone = binding.inputTwo.text.toString()
        var name = binding.inputOne.text.toString()

        if (phone.isNotEmpty() && name.isNotEmpty()) {
            binding.hintText.setTextColor(ContextCompat.getColor(requireContext(), R.color.primaryBlack))
        } else {
            binding.hintText.setTextColor(ContextCompat.getColor(requireContext(), R.color.disabled))
        }
    }

    companion object {
        const val DEFAULT_REQUEST = 0
    }
}
