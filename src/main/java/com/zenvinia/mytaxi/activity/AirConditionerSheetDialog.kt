/*
 * A bottom sheet that shows an air conditioning option for the current tariff, along with comment
 * and confirm controls. When the view is created it requests the air conditioner percentage from
 * CreateOrderViewModel and fills in the text each time that LiveData emits. It also restores a
 * per-tariff choice from OrderSharedViewModel.tariffStates and passes click handling to listener
 * objects that receive this dialog. It closes when the shared dismissRequest becomes true, resets
 * that flag to false when its view is destroyed, and sets the shared dismissed flag to true on
 * dismiss. Callers set tariff and airConditionerSelected before the view is created.
 */
package com.zenvinia.mytaxi.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.callbacks.AirConditionerToggleListener
import app.callbacks.CommentClickListener
import app.callbacks.ConfirmClickListener
import app.common.PreferenceStorage
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import uz.mytaxi.core.model.Tariff

class AirConditionerSheetDialog() : BottomSheetDialogFragment() {
    private lateinit var binding: AirConditionerSheetDialogBinding
    /**
     * Exposed lazy injection holder; preferenceStorage below delegates to this same instance
     * rather than injecting a second time.
     */
    @JvmField val injectedService = inject<PreferenceStorage>()
    private val preferenceStorage: PreferenceStorage by injectedService
    val sharedViewModel: OrderSharedViewModel by sharedViewModel()
    private val createOrderViewModel: CreateOrderViewModel by inject()

    /**
     * Read in onViewCreated; while null, the restore and enable steps are skipped and
     * airConditionerSelected keeps whatever value it already had.
     */
    @JvmField var tariff: Tariff? = null
    @JvmField var airConditionerSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.RoundedReportBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        AirConditionerSheetDialogBinding.inflate(inflater).apply {
            binding = this
        }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData replays its last value to new observers, so leaving true here would make a
        // later sheet dismiss itself as soon as it observes.
        sharedViewModel.dismissRequest.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rootView.setBackgroundColor(ContextCompat.getColor(binding.rootView.context, R.color.transparent))
        binding.conderBottom.setBackgroundColor(ContextCompat.getColor(binding.conderBottom.context, R.color.transparent))

        createOrderViewModel.getAirConditionerPercentage()

        with(binding.content) {
            // Restore the previous choice only when the tariff supports air conditioning
            sharedViewModel.tariffStates[tariff?.id]?.let { preset ->
                tariff?.let {
                    // A stored true still yields false when the tariff lacks conditioning, e.g.
                    // preset true with isConditionerEnabled false gives false.
                    airConditionerSelected = preset && it.isConditionerEnabled
                }
            }

            tariff?.isConditionerEnabled?.let { enabled ->
                airConditionerHolder.isEnabled = enabled
                // A disabled option stays visible but is drawn at 30% opacity and ignores clicks.
                airConditionerHolder.alpha = if (enabled) 1f else 0.3f
            }

            // The selector mark reflects the restored or caller-set choice before any toggle
            // happens.
            ivAirConditionerSelector.isVisible = airConditionerSelected

            airConditionerHolder.apply {
                setOnClickListener(AirConditionerToggleListener(this, binding.content, this@AirConditionerSheetDialog))
            }

            commentHolder.apply {
                setOnClickListener(CommentClickListener(this, this@AirConditionerSheetDialog))
            }

            buttonCreateOrder.apply {
                setOnClickListener(ConfirmClickListener(this, this@AirConditionerSheetDialog))
            }

            createOrderViewModel.airConditionerPercent.observe(viewLifecycleOwner) {
                percentageValue.text = getString(R.string.air_conditioner_percent_info, "$it%")
            }
        }

        // Drop observers left from an earlier view before observing again
        sharedViewModel.dismissRequest.removeObservers(this)
        // The fragment, not viewLifecycleOwner, is the owner here, so this observer outlives the
        // view; only a true value closes the sheet.
        sharedViewModel.dismissRequest.observe(this) {
            if (it)
                dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Set after super.onDismiss so other observers learn the sheet has closed, whether it was
        // closed by dismissRequest or by the user.
        sharedViewModel.dismissed.value = true
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
