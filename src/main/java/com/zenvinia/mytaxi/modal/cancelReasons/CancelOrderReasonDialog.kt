/*
 * Shows a bottom sheet that lists cancellation reasons and passes the chosen one to the hosting
 * order screen. onViewCreated creates the adapter only once, attaches it to the RecyclerView and
 * loads one of two reason lists, chosen by isAccepted. isAccepted must therefore be set before the
 * view is created. Tapping a row makes the adapter store it as selected and call onItemClick,
 * which redraws the list. The done button sends the selected reason's id to OrderStatusActivity in
 * event 1042.
 */
package com.zenvinia.mytaxi.modal.cancelReasons

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.gartavan.event.Event
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.AirConditionerBottomSheetDialog
import com.zenvinia.mytaxi.activity.activeOrder.OrderStatusActivity

class CancelOrderReasonDialog : AirConditionerBottomSheetDialog(), CancelationReasonsAdapter.OnItemClickListener {

    /**
     * Created in onViewCreated only while null, so a later view creation reuses the same instance.
     * onDonePressed reads its selection.
     */
    var adapter: CancelationReasonsAdapter? = null

    /**
     * Picks the list that onViewCreated loads: true loads ids 1 to 6 and false loads ids 7 to 13.
     */
    var isAccepted: Boolean = false

    /**
     * The adapter has already stored reason as selected before this call. A full redraw moves the
     * check mark from the old row to the new one.
     */
    override fun onItemClick(reason: CancelReason) {
        adapter?.notifyDataSetChanged()
    }

    /**
     * The event carries null when no row was tapped. If the host is any other activity, nothing is
     * sent.
     */
    fun onDonePressed() {
        if (activity is OrderStatusActivity) {
            (activity as OrderStatusActivity).onEvent(Event(1042, adapter?.selected?.id))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.cancel_order_reason, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (adapter == null) {
            adapter = CancelationReasonsAdapter(requireContext(), this)
        }
        requireView().findViewById<RecyclerView>(R.id.rvReason).adapter = adapter

        if (isAccepted) {
            adapter?.addAll(getReasons())
        } else {
            adapter?.addAll(getPreOrderReasons())
        }

        requireView().findViewById<Button>(R.id.doneButton).setOnClickListener {
            onDonePressed()
        }

    }

    /**
     * Reasons for an order that has been accepted. Each entry reads string resources, so this only
     * works while the fragment is attached.
     */
    @SuppressLint("ResourceType")
    fun getReasons() = arrayListOf(
        CancelReason(resources.getString(R.string.cancel_reason_wrong_order), 1, R.drawable.ic_cancel_mistake),
        CancelReason(resources.getString(R.string.cancel_reason_other_car), 2, R.drawable.ic_cancel_ride),
        CancelReason(resources.getString(R.string.cancel_reason_wrong_address), 3, R.drawable.ic_cancel_adress),
        CancelReason(resources.getString(R.string.cancel_reason_wait_for_long), 4, R.drawable.ic_cancel_toolong),
        CancelReason(resources.getString(R.string.cancel_reason_driver_asked), 5, R.drawable.ic_cancel_by_driver_request),
        CancelReason(resources.getString(R.string.cancel_reason_other), 6, R.drawable.ic_canceling_reason_other),
    )
    /**
     * The ids are not in row order, so the id identifies the choice, not the position. For
     * example, tapping the first row sends 11.
     */
    @SuppressLint("ResourceType")
    fun getPreOrderReasons() = arrayListOf(
        CancelReason(resources.getString(R.string.cancel_reason_wait_for_long), 11, R.drawable.ic_cancel_toolong),
        CancelReason(resources.getString(R.string.cancel_reason_wrong_order), 7, R.drawable.ic_cancel_mistake),
        CancelReason(resources.getString(R.string.cancel_reason_order_later), 8, R.drawable.ic_canceling_reason_order_later),
        CancelReason(resources.getString(R.string.cancel_reason_change_mind), 9, R.drawable.ic_canceling_reason_change_mind),
        CancelReason(resources.getString(R.string.cancel_reason_call_another_service), 10, R.drawable.ic_canceling_reason_call_another_service),
        CancelReason(resources.getString(R.string.cancel_reason_other_car), 12, R.drawable.ic_cancel_ride),
        CancelReason(resources.getString(R.string.cancel_reason_other), 13, R.drawable.ic_canceling_reason_other),
    )
}
