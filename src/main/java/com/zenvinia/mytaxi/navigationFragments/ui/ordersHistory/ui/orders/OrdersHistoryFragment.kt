/*
 * Shows the user's order history as two swipeable tabs, completed and cancelled, each backed by
 * its own InnerOrdersFragment page in a ViewPager2. onCreate runs first: it adopts any pages the
 * child fragment manager restored and starts collecting the two paged order streams into those
 * pages' adapters. onViewCreated then builds the tabs and pager and wires each page's scroll and
 * click callbacks to the same two fields. A fragment result under "key" carrying "deleted" tells
 * the host which page to reset and reload.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.orders

import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.paging.cachedIn
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.FragmentOrdersHistoryBinding
import app.common.PreferenceStorage
import extensions.setStatusBarColor
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.nav.orderhistory.ActionOrderHistoryToDetail
import app.nav.orderhistory.OrdersTabListener
import app.nav.orderhistory.OrdersViewModel
import dimens.dpToPx
import uz.mytaxi.core.util.view.onTouch
import uz.mytaxi.feature.corporate.util.FormatUtils2.runSafely

class OrdersHistoryFragment : Fragment(R.layout.fragment_orders_history) {
    private val binding: FragmentOrdersHistoryBinding by viewBinding(FragmentOrdersHistoryBinding::bind)

    private val preferences: PreferenceStorage by inject()
    private lateinit var navController: NavController
    private val viewModelDelegate: OrdersViewModel by viewModel()
    /**
     * Each child fragment is created once per host instance, so createFragment hands back these
     * same objects and the callbacks wired in onViewCreated reach them. After recreation, the
     * pages restored by the child fragment manager replace them in onCreate.
     */
    @JvmField var finishedOrdersFragment: InnerOrdersFragment = InnerOrdersFragment()
    /**
     * Page 1 of the pager, fed from the cancelled-orders stream and reset when a result reports
     * "cancelled".
     */
    @JvmField var cancelledOrdersFragment: InnerOrdersFragment = InnerOrdersFragment()
    /**
     * Indexed by pager position in the TabLayoutMediator below, so its order must match
     * createFragment: completed first, cancelled second.
     */
    private val tabTitles = listOf(
        R.string.completed_order,
        R.string.canceledOrder
    )

    /**
     * The fields may have been swapped in onCreate, so every callback here goes to the fragments
     * the pager really shows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.white, this, true)
        navController = Navigation.findNavController(view)
        // Reload the list an order was deleted from
        setFragmentResultListener("key") { _, result ->
            when (result.getString("deleted")) {
                "finished" -> {
                    finishedOrdersFragment.resetList()
                    // Refresh reloads the page from its paging source, so the deleted order drops
                    // out of the list.
                    finishedOrdersFragment.adapter.refresh()
                }
                "cancelled" -> {
                    cancelledOrdersFragment.resetList()
                    cancelledOrdersFragment.adapter.refresh()
                }
            }
        }

        binding.tabLayout.addOnTabSelectedListener(OrdersTabListener(binding, this))
        binding.toolbar.setNavigationOnClickListener(
            NavigationClickListener(
                binding.toolbar, this
            )
        )
        binding.ordersViewPager.adapter = object : FragmentStateAdapter(this){
            override fun getItemCount(): Int {
                // This count must equal tabTitles.size; the mediator asks for a title at each
                // position.
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                when(position){
                    0->{
                        return finishedOrdersFragment

                    }
                    1->{
                        return cancelledOrdersFragment
                    }
                    else -> {
                        // Never reached while the count is 2.
                        return finishedOrdersFragment
                    }
                }

            }

        }

        binding.ordersViewPager.onTouch { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    // Asks the pager's parents not to take the gesture while a finger is down or
                    // moving.
                    binding.ordersViewPager.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // ViewPager2 holds its pages in an inner RecyclerView as child 0; the safe cast just skips
        // the overscroll change if that child differs.
        val recyclerView = binding.ordersViewPager.getChildAt(0) as? RecyclerView
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        // Attached after the adapter is set, since the mediator needs the adapter to build tabs.
        // It must also run before the loop below, which walks the tab views it creates.
        TabLayoutMediator(binding.tabLayout, binding.ordersViewPager) { tab, position ->
            tab.setText(tabTitles[position])
        }.attach()
        // Child 0 of a TabLayout is the strip holding one view per tab; the casts throw if that
        // layout ever differs.
        val tabs = binding.tabLayout.getChildAt(0) as ViewGroup
        for (i in 0 until tabs.childCount) {
            val tab = tabs.getChildAt(i)
            val params: LinearLayout.LayoutParams =
                tab.layoutParams as LinearLayout.LayoutParams
            // extra margin before the first tab and after the last one
            if (i == 0) {
                params.marginStart = dpToPx(4)
            }
            if (i == tabs.childCount - 1) {
                params.marginEnd = dpToPx(4)
            }
            tab.layoutParams = params
            binding.tabLayout.requestLayout();
        }

        // The header card is flat while the list sits at its top and raised once scrolled, using
        // 55 on API 28+ and 5 below.
        finishedOrdersFragment.onScrolledToTop = {
            binding.cardView.cardElevation =
                if (it) 0f else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 55f else 5f
        }

        finishedOrdersFragment.adapter.itemClick = {
            val action = ActionOrderHistoryToDetail(it)
            runSafely(finishedOrdersFragment) {
                // navController is set at the start of onViewCreated, before any click can arrive.
                navController.navigate(action)
            }
        }

        cancelledOrdersFragment.onScrolledToTop = {
            binding.cardView.cardElevation =
                if (it) 0f else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 55f else 5f
        }

        cancelledOrdersFragment.adapter.itemClick = {
            val action = ActionOrderHistoryToDetail(it)
            runSafely(cancelledOrdersFragment) {
                navController.navigate(action)
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FragmentStateAdapter tags its pages "f" + item id; reuse the ones restored here.
        (childFragmentManager.findFragmentByTag("f0") as? InnerOrdersFragment)?.let {
            finishedOrdersFragment = it
        }
        (childFragmentManager.findFragmentByTag("f1") as? InnerOrdersFragment)?.let {
            cancelledOrdersFragment = it
        }
        // Runs in the fragment's lifecycle scope, so collection stops when the fragment is
        // destroyed. cachedIn keeps the loaded pages in the view model's scope, and collectLatest
        // drops an older PagingData as soon as a newer one arrives.
        lifecycleScope.launch {
            viewModelDelegate.repository.getCompletedOrders(preferences.getUserId().toInt())
                .cachedIn(viewModelDelegate.viewModelScope)
                .collectLatest {
                    // submitData suspends while this generation is shown; it hands data to
                    // whichever fragment the field names at collection time.
                    finishedOrdersFragment.adapter.submitData(it)
                }
        }
        lifecycleScope.launch {
            viewModelDelegate.repository.getCanceledOrders(preferences.getUserId().toInt())
                .cachedIn(viewModelDelegate.viewModelScope)
                .collectLatest {
                    cancelledOrdersFragment.adapter.submitData(it)
                }
        }
    }


    /**
     * Toolbar back button: pops the host's back stack through the navController set in
     * onViewCreated.
     */
    class NavigationClickListener(
        private val toolbar: Toolbar,
        private val fragment: OrdersHistoryFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            fragment.navController.popBackStack()
        }
    }

}
