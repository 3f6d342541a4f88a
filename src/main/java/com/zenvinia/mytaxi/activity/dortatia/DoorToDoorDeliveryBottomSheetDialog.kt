/*
 * Collects sender and receiver details for a door-to-door delivery order in a bottom sheet backed
 * by a view model shared with the host activity. onViewCreated wires click, touch and text
 * listeners, restores earlier input from deliverySenderDetails, and observes route points,
 * contacts and predicted tariffs so the labels, price and create-button state follow the shared
 * view model. The create button builds a DeliverySenderDetails from the view model contacts and
 * the form fields, stores it, hands it to the companion callback and dismisses the sheet;
 * onDismiss then stores its own snapshot of the form. currentUserName, filled by a network request
 * or by getUserDetails, replaces the localized "me" contact name in both snapshots.
 */
package com.zenvinia.mytaxi.activity.dortatia

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.callbacks.BaseTipBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.ChooseSenderBottomSheetDialog
import com.zenvinia.mytaxi.navigationFragments.fadeViewGone
import com.zenvinia.mytaxi.navigationFragments.navigateToWithArgsIfNotCurrent
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import com.zenvinia.mytaxi.databinding.DoorToDoorDeliveryBinding
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dortatia.watchers.ComNumberWatcher
import app.dortatia.watchers.CommentWatcher
import app.dortatia.watchers.CommentWatcher2
import app.dortatia.watchers.DialogBehaviorTouchListener
import app.dortatia.watchers.DialogExpandTouchListener
import app.dortatia.watchers.DialogTouchListener
import app.dortatia.watchers.EntercomNumberWatcher
import app.dortatia.watchers.EntranceNumberWatcher
import app.dortatia.watchers.EntranceNumberWatcher2
import app.dortatia.watchers.FlatNumberLabelWatcher
import app.dortatia.watchers.FlatNumberUpdateWatcher
import app.dortatia.watchers.FloorNumberLabelWatcher
import app.dortatia.watchers.FloorNumberWatcher
import app.dortatia.watchers.FragmentCheckedListener
import listeners.IntercomTouchListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import utils.formatPrice
import preferences.AppPreferences
import uz.mytaxi.core.model.DeliverySenderDetails
import uz.mytaxi.core.model.DeliverySenderInfo
import androidx.lifecycle.lifecycleScope
import com.zenvinia.mytaxi.navigationFragments.runOnUiScope
import app.entity.SavedContactEntity
import repository.UserRepository
import payment.ConfigService as ConfigRepository

/**
 * Implements View.OnClickListener itself, so one onClick handles every holder, the scroll
 * container and the create button, telling them apart by view id.
 */
class DoorToDoorDeliveryBottomSheetDialog() : BaseTipBottomSheetFragment(), View.OnClickListener {

    private val appPreferences by inject<AppPreferences>()
    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments of the same
     * activity that request it get the same instance and the same sender, receiver and route
     * values.
     */
    private val viewModel by sharedViewModel<OrderSharedViewModel>()
    private val userRepository by inject<UserRepository>()
    /**
     * Public read-only access to the private view model for the observer classes in this package,
     * such as EstimatedPriceObserver and RoutePointsObserver.
     */
    val orderViewModel get() = viewModel
    /**
     * Used once, in onViewCreated, to fetch the user's display name for currentUserName.
     */
    private val apiService by inject<NewMaxApiService>()
    private val configRepository by inject<ConfigRepository>()
    /**
     * Assigned in onCreateView; any read before that, including from the observer classes, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DoorToDoorDeliveryBinding
    /**
     * Formatted into originLabel once in onViewCreated, so it must be assigned before the view is
     * created to show there; stays 0 otherwise.
     */
    @JvmField var basePrice = 0
    /**
     * Replaces the localized "me" name when details are built; null until the user-details request
     * or getUserDetails fills it.
     */
    var currentUserName: String? = null
    /**
     * Kept from onCreateDialog so the show listener can expand it; null before onCreateDialog
     * runs.
     */
    @JvmField var bottomSheetDialog: BottomSheetDialog? = null

    companion object {
        /**
         * Requests focus at once and also passes the field to
         * BaseTipBottomSheetFragment.requestFocusWhenWindowFocused; a null field makes both steps
         * no-ops.
         */
        fun focusAndShowKeyboard(editText: EditText?) {
            editText?.requestFocus()
            editText?.let { BaseTipBottomSheetFragment.requestFocusWhenWindowFocused(it) }
        }

        /**
         * Receives the details built by the create button. As a lateinit companion value it is
         * shared by every instance and must be assigned before that button is tapped, or reading
         * it throws UninitializedPropertyAccessException.
         */
        lateinit var callback: (DeliverySenderDetails) -> Unit
    }

    /**
     * Enables the create button only when the view model holds a sender, a receiver and a start
     * address and the destination label is not empty; with the door-to-door switch on, both
     * flat-number fields must also be filled. Example: switch on, sender flat "12", receiver flat
     * empty gives false. Each observer that changes one of these inputs calls this again, and it
     * reads binding, so it only works after onCreateView.
     */
    fun updateButtonState() {
        val isValid = viewModel.sender.value != null &&
                (viewModel.receiver.value != null) &&
                viewModel.startPoint.value?.address != null &&
                binding.toAddressName.text.isNotEmpty() &&
                (
                        if (binding.switchDelivery.isChecked) {
                            binding.etFlatNumber.text.isNotEmpty() &&
                                    binding.etReceiverFlatNumber.text.isNotEmpty()
                        } else true
                        )
        // Disable or enable the button
        binding.buttonCreateDelivery.isEnabled = isValid
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle must run before super.onCreateDialog, because the dialog is built with the
        // theme chosen here.
        setStyle(STYLE_NORMAL, R.style.RoundedBaseTipBottomSheetDialog)
        // The cast throws ClassCastException if the base class returns any Dialog other than a
        // BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog = dialog
        // Expands the sheet fully each time it is shown instead of stopping at the collapsed peek
        // height.
        dialog.setOnShowListener {
            bottomSheetDialog?.let { it.behavior.state = BottomSheetBehavior.STATE_EXPANDED }
        }

        return bottomSheetDialog!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the dialog framework adds the returned root to its own
        // container.
        binding = DoorToDoorDeliveryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each holder only registers this fragment; the matching branch in onClick decides whether
        // to focus a field, hide the keyboard or open the contact picker.
        binding.nested.setOnClickListener(this)
        binding.buttonCreateDelivery.isEnabled = false // Disable the button initially
        binding.buttonCreateDelivery.setOnClickListener(this)
        binding.senderHolder.setOnClickListener(this)
        binding.senderFlatNumberHolder.setOnClickListener(this)
        binding.senderFloorNumberHolder.setOnClickListener(this)
        binding.senderEntranceHolder.setOnClickListener(this)
        binding.senderIntercomHolder.setOnClickListener(this)
        binding.senderCommentHolder.setOnClickListener(this)
        binding.receiverFlatHolder.setOnClickListener(this)
        binding.receiverFloorHolder.setOnClickListener(this)
        binding.receiverEntranceHolder.setOnClickListener(this)
        binding.receiverIntercomHolder.setOnClickListener(this)
        binding.receiverCommentHolder.setOnClickListener(this)
        binding.receiverHolder.setOnClickListener(this)

        // Restores the visibility of the flat and floor holders from saved details; with no saved
        // details or a null flag the layout defaults stay.
        viewModel.deliverySenderDetails.value?.doorToDoorEnabled?.let {
            setDoorToDoorVisibility(it)
        }

        // Each observer refreshes its label and re-runs updateButtonState, because the button's
        // enabled state depends on these values.
        viewModel.startPoint.observe(viewLifecycleOwner) { point ->
            binding.fromAddressName.text = point?.address
            updateButtonState()
        }
        viewModel.destinationPoints.observe(viewLifecycleOwner) { points ->
            binding.toAddressName.text = points?.firstOrNull()?.address
            updateButtonState()
        }

        // Set once here, so later changes to basePrice do not update this label.
        binding.originLabel.text = requireContext().getString(
            R.string.tariff_price_text_surged,
            basePrice.formatPrice(),
        )

        // Takes the cost of the first predicted tariff whose id matches the selected tariff, else
        // the selected tariff's totalPrice through toInt(). Example: predictions for tariffs 2 and
        // 5 with tariff 5 selected give tariff 5's cost; a null or non-matching list gives the
        // fallback. A tariff must be selected: both paths use !! on it.
        val price =
            (viewModel.predictionTariffs.value)?.filter { it.tariffId == viewModel.selectedTariff.value!!.id }?.getOrNull(0)?.cost
                ?: viewModel.selectedTariff.value?.totalPrice!!.toInt()
        if (binding.switchDelivery.isChecked) {
            binding.tvPrice.text =
                requireContext().getString(
                    R.string.tariff_price_text_surged,
                    (basePrice + price).formatPrice(),
                )
        } else {
            binding.tvPrice.text =
                requireContext().getString(
                    R.string.tariff_price_text_surged,
                    price.formatPrice(),
                )
        }

        binding.tvPrice.text = requireContext().getString(
            R.string.tariff_price_text_surged,
            price.formatPrice(),
        )

        // The switch is restored before its listener is attached below, so restoring the saved
        // state does not fire FragmentCheckedListener.
        if (viewModel.savedDelivery.value != null) {
            binding.switchDelivery.isChecked = viewModel.deliverySenderDetails.value?.doorToDoorEnabled == true
        }
        binding.switchDelivery.setOnCheckedChangeListener(FragmentCheckedListener(0, this))

        // The whole sender block runs only when a sender comment is non-null, even an empty one,
        // so flat, floor, entrance and intercom are restored only in that case.
        if (viewModel.deliverySenderDetails.value?.senderInfo?.comment != null) {
            binding.deliverySenderComment.setText(viewModel.deliverySenderDetails.value?.senderInfo?.comment)
            // A non-empty restored value switches the hint label to its filled "dots" text in
            // black; a null value sets empty text and leaves the default label.
            if (binding.deliverySenderComment.text.isNotEmpty()) {
                binding.tvDeliverySenderComment.setText(R.string.comment_dots)
                binding.tvDeliverySenderComment.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black,
                    ),
                )
            }
            binding.etFlatNumber.setText(viewModel.deliverySenderDetails.value?.senderInfo?.apartment)
            if (binding.etFlatNumber.text.isNotEmpty()) {
                binding.tvFlatNumber.setText(R.string.flat_number_label_dots)
                binding.tvFlatNumber.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black,
                    ),
                )
            }
            binding.etFloorNumber.setText(viewModel.deliverySenderDetails.value?.senderInfo?.floor)
            if (binding.etFloorNumber.text.isNotEmpty()) {
                binding.tvFloorNumber.setText(R.string.floor_number_label_dots)
                binding.tvFloorNumber.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black,
                    ),
                )
            }
            binding.etEntranceNumber.setText(viewModel.deliverySenderDetails.value?.senderInfo?.entrance)
            if (binding.etEntranceNumber.text.isNotEmpty()) {
                binding.tvEntranceNumber.setText(R.string.entrance_number_label_dots)
                binding.tvEntranceNumber.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black,
                    ),
                )
            }
            binding.etIntercomNumber.setText(viewModel.deliverySenderDetails.value?.senderInfo?.doorIntercom)
            if (binding.etIntercomNumber.text.isNotEmpty()) {
                binding.tvIntercomNumber.setText(R.string.entercom_number_label_dots)
                binding.tvIntercomNumber.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black,
                    ),
                )
            }
        }

        // Same restore for the receiver, gated the same way on the receiver comment being
        // non-null.
        if (viewModel.deliverySenderDetails.value?.receiverInfo?.comment != null) {
            binding.etReceiverComment.setText(viewModel.deliverySenderDetails.value?.receiverInfo?.comment)
            if (binding.etReceiverComment.text.isNotEmpty()) {
                binding.tvReceiverComment.setText(R.string.comment_dots)
                binding.tvReceiverComment.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black,
                    ),
                )
            }
            binding.etReceiverFlatNumber.setText(viewModel.deliverySenderDetails.value?.receiverInfo?.apartment)
            if (binding.etReceiverFlatNumber.text.isNotEmpty()) {
                binding.tvReceiverFlatNumber.setText(R.string.flat_number_label_dots)
                binding.tvReceiverFlatNumber.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black,
                    ),
                )
            }
            binding.etReceiverFloorNumber.setText(viewModel.deliverySenderDetails.value?.receiverInfo?.floor)
            if (binding.etReceiverFloorNumber.text.isNotEmpty()) {
                binding.tvReceiverFloorNumber.setText(R.string.floor_number_label_dots)
                binding.tvReceiverFloorNumber.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black,
                    ),
                )
            }
            binding.etReceiverEntranceNumber.setText(viewModel.deliverySenderDetails.value?.receiverInfo?.entrance)
            if (binding.etReceiverEntranceNumber.text.isNotEmpty()) {
                binding.tvReceiverEntranceNumber.setText(R.string.entrance_number_label_dots)
                binding.tvReceiverEntranceNumber.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black,
                    ),
                )
            }
            binding.etReceiverIntercomNumber.setText(viewModel.deliverySenderDetails.value?.receiverInfo?.doorIntercom)
            if (binding.etReceiverIntercomNumber.text.isNotEmpty()) {
                binding.tvReceiverIntercomNumber.setText(R.string.entercom_number_label_dots)
                binding.tvReceiverIntercomNumber.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black,
                    ),
                )
            }
        }

        // Listeners are attached after the restore above, so setting the restored text does not
        // trigger these watchers. Each sender field gets both a touch listener and a text watcher
        // holding this fragment.
        binding.etFlatNumber.setOnTouchListener(DialogTouchListener(this))
        val flatFloorWatcher = FlatNumberUpdateWatcher(this)
        binding.etFlatNumber.addTextChangedListener(flatFloorWatcher)
        binding.etFloorNumber.setOnTouchListener(DialogTouchListener(this))
        val floorNumberWatcher = FloorNumberLabelWatcher(this)
        binding.etFloorNumber.addTextChangedListener(floorNumberWatcher)
        binding.etEntranceNumber.setOnTouchListener(DialogExpandTouchListener(this))
        val entranceFloorWatcher = EntranceNumberWatcher(this)
        binding.etEntranceNumber.addTextChangedListener(entranceFloorWatcher)
        binding.etIntercomNumber.setOnTouchListener(IntercomTouchListener(this))
        val entercomFloorWatcher = ComNumberWatcher(this)
        binding.etIntercomNumber.addTextChangedListener(entercomFloorWatcher)
        binding.deliverySenderComment.addTextChangedListener(CommentWatcher(this))
        binding.deliverySenderComment.setOnTouchListener(DialogBehaviorTouchListener(this))

        // Receiver fields get text watchers only, no touch listeners.
        binding.etReceiverFlatNumber.addTextChangedListener(FlatNumberLabelWatcher(this))

        binding.etReceiverFloorNumber.addTextChangedListener(
            FloorNumberWatcher(this),
        )

        binding.etReceiverEntranceNumber.addTextChangedListener(
            EntranceNumberWatcher2(this),
        )

        binding.etReceiverIntercomNumber.addTextChangedListener(
            EntercomNumberWatcher(this),
        )

        binding.etReceiverComment.addTextChangedListener(
            CommentWatcher2(this),
        )

        // Runs within the view lifecycle. currentUserName stays null if the request fails or has
        // not finished when details are built. In that case the "me" party is saved with a null
        // name.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) { apiService.getUserDetails() }.let { response ->
                    if (response.isSuccessful) currentUserName = response.body()?.nameSurname
                }
            } catch (e: CancellationException) {
                // Rethrowing cancellation lets the coroutine stop when the view is destroyed; any
                // other failure is swallowed.
                throw e
            } catch (e: Exception) {
            }
        }

        // A null contact clears the name and number views and disables the button through
        // updateButtonState.
        viewModel.sender.observe(viewLifecycleOwner) { sender ->
            binding.senderName.text = sender?.senderName
            binding.senderNumber.text = sender?.senderPhoneNumber
            updateButtonState()
        }

        viewModel.receiver.observe(viewLifecycleOwner) { receiver ->
            binding.receiverName.text = receiver?.senderName
            binding.receiverNumber.text = receiver?.senderPhoneNumber
            updateButtonState()
        }

        // removeObservers drops every observer registered on predictionTariffs with this view
        // lifecycle owner, so only the one below updates the price for this view.
        viewModel.predictionTariffs.removeObservers(viewLifecycleOwner)
        viewModel.predictionTariffs.observe(viewLifecycleOwner) { tariffs ->
            val cost = tariffs?.firstOrNull { it.tariffId == viewModel.selectedTariff.value?.id }?.cost
            // With no cost for the selected tariff the price text keeps its previous value.
            if (cost != null) {
                binding.tvPrice.text = requireContext().getString(
                    R.string.tariff_price_text_surged,
                    cost.formatPrice(),
                )
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.buttonCreateDelivery -> {
                // The phone numbers have "+" and spaces removed, for example "+1 555 0100" becomes
                // "15550100"; a null contact gives a null number.
                val senderDetails = DeliverySenderDetails(
                    null,
                    binding.switchDelivery.isChecked,
                    null,
                    false,
                    DeliverySenderInfo(
                        null,
                        viewModel.sender.value?.senderPhoneNumber?.replace(
                            "+",
                            "",
                        )?.replace(" ", ""),
                        if (viewModel.sender.value?.senderName == getString(R.string.me)) {
                            currentUserName
                        } else viewModel.sender.value?.senderName,
                        viewModel.startPoint.value?.address,
                        binding.etEntranceNumber.text.toString().ifEmpty { null },
                        binding.etFlatNumber.text.toString().ifEmpty { null },
                        binding.etFloorNumber.text.toString().ifEmpty { null },
                        binding.etIntercomNumber.text.toString().ifEmpty { null },
                        binding.deliverySenderComment.text.toString().ifEmpty { null },
                    ),
                    DeliverySenderInfo(
                        null,
                        viewModel.receiver.value?.senderPhoneNumber?.replace(
                            "+",
                            "",
                        )?.replace(" ", ""),
                        if (viewModel.receiver.value?.senderName == getString(R.string.me)) {
                            currentUserName
                        } else viewModel.receiver.value?.senderName,
                        viewModel.destinationPoints.value?.firstOrNull()?.address,
                        binding.etReceiverEntranceNumber.text.toString().ifEmpty { null },
                        binding.etReceiverFlatNumber.text.toString().ifEmpty { null },
                        binding.etReceiverFloorNumber.text.toString().ifEmpty { null },
                        binding.etReceiverIntercomNumber.text.toString().ifEmpty { null },
                        binding.etReceiverComment.text.toString().ifEmpty { null },
                    ),

                )

                // The details are stored in the shared view model before the callback runs, so the
                // callback already sees the new value there.
                viewModel.deliverySenderDetails.value = senderDetails

                callback(senderDetails)

                // Dismissing runs onDismiss, which writes its own snapshot of the form over the
                // value stored above.
                dialog?.dismiss()
            }

            R.id.pointAHolder -> {
                findNavController().navigateToWithArgsIfNotCurrent(
                    R.id.action_createOrder_to_addressSearchBottomSheetDialog,
                    bundleOf("addressType" to "by"),
                )
            }

            R.id.pointBHolder -> {
                findNavController().navigateToWithArgsIfNotCurrent(
                    R.id.action_createOrder_to_addressSearchBottomSheetDialog,
                    bundleOf("addressType" to "by"),
                )
            }

            // Tapping the scroll container hides the keyboard.
            R.id.nested -> {
                hideKeyboard()
            }

            // The keyboard is hidden before the picker opens. The sender and receiver holders open
            // the same picker with the same tag and differ only in isSenderMode.
            R.id.senderHolder -> {
                hideKeyboard()
                ChooseSenderBottomSheetDialog().apply {
                    isSenderMode = true
                }.show(parentFragmentManager, "ChooseSenderFragment")
            }

            R.id.receiverHolder -> {
                hideKeyboard()
                ChooseSenderBottomSheetDialog().apply {
                    isSenderMode = false
                }.show(parentFragmentManager, "ChooseSenderFragment")
            }

            // Each field holder focuses its own EditText through focusAndShowKeyboard, so tapping
            // anywhere in the holder starts editing that field.
            R.id.senderEntranceHolder -> {
                focusAndShowKeyboard(binding.etEntranceNumber)
            }

            R.id.senderFloorNumberHolder -> {
                focusAndShowKeyboard(binding.etFloorNumber)
            }

            R.id.senderFlatNumberHolder -> {
                focusAndShowKeyboard(binding.etFlatNumber)
            }

            R.id.senderIntercomHolder -> {
                focusAndShowKeyboard(binding.etIntercomNumber)
            }

            R.id.senderCommentHolder -> {
                focusAndShowKeyboard(binding.deliverySenderComment)
            }

            R.id.receiverEntranceHolder -> {
                focusAndShowKeyboard(binding.etReceiverEntranceNumber)
            }

            R.id.receiverFloorHolder -> {
                focusAndShowKeyboard(binding.etReceiverFloorNumber)
            }

            R.id.receiverFlatHolder -> {
                focusAndShowKeyboard(binding.etReceiverFlatNumber)
            }

            R.id.receiverIntercomHolder -> {
                focusAndShowKeyboard(binding.etReceiverIntercomNumber)
            }

            R.id.receiverCommentHolder -> {
                focusAndShowKeyboard(binding.etReceiverComment)
            }
        }
    }

    /**
     * The sender and receiver flat-and-floor holders always get the same flag, so both sides show
     * or hide together.
     */
    fun setDoorToDoorVisibility(isVisible: Boolean) {
        binding.flatFloorHolder.fadeViewGone(isVisible)
        binding.receiverFlatFloorHolder.fadeViewGone(isVisible)
    }

    /**
     * Runs on every dismissal, including the one after the create button, so this snapshot is the
     * last value written to deliverySenderDetails. Here phone numbers are kept as stored, and
     * every field except the sender entrance keeps an empty string instead of null.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val senderProvideInfo = DeliverySenderDetails(
            null,
            binding.switchDelivery.isChecked,
            null,
            false,
            DeliverySenderInfo(
                null,
                viewModel.sender.value?.senderPhoneNumber,
                if (viewModel.sender.value?.senderName == getString(R.string.me)) {
                    currentUserName
                } else viewModel.sender.value?.senderName,
                viewModel.startPoint.value?.address,
                binding.etEntranceNumber.text.toString().ifEmpty { null },
                binding.etFlatNumber.text.toString(),
                binding.etFloorNumber.text.toString(),
                binding.etIntercomNumber.text.toString(),
                binding.deliverySenderComment.text.toString(),
            ),
            DeliverySenderInfo(
                null,
                viewModel.receiver.value?.senderPhoneNumber,
                if (viewModel.receiver.value?.senderName == getString(R.string.me)) {
                    currentUserName
                } else viewModel.receiver.value?.senderName,
                viewModel.destinationPoints.value?.firstOrNull()?.address,
                binding.etReceiverEntranceNumber.text.toString(),
                binding.etReceiverFlatNumber.text.toString(),
                binding.etReceiverFloorNumber.text.toString(),
                binding.etReceiverIntercomNumber.text.toString(),
                binding.etReceiverComment.text.toString(),
            ),

        )

        viewModel.deliverySenderDetails.value = senderProvideInfo
    }

    /**
     * Runs in the fragment's lifecycleScope, not the view's. Nothing changes when the repository
     * returns no data or a null or empty name; otherwise currentUserName is set before the
     * contacts are written.
     */
    fun getUserDetails() {
        lifecycleScope.launch {
            val data = userRepository.getUser().data
            if (data != null) {
                if (data.name?.isNotEmpty() == true) {
                    currentUserName = data.name
                    // The sender gets the "me" contact under both of its names in the shared view
                    // model (sender = senderContact). The writes run on the UI scope.
                    runOnUiScope {
                        viewModel.sender.value = SavedContactEntity(
                            null,
                            0,
                            getString(R.string.me),
                            data.phone
                        )
                        viewModel.senderContact.value = SavedContactEntity(
                            null,
                            0,
                            getString(R.string.me),
                            data.phone
                        )
                    }
                }
            }
        }
    }
}
