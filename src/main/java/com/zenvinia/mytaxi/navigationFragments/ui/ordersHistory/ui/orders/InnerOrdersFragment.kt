/*
 * Shows a paged order history in a RecyclerView with a retry footer, pull-to-refresh and a shimmer
 * placeholder, driven by the load states of OrdersHistoryAdapter. onViewCreated wires the adapter,
 * spacing, scroll listeners and a load-state listener, and onDestroyView removes that listener
 * again. The needsRefresh flag and the onScrolledToTop callback are shared with outside callers:
 * resetList and an upward scroll at the top both set the flag to true.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.orders

import aa.ApiErrorMapper
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.adapter.OrdersHistoryAdapter
import java.io.IOException
import java.net.ConnectException
import l6.NumberUtils
import org.koin.android.ext.android.inject
import adapter.LoadStateFooterAdapter
import app.binding.RefreshShimmerBinding
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator as VerticalOverScrollEffect
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter as RecyclerViewOverScrollAdapter
import app.common.PreferenceStorage
import app.nav.orderhistory.OrdersScrollListener
import app.ui.counter.SpacingItemDecoration

class InnerOrdersFragment : Fragment(R.layout.fragment_history_orders) {

    private val binding by viewBinding(RefreshShimmerBinding::bind)
    private val preferenceStorage: PreferenceStorage by inject()
    /**
     * Lazy so the injected PreferenceStorage is read only when the adapter is first built; the
     * adapter is a fragment field and so outlives each view.
     */
    private val orderAdapter by lazy { OrdersHistoryAdapter(preferenceStorage) }
    val adapter: OrdersHistoryAdapter get() = orderAdapter
    /**
     * The footer's retry button calls the paging adapter's retry, which repeats the failed load.
     */
    private val orderLoadStateAdapter = LoadStateFooterAdapter(orderAdapter::retry)
    var needsRefresh = true
    var onScrolledToTop: (Boolean) -> Unit = {}
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    fun resetList() {
        // Guards binding access: before the fragment is attached there is no view to scroll.
        if (isAdded) {
            binding.listView.scrollToPosition(0)
            needsRefresh = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reports the current flag right away, so the receiver learns the state before any scroll
        // happens.
        onScrolledToTop.invoke(needsRefresh)
        binding.apply {
            listView.adapter = orderAdapter.withLoadStateFooter(orderLoadStateAdapter)
            listView.addItemDecoration(
                SpacingItemDecoration(
                    NumberUtils.dpToPx(12),
                    NumberUtils.dpToPx(12)
                )
            )

            refreshLayout.setOnRefreshListener { orderAdapter.refresh() }

            listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Fires only when the list cannot scroll further up and the user is still
                    // moving upward (dy < 0), that is, pulling at the top.
                    if (!recyclerView.canScrollVertically(-1)) {
                        if (dy < 0) {
                            onScrolledToTop.invoke(true)
                            needsRefresh = true
                        }
                    }
                }
            })

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                listView.setOnScrollChangeListener(
                    OrdersScrollListener(this@InnerOrdersFragment),
                )
            }

            val listener: (CombinedLoadStates) -> Unit = { loadState ->
                if (loadState.refresh is LoadState.Loading) {
                    emptyText.isGone = true
                } else {
                    // Empty only when paging has ended and nothing was loaded: for example,
                    // endOfPaginationReached true with itemCount 0 shows emptyText.
                    val isListEmpty = loadState.append.endOfPaginationReached
                            && orderAdapter.itemCount < 1

                    shimmerLayout.isGone = true
                    refreshLayout.isRefreshing = false

                    // An error in append wins over one in prepend, which wins over one in refresh;
                    // only one toast is shown per callback.
                    val errorState = loadState.append as? LoadState.Error
                        ?: loadState.prepend as? LoadState.Error
                        ?: loadState.refresh as? LoadState.Error

                    errorState?.let {
                        when (it.error) {
                            is IOException, is ConnectException -> {
                                ApiErrorMapper.showToastRes(R.string.noConnection, this@InnerOrdersFragment)
                            }
                            else -> {
                                ApiErrorMapper.showToast(this@InnerOrdersFragment, it.error.message.toString())
                            }
                        }
                    }
                    emptyText.isVisible = isListEmpty
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        listView.overScrollMode = View.OVER_SCROLL_NEVER
                    }
                    // Once items are shown without error, pull-to-refresh is switched off.
                    if (!isListEmpty && errorState == null) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            // Attaches an elastic over-scroll effect to the list
                            VerticalOverScrollEffect(RecyclerViewOverScrollAdapter(listView))
                        }
                        refreshLayout.isEnabled = false
                        refreshLayout.isRefreshing = false
                    }
                }
            }
            orderAdapter.addLoadStateListener(listener)
            // Kept so onDestroyView can detach exactly this listener.
            loadStateListener = listener
        }
    }

    override fun onDestroyView() {
        // The listener captures views of the destroyed binding; removing it stops the longer-lived
        // adapter from updating them.
        loadStateListener?.let { orderAdapter.removeLoadStateListener(it) }
        loadStateListener = null
        super.onDestroyView()
    }
}
