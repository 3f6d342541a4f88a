/*
 * Shows the saved promocodes in a list, deletes one after a long press and a confirmation, and
 * opens the add screen from the floating button. Data comes from PromocodeViewModel through two
 * channels. The LiveData list rebuilds the adapter on each non-empty value, and the
 * showNoPromoceodes flag switches between the list and the empty placeholder. Both channels are
 * needed because the view model posts a list only when it is non-empty, so deleting the last code
 * reaches the screen only through the flag. The toolbar arrow and the system back button both pop
 * the stack back to createOrder.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.promocode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.payment.adapters.PromocodeAdapterAlpha
import com.zenvinia.mytaxi.activity.payment.adapters.PromocodeAdapterListener
import com.zenvinia.mytaxi.activity.payment.promocode.models.PromocodeInfo
import com.zenvinia.mytaxi.db.DatabaseHelper
import com.zenvinia.mytaxi.db.HelperFactory
import com.zenvinia.mytaxi.navigationFragments.logd
import com.zenvinia.mytaxi.navigationFragments.setVisibilityWithAlpha
import org.koin.android.ext.android.inject

class PromocodeFragment : Fragment() {

    /**
     * Resolved lazily from Koin on first access.
     */
    val viewModel: PromocodeViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.promocode_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This setup runs in onActivityCreated, after onCreateView has inflated the layout, so
        // requireView does not throw here.
        requireView().findViewById<Toolbar>(R.id.toolbar).title = resources.getString(R.string.promocode)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_back)
        // With inclusive set to false, this pops every destination above createOrder but keeps
        // createOrder itself.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            it?.let {
                NavHostFragment.findNavController(this@PromocodeFragment)
                    .popBackStack(R.id.createOrder, false)
            }
        }
        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("promoTransfer", "menu")
            NavHostFragment.findNavController(this@PromocodeFragment).navigate(
                R.id.action_promocodeFragment_to_addPromocodeFragment,
                bundle
            )
        }
        // The callback is tied to this fragment's lifecycle, so it stops intercepting back presses
        // once the fragment is destroyed. It does the same pop as the toolbar arrow.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            NavHostFragment.findNavController(this@PromocodeFragment)
                .popBackStack(R.id.createOrder, false)
        }

        // Calling getListPromocodes also starts a fetch. The observer is bound to
        // viewLifecycleOwner, so it stops receiving values when the view is torn down.
        viewModel.getListPromocodes().observe(viewLifecycleOwner, {
            if (it.isNotEmpty()) {
                // A new adapter is built for every list that is emitted, and it works on a fresh
                // ArrayList copy of that list.
                val adapter =
                    PromocodeAdapterAlpha(
                        ArrayList(it), true, object :
                            PromocodeAdapterListener {
                            override fun onItemLongClicked(promocode: PromocodeInfo, position: Int) {
                                AlertDialog.Builder(requireActivity())
                                    .setMessage(R.string.delete_promocode_confirm)
                                    .setNegativeButton(R.string.no, null)
                                    .setPositiveButton(R.string.yes) { dialog, which ->
                                        val helper: DatabaseHelper = HelperFactory.getHelper()
                                        // The row is removed directly through the DAO; the list on
                                        // screen changes only after the refetch below.
                                        helper.promocodeDao.delete(promocode)
                                        // The refetch pushes the shortened list through the same
                                        // LiveData this observer watches. If no codes remain, only
                                        // showNoPromoceodes changes.
                                        viewModel.getListPromocodes()
                                    }
                                    .create().show()
                            }

                            // Plain taps do nothing on this screen; only a long press has an
                            // action.
                            override fun onItemClicked(
                                promocode: PromocodeInfo,
                                position: Int,
                                isPromocodeSelected: Boolean
                            ) {
                            }

                        })
                requireView().findViewById<RecyclerView>(R.id.recyclerViewPromocodes)
                    .isNestedScrollingEnabled = false
                requireView().findViewById<RecyclerView>(R.id.recyclerViewPromocodes).layoutManager = LinearLayoutManager(context)
                requireView().findViewById<RecyclerView>(R.id.recyclerViewPromocodes).adapter = adapter
                requireView().findViewById<RecyclerView>(R.id.recyclerViewPromocodes).setVisibilityWithAlpha(true)
                requireView().findViewById<LinearLayout>(R.id.noPromocodesContainer).setVisibilityWithAlpha(false)
            } else {
                requireView().findViewById<RecyclerView>(R.id.recyclerViewPromocodes).setVisibilityWithAlpha(false)
                requireView().findViewById<LinearLayout>(R.id.noPromocodesContainer).setVisibilityWithAlpha(true)
            }
        })

        // This callback handles the empty case: no new list is posted then, so the LiveData
        // observer above would keep showing the old items.
        viewModel.showNoPromoceodes.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                logd("pstate" + viewModel.showNoPromoceodes.get(), "PromocodeFragment")
                requireView().findViewById<RecyclerView>(R.id.recyclerViewPromocodes).setVisibilityWithAlpha(!viewModel.showNoPromoceodes.get())
                requireView().findViewById<LinearLayout>(R.id.noPromocodesContainer).setVisibilityWithAlpha(viewModel.showNoPromoceodes.get())
            }
        })
    }

    companion object {
        fun newInstance() = PromocodeFragment()
    }

}
