/*
 * Shows one promocode in a bottom sheet: its name, discount, expiration date and an activation
 * toggle. The caller sets promocode and the listeners before showing the dialog. When the dialog
 * closes, the toggle is compared with the promocode's original isActive value, and only a
 * difference is reported through promocodeChangeListener. The go-to-order button calls
 * dismissListener and then closes the sheet, which also runs that dismiss check.
 */
package uz.mytaxi.feature.promocode.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvinia.mytaxi.R
import app.util3.AppUtils
import uz.mytaxi.feature.promocode.databinding.FragmentApplyPromocodeBottomSheetBinding
import uz.mytaxi.feature.promocode.databinding.PromocodeConditionsBinding
import uz.mytaxi.feature.promocode.model.Promocode
import java.text.SimpleDateFormat
import java.util.Calendar

class ApplyPromocodeDialog : BottomSheetDialogFragment() {
    val viewBinding: FragmentApplyPromocodeBottomSheetBinding by viewBinding(FragmentApplyPromocodeBottomSheetBinding::bind)
    /**
     * Binds the same fragment root view as viewBinding, so the condition views must be inside that
     * layout.
     */
    private val conditionsBinding: PromocodeConditionsBinding by viewBinding(PromocodeConditionsBinding::bind)
    var promocode: Promocode? = null
    /**
     * Gets the promocode id and the new activation state. It is called only from onDismiss.
     */
    var promocodeChangeListener: ((Int, Boolean) -> Unit)? = null
    var dismissListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_apply_promocode_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) =
        viewBinding.run {
            // With no promocode, nothing is filled in and the button gets no click listener.
            val promocode = this@ApplyPromocodeDialog.promocode ?: return@run
            // Setting the toggle is posted to the view's message queue, so it runs after
            // onViewCreated returns.
            includedPromocodeInfo.toggleIsPromocodeActivated.post {
                // A null isActive counts as inactive.
                includedPromocodeInfo.toggleIsPromocodeActivated.isChecked = promocode.isActive == true
            }
            includedBlur.textPromocode.text = promocode.name
            // Left unset if the expiration date is null or not in "yyyy-MM-dd" form.
            promocode.expireTime?.let { runCatching { SimpleDateFormat("yyyy-MM-dd").parse(it) }.getOrNull() }?.let { parsed ->
                Calendar.getInstance().apply { time = parsed }
            }?.let { date ->
                val untilText = AppUtils.getUntilMonthText(
                    resources,
                    date.get(Calendar.DAY_OF_MONTH),
                    date.get(Calendar.MONTH)
                )

                conditionsBinding.textExpirationDate.text = untilText
            }
            // The discount value is passed as text into the sum_format string.
            conditionsBinding.textDiscount.text = getString(
                R.string.sum_format,
                promocode.value.toString()
            )
            buttonGotoOrder.setOnClickListener {
                dismissListener?.invoke()
                dismiss()
            }
        }

    override fun onDismiss(dialog: DialogInterface) {
        // The toggle is read before super.onDismiss runs.
        val changedIsActivated = viewBinding.includedPromocodeInfo.toggleIsPromocodeActivated.isChecked

        promocode?.let {
            // If isActive is null and the toggle is checked, false differs from true, so the
            // listener gets (id, true). An unchanged toggle makes no call.
            if ((it.isActive == true) != changedIsActivated) {
                promocodeChangeListener?.invoke(it.id, changedIsActivated)
            }
        }

        super.onDismiss(dialog)
    }

    override fun dismiss() {
        // Dismissal is skipped when the fragment is not attached.
        if (isAdded) {
            super.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.RoundedBottomSheetDialogStyle)
        // The sheet opens fully expanded rather than peeking.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return bottomSheetDialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Repeated show calls do not add the fragment a second time.
        if (!isAdded) {
            super.show(manager, tag)
        }
    }
}
