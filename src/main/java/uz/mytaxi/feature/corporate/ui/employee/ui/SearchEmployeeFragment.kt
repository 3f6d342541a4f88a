/*
 * Shows a company's employees in a paged list with a search box. The first page loads when the
 * view is created, and later pages load when the scroll view reaches its exact bottom. Page
 * results and search results both append to the shared `employees` list, rebuild the adapter and
 * resubmit that list, while `hasNextPage`, `loadingFlag` and `currentPage` gate the next request.
 * Tapping a row opens a detail dialog whose delete callback removes the employee locally. Two
 * view-state helpers toggle shimmer, list, progress bar and empty text, and `searchActive` picks
 * which helper handles search results; the text watcher is handed this fragment.
 */
package uz.mytaxi.feature.corporate.ui.employee.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.snackbar.Snackbar
import com.zenvinia.mytaxi.R

import adapter.EmployeeAdapter

import corporate.employee.SearchEmployeeTextWatcher

import data.dto.SearchEmployeeResponse

import uz.mytaxi.core.util.view.hideKeyboard
import uz.mytaxi.core.util.view.showKeyboard

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import preferences.CorporateCompanyPreferences

import ui.common.EventObserver
import app.ui.counter.Resource

import uz.mytaxi.feature.corporate.data.models.Employee
import uz.mytaxi.feature.corporate.data.models.EmployeeListResponse
import uz.mytaxi.feature.corporate.databinding.FragmentSearchEmployeeBinding
import uz.mytaxi.feature.corporate.ui.employee.viewmodel.SearchEmployeeViewModel
import uz.mytaxi.feature.corporate.util.Status

class SearchEmployeeFragment : Fragment(R.layout.fragment_search_employee) {

    val binding by viewBinding(FragmentSearchEmployeeBinding::bind)
    val viewModel: SearchEmployeeViewModel by viewModel()
    val lazyInjected: CorporateCompanyPreferences by inject()
    /**
     * Single backing list for both paged and searched results; this class only appends to it or
     * removes a deleted entry, and it resubmits the same instance after each change.
     */
    @JvmField var employees = arrayListOf<Employee>()
    private lateinit var employeeAdapter: EmployeeAdapter
    private lateinit var showEmployeeInfoFragment: ShowEmployeeInfoFragment
    @JvmField var searchQuery = ""
    /**
     * Set just before a scroll-triggered request and cleared on SUCCESS or ERROR, so repeated
     * bottom-of-scroll events send only one request at a time.
     */
    @JvmField var loadingFlag = false
    /**
     * An offset, not a page index: it starts at 0 and grows by 20 per scroll load, so the third
     * request asks for offset 40.
     */
    @JvmField var currentPage = 0
    private var hasNextPage = false
    @JvmField var searchActive = false

    private fun setupAdapter() {
        // Each call builds a fresh, empty adapter, attaches it and replaces the scroll listener,
        // so every caller submits `employees` right afterwards.
        employeeAdapter = EmployeeAdapter(
            EmployeeAdapter.EmployeeClickListener {
                showEmployeeInfoFragment = ShowEmployeeInfoFragment()
                val bundle = Bundle()
                bundle.putParcelable("employee", it)
                showEmployeeInfoFragment.arguments = bundle
                showEmployeeInfoFragment.show(
                    childFragmentManager,
                    "show_employee_info_fragment_search"
                )
                // Looks the deleted employee up by id rather than by row position; an id that is
                // not found gives -1 and leaves the list unchanged.
                showEmployeeInfoFragment.setOnDeleteEmployeeListener {
                    Snackbar.make(
                        binding.root,
                        getString(R.string.employee_success_delete),
                        Snackbar.LENGTH_SHORT
                    ).show()
                    val position = getPositionByID(it.id)
                    if (position != -1) {
                        employees.removeAt(position)
                    }
                    setupAdapter()
                    // The new adapter has no earlier list, so it shows the shortened list from
                    // scratch rather than comparing it with what was displayed.
                    employeeAdapter.submitList(employees)
                }
            }
        )
        binding.rvEmployee.layoutManager =
            LinearLayoutManager(requireContext())
        binding.rvEmployee.adapter = employeeAdapter
        binding.nvEmployee.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
                val view: View? = v.getChildAt(v.childCount - 1) as View?
                val diff: Int = (view?.bottom ?: 0) - (v.height + scrollY)

                if (diff == 0) {
                    if (hasNextPage) {
                        if (loadingFlag.not()) {
                            loadingFlag = true
                            currentPage += 20
                            viewModel.getEmployees(lazyInjected.getCompanyId(), currentPage)
                        }
                    }
                }
            }
        )
    }

    /**
     * Linear scan returning the first index whose id matches, or -1 when the list is empty or has
     * no match.
     */
    private fun getPositionByID(employeeId: Int): Int {
        for (i in 0 until employees.size) {
            if (employees[i].id == employeeId) {
                return i
            }
        }
        return -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Needed so `onOptionsItemSelected` receives the toolbar's up arrow.
        setHasOptionsMenu(true)
        // Leaves the screen like the up arrow does, but without hiding the keyboard.
        binding.imgRemove.setOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }
        binding.edtSearch.addTextChangedListener(SearchEmployeeTextWatcher(this))
        searchActive = false
        binding.edtSearch.showKeyboard()
        // Initial request at offset 0; `currentPage` stays 0, so the first scroll load asks for
        // offset 20.
        viewModel.getEmployees(lazyInjected.getCompanyId(), 0)
        // On SUCCESS, a non-null employee list is appended and its `next` flag is stored; a null
        // list changes no data but still clears `loadingFlag`. `updateListState` has no ERROR
        // branch, so on error only the toast is visible.
        viewModel.employees.observe(viewLifecycleOwner, {
            when (it.status) {
                Status.SUCCESS -> {
                    (it.data as EmployeeListResponse?)?.employees?.let { pageEmployees ->
                        setupAdapter()
                        employees.addAll(pageEmployees)
                        employeeAdapter.submitList(employees)
                        hasNextPage = (it.data as EmployeeListResponse).next
                    }
                    loadingFlag = false
                    updateListState(Status.SUCCESS)
                }
                Status.LOADING -> {
                    updateListState(Status.LOADING)
                }
                Status.ERROR -> {
                    loadingFlag = false
                    updateListState(Status.ERROR)
                    Toast.makeText(context, it.message.toString(), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        })
        // While `searchActive` is true, LOADING and ERROR go to `updateListState`, which ignores
        // ERROR; otherwise they go to `updateSearchState`.
        viewModel.searchResult.observe(
            viewLifecycleOwner,
            EventObserver<Resource<SearchEmployeeResponse>> {
                when (it.status) {
                    Status.LOADING -> {
                        if (searchActive) {
                            updateListState(Status.LOADING)
                        } else {
                            updateSearchState(Status.LOADING)
                        }
                    }
                    Status.ERROR -> {
                        val status = Status.ERROR
                        if (searchActive) {
                            updateListState(status)
                        } else {
                            updateSearchState(status)
                        }
                    }
                    Status.SUCCESS -> {
                        // The empty state stays visible unless the response carries employees
                        updateSearchState(Status.ERROR)
                        (it.data as SearchEmployeeResponse?)?.employees
                            ?.let { pageEmployees ->
                                setupAdapter()
                                employees.addAll(pageEmployees)
                                employeeAdapter.submitList(employees)
                                // Search results do not touch `currentPage`, so a later scroll
                                // load continues from the paged offset while `hasNextPage` comes
                                // from the search response.
                                hasNextPage = (it.data as SearchEmployeeResponse).next
                                if (searchActive) {
                                    updateListState(Status.SUCCESS)
                                } else {
                                    updateSearchState(Status.SUCCESS)
                                }
                            }
                    }
                }
            })
    }

    /**
     * Its LOADING case keeps the list visible under the shimmer, so rows already loaded stay on
     * screen. Only SUCCESS hides `pbEmployee`.
     */
    private fun updateListState(status: Status) {
        when (status) {
            Status.SUCCESS -> {
                binding.shimmerContainer.stopShimmer()
                binding.shimmerContainer.visibility = View.GONE
                binding.tvEmptyResponse.visibility = View.GONE
                binding.rvEmployee.visibility = View.VISIBLE
                binding.pbEmployee.visibility = View.GONE
            }
            Status.LOADING -> {
                binding.shimmerContainer.startShimmer()
                binding.shimmerContainer.visibility = View.VISIBLE
                binding.rvEmployee.visibility = View.VISIBLE
                binding.tvEmptyResponse.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Its LOADING case hides the list, unlike `updateListState`. Its ERROR case shows the
     * empty-response text, which the search observer applies first on SUCCESS.
     */
    private fun updateSearchState(status: Status) {
        when (status) {
            Status.SUCCESS -> {
                binding.shimmerContainer.stopShimmer()
                binding.shimmerContainer.visibility = View.GONE
                binding.rvEmployee.visibility = View.VISIBLE
                binding.pbEmployee.visibility = View.GONE
                binding.tvEmptyResponse.visibility = View.GONE
            }
            Status.ERROR -> {
                binding.shimmerContainer.stopShimmer()
                binding.shimmerContainer.visibility = View.GONE
                binding.rvEmployee.visibility = View.GONE
                binding.tvEmptyResponse.visibility = View.VISIBLE
            }
            Status.LOADING -> {
                binding.shimmerContainer.startShimmer()
                binding.shimmerContainer.visibility = View.VISIBLE
                binding.rvEmployee.visibility = View.GONE
                binding.tvEmptyResponse.visibility = View.GONE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Pops the back stack before hiding the keyboard through `view`; if `view` is null
                // by then, hiding is skipped. Returning true marks the item as handled.
                NavHostFragment.findNavController(this).popBackStack()
                view?.hideKeyboard()
                true
            }
            else -> false
        }
    }
}
