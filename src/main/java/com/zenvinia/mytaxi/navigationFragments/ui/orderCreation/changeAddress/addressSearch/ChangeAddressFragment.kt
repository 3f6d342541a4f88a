/*
 * Shows the order's route points as a bottom sheet list that the user can reorder by dragging,
 * remove, tap to edit, or extend with the add button. The points list lives in the shared
 * OrderSharedViewModel, and its LiveData observer refreshes the adapter and the add button. A drag
 * mutates that same list in place through addressPoints, and the list is published again only when
 * the drag goes idle. A removal edits the shared list, publishes it and closes the sheet once
 * nothing is left.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import address.AddressAdapter
import app.callbacks.ClickDispatcher2
import app.callbacks.DialogShowListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.FragmentChangeAddressBinding
import com.zenvinia.mytaxi.navigationFragments.navigateToWithArgsIfNotCurrent
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import common.DividerDecoration
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Collections

class ChangeAddressFragment : BottomSheetDialogFragment() {
    private val addressAdapter = AddressAdapter()

    private val viewModel: OrderSharedViewModel by sharedViewModel()

    private var addressPoints = ArrayList<Point>()

    private val viewBinding by viewBinding(FragmentChangeAddressBinding::bind)

    /**
     * Only vertical drags are enabled; the swipe flags are 0, so no swipe gesture starts and
     * onSwiped stays empty.
     */
    private var itemTouchCallback = object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
    ) {
        // Runs when a drag ends and resets the row background that onSelectedChanged highlighted.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            (viewHolder as? AddressAdapter.AddressViewHolder)?.apply {
                container.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.gray_light))
            }
        }
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Takes the view model's own list object when it is non-null, so the swap below edits
            // the shared list directly instead of a copy.
            getViewModel().points.value?.also { addressPoints = it }
            val sourcePosition = viewHolder.adapterPosition
            val targetPosition = target.adapterPosition
            // The swap happens only when both positions are inside the list, but the adapter is
            // still told of the move either way.
            if (addressPoints.size > sourcePosition && addressPoints.size > targetPosition) {
                Collections.swap(addressPoints, sourcePosition, targetPosition)
            }
            addressAdapter.notifyItemMoved(sourcePosition,targetPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        // A non-idle state marks the start of a drag and highlights the picked row.
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE ) {
                (viewHolder as? AddressAdapter.AddressViewHolder)?.apply {
                    container.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.switchThumbNormal))
                }
            }
            // The identity check publishes only when addressPoints is still the view model's
            // current list; setting the same object again makes the observer call setData with the
            // new order.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && addressPoints === getViewModel().points.value) {
                getViewModel().points.value = addressPoints
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getBinding().rvChangeAddress.layoutManager = LinearLayoutManager(requireContext())
        getBinding().rvChangeAddress.addItemDecoration(
            DividerDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.divider))
        )
        getBinding().rvChangeAddress.adapter = addressAdapter
        getBinding().addDestionationBtn.setOnClickListener(ClickDispatcher2(7, this))
        getViewModel().points.observe(viewLifecycleOwner){ items ->
            items?.let {
                // The add button is hidden once four points are set
                getBinding().addDestionationBtn.isVisible = it.size != 4
                addressAdapter.setData(it)
            }
        }

        // The lambda's argument is the row index to delete; removeAt, notifyItemRemoved and
        // republishing all use it.
        addressAdapter.onRemoveClick = { newList ->
            val currentList = getViewModel().points.value!!
            currentList.removeAt(newList)
            addressAdapter.notifyItemRemoved(newList)
            getViewModel().points.value = currentList
            if (currentList.size == 0)
                dismiss()
        }

        // Opens the address search for the tapped row, passing its position so that entry can be
        // replaced.
        addressAdapter.onItemClick = { click ->
            findNavController().navigateToWithArgsIfNotCurrent(
                R.id.toAddressSearchFromEdit,
                bundleOf("addressType" to "by", "position" to click)
            )
        }

        // The adapter receives the helper as well as the RecyclerView, which lets its rows start
        // drags.
        val itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        addressAdapter.itemTouchHelper = itemTouchHelper
        itemTouchHelper.attachToRecyclerView(getBinding().rvChangeAddress)
    }

    /**
     * Supplies a BottomSheetDialog with the rounded theme and a show listener in place of the
     * default dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.RoundedBottomSheetSaveStateTheme)
        bottomSheetDialog.setOnShowListener(DialogShowListener(bottomSheetDialog, 1))
        return bottomSheetDialog
    }

    /**
     * Inflates the layout that the viewBinding delegate binds to, so it must return this view
     * before onViewCreated uses the binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_change_address, container, false)
    }

    /**
     * These private getters return the delegated view model and binding, with their JVM names set
     * explicitly.
     */
    @JvmName("sharedViewModelOf")
    private fun getViewModel() = viewModel
    @JvmName("viewBindingOf")
    private fun getBinding() = viewBinding
}
