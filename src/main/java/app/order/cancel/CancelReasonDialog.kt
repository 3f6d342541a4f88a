/*
 * Bottom sheet that lists reasons for cancelling an order and lets the user pick one. onCreateView
 * inflates the layout and builds the binding by hand, and onStart sizes the window. onViewCreated
 * then fills the adapter from one of two fixed reason lists, chosen by useShortReasons. The
 * adapter field outlives the view, so a recreated view reuses it and the reasons are added only
 * once.
 */
package app.order.cancel

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BaseTipBottomSheetFragment
import app.callbacks.ViewClickHandler
import app.ui.binding.ListScreenBinding
import com.zenvinia.mytaxi.R
import androidx.viewbinding.ViewBindings as ViewLookup

class CancelReasonDialog : BaseTipBottomSheetFragment(), CancelReasonAdapter.OnReasonClickListener {
    /**
     * Assigned only in onCreateView, so reading it before then throws because it is lateinit.
     */
    lateinit var binding: ListScreenBinding
    /**
     * Read only when onViewCreated fills a new adapter. True selects six reasons coded 1 to 6, and
     * false selects seven coded 7 to 13. Changing it after that has no effect on the list.
     */
    var useShortReasons: Boolean = false
    var adapter: CancelReasonAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        val rootView = inflater.inflate(R.layout.cancel_order_reason, null, false)
        val doneButton: AppCompatButton? = ViewLookup.findChildViewById(rootView, R.id.doneButton) as AppCompatButton?
        var i = R.id.doneButton
        // Each lookup runs only if the earlier ones succeeded, and i always holds the id of the
        // last view looked up. When a lookup returns null, the exception therefore names exactly
        // that missing view.
        if (doneButton != null) {
            val recyclerView: RecyclerView? = ViewLookup.findChildViewById(rootView, R.id.rvReason) as RecyclerView?
            i = R.id.rvReason
            if (recyclerView != null) {
                val title: TextView? = ViewLookup.findChildViewById(rootView, R.id.tvTitle) as TextView?
                i = R.id.tvTitle
                if (title != null) {
                    val binding = ListScreenBinding(rootView as ConstraintLayout, doneButton as AppCompatButton, recyclerView, title)
                    this.binding = binding
                    return (rootView)
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName)) }

    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        (requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            .getMetrics(displayMetrics)
        // Width is the display width capped at 1280 px, so 1440 becomes 1280 and 1080 stays 1080.
        // Height fills the screen.
        val width = displayMetrics.widthPixels.coerceAtMost(1280)
        dialog?.window?.setLayout(width, MATCH_PARENT) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Captured before the null check so that reasons are added only when this call created the
        // adapter. A reused adapter keeps its items, which would otherwise be duplicated.
        val adapterIsNew = adapter == null
        if (adapter == null) { adapter = CancelReasonAdapter(requireContext(), this) }
        binding.rvReason.adapter = adapter
        val adapter: CancelReasonAdapter? = adapter
        val items = if (useShortReasons) {
            arrayListOf(
                CancelReason(getString(R.string.cancel_reason_wrong_order), 1, R.drawable.ic_cancel_mistake),
                CancelReason(getString(R.string.cancel_reason_other_car), 2, R.drawable.ic_cancel_ride),
                CancelReason(getString(R.string.cancel_reason_wrong_address), 3, R.drawable.ic_cancel_adress),
                CancelReason(getString(R.string.cancel_reason_wait_for_long), 4, R.drawable.ic_cancel_toolong),
                CancelReason(getString(R.string.cancel_reason_driver_asked), 5, R.drawable.ic_cancel_by_driver_request),
                CancelReason(getString(R.string.cancel_reason_other), 6, R.drawable.ic_canceling_reason_other)
            )
        } else {
            // In the long list the codes are out of order: code 11 comes first and 7 second.
            arrayListOf(
                CancelReason(getString(R.string.cancel_reason_wait_for_long), 11, R.drawable.ic_cancel_toolong),
                CancelReason(getString(R.string.cancel_reason_wrong_order), 7, R.drawable.ic_cancel_mistake),
                CancelReason(getString(R.string.cancel_reason_order_later), 8, R.drawable.ic_canceling_reason_order_later),
                CancelReason(getString(R.string.cancel_reason_change_mind), 9, R.drawable.ic_canceling_reason_change_mind),
                CancelReason(getString(R.string.cancel_reason_call_another_service), 10, R.drawable.ic_canceling_reason_call_another_service),
                CancelReason(getString(R.string.cancel_reason_other_car), 12, R.drawable.ic_cancel_ride),
                CancelReason(getString(R.string.cancel_reason_other), 13, R.drawable.ic_canceling_reason_other)
            )
        }
        if (adapterIsNew) { adapter?.addReasons(items) }
        // The done button sends the chosen reason to the live order screen (ViewClickHandler kind 5).
        binding.actionButton.setOnClickListener(ViewClickHandler(5, this))
    }

    /**
     * Redraws the whole list so the change in selection shows.
     */
    override fun onReasonSelected(reason: CancelReason) { adapter?.notifyDataSetChanged()
    }

    companion object {
        const val NONE: Int = 0 }
}
