/*
 * Shows a corporate company's dashboard: its name, an animated balance and a paged list of today's
 * orders, with links to orders, employees, reports and support. onViewCreated requests company
 * info for the stored company id, sends the view model's results to setupObservers, and feeds
 * pagingData into the order adapter. A load-state listener switches between the shimmer, the list
 * and the empty view, and turns the bottom-sheet transition on or off; onDestroyView removes that
 * listener. Each Success state saves the name and balance in companyStorage, so Error and Offline
 * states can show the last known values again.
 */
package uz.mytaxi.feature.corporate.ui.main

import adapter.LoadStateAdapter as OrdersLoadStateAdapter
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.corporate.navigation.CorporateMainToEmployeeAction
import app.corporate.navigation.CorporateMainToReportAction
import app.corporate.navigation.CorporateMainViewModel
import app.corporate.navigation.OrderDetailNavAction
import app.dialogs.ClickDialog
import app.ui.counter.SpacingItemDecoration as ItemSpacing
import app.ui.counter.HeaderView as ViewState
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import data.dto.Company
import dimens.dpToPx
import extensions.showMessage
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import preferences.CorporateCompanyPreferences
import uz.mytaxi.core.util.fragment.addRepeatingJob
import uz.mytaxi.feature.corporate.data.models.Order
import uz.mytaxi.feature.corporate.databinding.FragmentCorporateMainBinding
import uz.mytaxi.feature.corporate.ui.adapter.OrderTodayAdapter
import uz.mytaxi.feature.corporate.util.animateValue
import uz.mytaxi.feature.corporate.util.numberFormat
import uz.mytaxi.feature.corporate.util.openUrl
import uz.mytaxi.feature.corporate.util.runSafely
import uz.mytaxi.feature.corporate.util.setTouchAlpha

class CorporateMainFragment : Fragment(R.layout.fragment_corporate_main) {
    private lateinit var navController: NavController
    private val companyStorage by inject<CorporateCompanyPreferences>()
    private val viewModel: CorporateMainViewModel by viewModel()

    private val orderAdapter = OrderTodayAdapter()
    /**
     * Holds the last balance shown. It starts at 0, so the first Success animates from 0 up to the
     * loaded value, for example from 0 to 150000.
     */
    private var balance = 0
    /**
     * Stays null until the first Success; while it is null, clicking reports does nothing.
     */
    private var reportId: String? = null
    /**
     * Set from clientsCount on each Success and 0 until then, so an early employees click goes
     * through the dialog.
     */
    private var employeeCount = 0
    /**
     * Kept so onDestroyView can remove the exact lambda added to orderAdapter, which is a fragment
     * field and outlives the view.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null
    private val binding by viewBinding(FragmentCorporateMainBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be set before any click handler runs, because every navigation goes through
        // navController.
        navController = Navigation.findNavController(view)

        // Initial load
        viewModel.getCompanyInfo(companyStorage.getCompanyId())

        // Observe company data
        viewModel.results.observe(viewLifecycleOwner) { setupObservers(it) }

        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_refresh_anim)

        with(binding) {
            shimmerOrders.startShimmer()
            tvAllTrips.setTouchAlpha()
            // Stays disabled until the load-state listener finds a non-empty order list.
            root.getTransition(R.id.bottom_sheet_transition).setEnable(false)
            // The footer's retry callback re-runs the failed paging load on orderAdapter.
            rvOrders.adapter = orderAdapter.withLoadStateFooter(OrdersLoadStateAdapter { orderAdapter.retry() })
            rvOrders.addItemDecoration(ItemSpacing(12.dpToPx(), 16.dpToPx()))

            // Click
            binding.tvAllTrips.setOnClickListener {
                runSafely { navController.navigate(R.id.action_corporateMainFragment_to_ordersFragment) }
            }
            tvEmployees.setTouchAlpha()
            binding.tvEmployees.setOnClickListener {
                // With zero known employees, navigation runs inside the ClickDialog callback
                // instead of at once; otherwise it navigates directly. Both paths pass the current
                // count.
                if (employeeCount == 0)
                    ClickDialog(requireContext()) {
                        runSafely {
                            val action = CorporateMainToEmployeeAction(employeeCount)
                            navController.navigate(action)
                        }
                    }.show()
                else runSafely {
                    val action = CorporateMainToEmployeeAction(employeeCount)
                    navController.navigate(action)
                }
            }
            tvReports.setOnClickListener {
                // Returns early until a Success has supplied a report id.
                val id = reportId ?: return@setOnClickListener
                val action = CorporateMainToReportAction(id)
                runSafely { navController.navigate(action) }
            }
            tvReports.setTouchAlpha()
            tvSupport.setOnClickListener { openUrl("https://links.example/support") }
            tvSupport.setTouchAlpha()
            toolbar.setNavigationOnClickListener { navController.popBackStack() }

            // Update
            binding.imgUpdate.setOnClickListener {
                // Refreshes both the company info and the paged orders; the rotate animation only
                // gives visual feedback.
                binding.imgUpdate.startAnimation(animation)
                viewModel.getCompanyInfo(companyStorage.getCompanyId())
                orderAdapter.refresh()
            }

            // Load adapters
            viewLifecycleOwner.addRepeatingJob(Lifecycle.State.CREATED) {
                // collectLatest drops submission of an older PagingData when a newer one arrives,
                // and the job restarts whenever the view lifecycle reaches CREATED.
                viewModel.pagingData.collectLatest(orderAdapter::submitData)
            }
            shimmerOrders.startShimmer()
            shimmerOrders.isVisible = true
            // Only the refresh state drives this UI; append and prepend loading leave it
            // unchanged.
            val listener: (CombinedLoadStates) -> Unit = { state ->
                val loading = state.refresh is LoadState.Loading
                val shimmer = binding.shimmerOrders
                if (loading) {
                    shimmer.startShimmer()
                    shimmer.isInvisible = false
                    emptyList.isVisible = false
                    rvOrders.isVisible = false
                } else {
                    shimmer.stopShimmer()
                    shimmer.isInvisible = true
                    // The list counts as empty only when the append end is reached with no items.
                    // For example, end reached with 0 items shows emptyList, hides rvOrders and
                    // disables the transition; with 3 items the list stays visible.
                    val empty = state.append.endOfPaginationReached && orderAdapter.itemCount < 1
                    root.getTransition(R.id.bottom_sheet_transition).setEnable(!empty)
                    rvOrders.isVisible = !empty
                    emptyList.isVisible = empty
                }
            }
            loadStateListener = listener
            orderAdapter.addLoadStateListener(listener)
            orderAdapter.onItemClick = { order: Order ->
                val sendData = OrderDetailNavAction(order)
                runSafely { navController.navigate(sendData) }
            }
        }
    }

    override fun onDestroyView() {
        // Removed before super so the listener, which touches binding, cannot run after the view
        // is gone.
        loadStateListener?.let(orderAdapter::removeLoadStateListener)
        loadStateListener = null
        super.onDestroyView()
    }

    /**
     * Maps each company view state to the UI; Loading changes nothing.
     */
    private fun setupObservers(e: ViewState<Company>) {
        when (e) {
            is ViewState.Success -> with(binding) {
                val data = e.data as Company
                employeeCount = data.clientsCount
                reportId = data.createdDate
                // Animates only when the balance changed. Otherwise it writes the formatted value
                // directly, so an unchanged 5000 appears through sum_format with
                // 5000.numberFormat().
                if (data.balance != balance) {
                    tvBalanceValue.animateValue(balance, data.balance)
                    balance = data.balance
                } else binding.tvBalanceValue.text =
                    getString(R.string.sum_format, balance.numberFormat())
                // Saves name and balance for showErrorState to reuse.
                with(companyStorage) {
                    this.companyName = data.name
                    this.balance = data.balance
                }
                tvCompanyName.text = data.name
            }
            is ViewState.Loading -> Unit
            is ViewState.Error -> showErrorState()
            // Shows a no-connection message, then falls back in the same way as Error.
            ViewState.Offline -> {
                R.string.noConnection.showMessage(this)
                showErrorState()
            }
        }
    }

    /**
     * Fills name and balance from the values companyStorage holds, which a Success stores.
     */
    private fun showErrorState() {
        with(binding) {
            tvCompanyName.text = companyStorage.companyName
            tvBalanceValue.text =
                getString(R.string.sum_format, companyStorage.balance.numberFormat())
        }
    }
}
