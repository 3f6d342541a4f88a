/*
 * Shows a paged list of orders with a loading footer, pull-to-refresh and a tap that opens the
 * order's details. Pages flow from the view model into the adapter, and the adapter's load-state
 * callbacks drive the shimmer, the refresh spinner, the empty-list text and error messages. The
 * load-state listener is added in onViewCreated and removed in onDestroyView, because the adapter
 * is a fragment field and outlives each view.
 */
package uz.mytaxi.feature.corporate.ui.orders

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import app.ui.counter.SpacingItemDecoration
import dimens.dpToPx
import extensions.showMessage
import java.io.IOException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import adapter.LoadStateAdapter as FooterLoadStateAdapter
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.orders.navigation.OrderDetailAction
import app.orders.navigation.PagingViewModel
import uz.mytaxi.feature.corporate.databinding.FragmentOrdersBinding
import uz.mytaxi.feature.corporate.ui.adapter.OrderAdapter
import uz.mytaxi.feature.corporate.util.runSafely

class OrdersFragment : Fragment(R.layout.fragment_orders) {

    private val binding: FragmentOrdersBinding by viewBinding(FragmentOrdersBinding::bind)

    private lateinit var navController: NavController

    private val adapter = OrderAdapter(get())
    private val orderLoadStateAdapter = FooterLoadStateAdapter(adapter::retry)
    private val viewModel: PagingViewModel by viewModel()

    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        with(binding) {
            rvOrders.adapter = adapter.withLoadStateFooter(orderLoadStateAdapter)
            rvOrders.addItemDecoration(SpacingItemDecoration(12.dpToPx(), 12.dpToPx()))
            toolbar.setNavigationOnClickListener { navController.navigateUp() }

            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest drops an unfinished submitData when newer paging data arrives, and
                // the view lifecycle scope stops collection when the view is destroyed.
                viewModel.pagedItems.collectLatest { adapter.submitData(it) }
            }

            swipeRefresh.setOnRefreshListener { adapter.refresh() }

            val listener: (CombinedLoadStates) -> Unit = listener@{
                // During a refresh only the empty text is hidden, so the shimmer and the spinner
                // keep their current state.
                if (it.refresh is LoadState.Loading) {
                    tvEmptyList.isVisible = false
                    return@listener
                }

                // The list counts as empty only when appending has reached the end with no items,
                // for example endOfPaginationReached true and itemCount 0.
                val showListEmpty = it.append.endOfPaginationReached && adapter.itemCount < 1
                shimmerOrders.isVisible = false
                swipeRefresh.isRefreshing = false

                // An append error is taken first, then prepend, then refresh, so each callback
                // shows at most one message.
                val error = it.append as? LoadState.Error
                    ?: it.prepend as? LoadState.Error
                    ?: it.refresh as? LoadState.Error
                error?.let {
                    if (it.error is IOException) {
                        R.string.noConnection.showMessage(this@OrdersFragment)
                    } else {
                        showMessage(it.error.message.toString())
                    }
                }

                tvEmptyList.isVisible = showListEmpty
                rvOrders.isGone = showListEmpty
            }
            // The same listener instance is kept so onDestroyView can remove it.
            loadStateListener = listener
            adapter.addLoadStateListener(listener)

            adapter.onItemClick = { order ->
                val action = OrderDetailAction(order)
                runSafely {
                    navController.navigate(action)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Without this, the listener would keep touching views of a destroyed binding.
        loadStateListener?.let { adapter.removeLoadStateListener(it) }
        loadStateListener = null
        super.onDestroyView()
    }
}
