/*
 * Shows a company's employees, lets the user add one through a bottom sheet, and drops one from
 * the list after the detail dialog's delete action. onViewCreated either opens the add sheet at
 * once, when the navigation argument says there are no clients, or asks the view model for page
 * zero. It then observes two results. List results are appended to a local list and handed to a
 * freshly built adapter. Add results pass through manageNewEmployeeState, which relays them to the
 * open sheet and, on success, clears the list and reloads page zero.
 */
package uz.mytaxi.feature.corporate.ui.employee.ui

import java.util.Locale
import adapter.EmployeeAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.zenvinia.mytaxi.R
import ui.common.ErrorState
import ui.common.EventObserver
import ui.common.LoadingState
import ui.common.SuccessState
import common.getNewEmployeeJsonObject
import errortoast.ErrorToast
import extensions.toLocalizedMessage
import corporate.employee.EmployeeFragmentArgs
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.CorporateCompanyPreferences
import preferences.UserPreferences
import successtoast.SuccessToast
import uz.mytaxi.error_message.ErrorMessageManager
import uz.mytaxi.feature.corporate.data.models.Employee
import uz.mytaxi.feature.corporate.data.models.EmployeeListResponse
import uz.mytaxi.feature.corporate.databinding.FragmentEmployeeBinding
import uz.mytaxi.feature.corporate.ui.employee.viewmodel.EmployeeViewModel
import uz.mytaxi.feature.corporate.util.Status
import uz.mytaxi.feature.corporate.util.applyAlternativeBackArrowColor
import app.ui.counter.Resource
import okhttp3.ResponseBody

class EmployeeFragment : Fragment(R.layout.fragment_employee) {
    private val binding: FragmentEmployeeBinding by viewBinding(FragmentEmployeeBinding::bind)
    private val viewModel: EmployeeViewModel by viewModel()
    private lateinit var showEmployeeInfoFragment: ShowEmployeeInfoFragment
    /**
     * Count shown in tvEmployeeCount; it starts from args.clientsCount and is then only changed
     * locally, incremented on a successful add and decremented on delete.
     */
    private var employeeCount = 0
    /**
     * Accumulates employees across list responses; it is replaced with an empty list before each
     * reload so earlier rows are not duplicated.
     */
    private var employees = ArrayList<Employee>()
    private lateinit var employeeAdapter: EmployeeAdapter
    /**
     * Page number sent with each getEmployees request; it is set back to 0 before every full
     * reload.
     */
    private var pageIndex = 0
    private var employeeListResponse: EmployeeListResponse? = null
    /**
     * Created up front so manageNewEmployeeState always has a sheet to update;
     * showAddEmployeeBottomSheet swaps in a new instance each time.
     */
    private var addEmployeeFragment = AddEmployeeBottomSheetFragment()
    private val args: EmployeeFragmentArgs by navArgs()
    private val companyRepository: UserPreferences by inject()
    private val companyIdProvider: CorporateCompanyPreferences by inject()
    private val errorMessageManager: ErrorMessageManager by inject()

    /**
     * SUCCESS hides the shimmer and progress bar and shows the list; LOADING shows the shimmer
     * with the list still visible; ERROR falls into the empty branch and leaves the views as they
     * are.
     */
    private fun updateStatus(status: Status) {
        when (status) {
            Status.SUCCESS -> {
                binding.shimmerContainer.stopShimmer()
                binding.shimmerContainer.visibility = View.GONE
                binding.rvEmployee.visibility = View.VISIBLE
                binding.pbEmployee.visibility = View.GONE
            }

            Status.LOADING -> {
                binding.shimmerContainer.startShimmer()
                binding.shimmerContainer.visibility = View.VISIBLE
                binding.rvEmployee.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Takes Any, so a value that is not one of the three state types is ignored; every branch
     * forwards its state to the current add sheet.
     */
    private fun manageNewEmployeeState(state: Any) {
        when (state) {
            is ErrorState -> {
                // The lookup answers through a callback. A found model is localized with the
                // user's language, and a null localized message shows nothing; an unknown error
                // shows the raw message both as a toast and in the sheet.
                errorMessageManager.getErrorMessage(state.message) { errorModel ->
                    if (errorModel != null) {
                        errorModel.toLocalizedMessage(Locale(companyRepository.getLanguage()))?.let { message ->
                            ErrorToast(requireContext(), message).show()
                        }
                        errorModel.toLocalizedMessage(Locale(companyRepository.getLanguage()))?.let { message ->
                            addEmployeeFragment.updateState(ErrorState(message))
                        }
                    } else {
                        ErrorToast(requireContext(), state.message).show()
                        addEmployeeFragment.updateState(ErrorState(state.message))
                    }
                }
            }
            is SuccessState -> {
                val message = state.message
                SuccessToast(requireContext(), getString(R.string.add_new_employee_success)).show()
                addEmployeeFragment.updateState(SuccessState(message))
                // A new adapter, an empty list and page 0 make the reload replace the old rows
                // rather than append to them.
                setupAdapter()
                pageIndex = 0
                employees = ArrayList()
                val id = companyIdProvider.getCompanyId()
                viewModel.getEmployees(id, pageIndex)
            }
            is LoadingState -> {
                addEmployeeFragment.updateState(LoadingState(state.message))
            }
        }
    }

    /**
     * Builds a new adapter on every call, so each list refresh rebinds the RecyclerView; tapping a
     * row opens the info dialog with the employee stored under the "employee" key.
     */
    private fun setupAdapter() {
        employeeAdapter = EmployeeAdapter(
            EmployeeAdapter.EmployeeClickListener { employee ->
                showEmployeeInfoFragment = ShowEmployeeInfoFragment().apply {
                    arguments = Bundle().apply { putParcelable("employee", employee) }
                }
                showEmployeeInfoFragment.show(
                    childFragmentManager,
                    "show_employee_info_fragment",
                )

                // The delete listener is registered right after show, on the dialog instance built
                // for that tapped employee.
                showEmployeeInfoFragment.setDeleteClickListener {
                    Snackbar.make(
                        binding.root,
                        getString(R.string.employee_success_delete),
                        Snackbar.LENGTH_SHORT,
                    ).show()
                    val index = employee.id
                    // Adjusted locally, not read from the server: with 5 shown, one delete
                    // displays 4.
                    employeeCount--
                    binding.tvEmployeeCount.text = employeeCount.toString()

                    // Removes only the first entry whose id matches, then stops, so iteration
                    // never continues over the shortened list.
                    for (indexInList in 0 until employees.size) {
                        if (employees[indexInList].id == index) {
                            employees.removeAt(indexInList)
                            break
                        }
                    }
                    // The edited list is handed to a newly built adapter rather than to the
                    // existing one.
                    setupAdapter()
                    employeeAdapter.submitList(employees)
                }
            },
        )
        binding.rvEmployee.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvEmployee.adapter = employeeAdapter
        binding.nvEmployee.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            },
        )
    }

    fun showAddEmployeeBottomSheet() {
        // A fresh sheet per opening, so state updates reach the sheet the user sees.
        addEmployeeFragment = AddEmployeeBottomSheetFragment()
        addEmployeeFragment.show(
            childFragmentManager,
            "add_employee_bottom_sheet",
        )
        // On submit, the sheet's model becomes a JSON body with a UTF-8 JSON media type and is
        // posted for the stored company id.
        addEmployeeFragment.setBehavior { model ->
            val id = companyIdProvider.getCompanyId()
            viewModel.addNewEmployee(
                id,
                getNewEmployeeJsonObject(model).toString()
                    .toRequestBody("application/json; charset=utf-8".toMediaType()),
            )
        }
    }

    /**
     * The search item navigates but still returns false; only the home arrow reports the event as
     * consumed, after popping the back stack.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_search) {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_employeeFragment_to_searchEmployeeFragment))
        }
        if (item.itemId == android.R.id.home) {
            findNavController().popBackStack()
            return true
        }
        return false
    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.applyAlternativeBackArrowColor()
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Without this the fragment's options-menu callbacks below would not be called.
        setHasOptionsMenu(true)
        pageIndex = 0
        employees = arrayListOf()
        // With zero clients nothing is fetched: the add sheet opens and SUCCESS hides the loading
        // shimmer.
        when (args.clientsCount) {
            0 -> {
                showAddEmployeeBottomSheet()
                updateStatus(Status.SUCCESS)
            }
            else -> {
                val id = companyIdProvider.getCompanyId()
                viewModel.getEmployees(id, pageIndex)
            }
        }
        employeeCount = args.clientsCount
        binding.tvEmployeeCount.text = employeeCount.toString()

        // Each success with non-null data appends that response's employees; null employees add
        // nothing.
        viewModel.employeesResult.observe(
            viewLifecycleOwner,
        ) { d ->
            when (d.status) {
                Status.SUCCESS -> {
                    d.data?.let { response ->
                        val result = response.employees
                        setupAdapter()
                        employeeListResponse = d.data
                        // For example, after 3 rows are loaded an add clears the list, and a
                        // reload returning 4 rows shows 4, not 7.
                        employees.addAll(result.orEmpty())
                        employeeAdapter.submitList(employees)
                        updateStatus(Status.SUCCESS)
                    }
                }
                Status.ERROR -> {
                    updateStatus(Status.ERROR)
                    Toast.makeText(context, d.message.toString(), Toast.LENGTH_SHORT).show()
                }
                Status.LOADING -> {
                    updateStatus(Status.LOADING)
                }
            }
        }
        // A successful add updates the sheet and starts the reload, then bumps the counter, e.g. 3
        // to 4; an error with a null message is dropped.
        viewModel.addEmployeeResult.observe(
            viewLifecycleOwner,
            EventObserver<Resource<ResponseBody>> { d ->
                when (d.status) {
                    Status.SUCCESS -> {
                        manageNewEmployeeState(SuccessState("Success"))
                        employeeCount++
                        binding.tvEmployeeCount.text = employeeCount.toString()
                    }
                    Status.ERROR -> {
                        d.message?.let { message ->
                            manageNewEmployeeState(ErrorState(message))
                        }
                    }
                    Status.LOADING -> {
                        manageNewEmployeeState(LoadingState("loading"))
                    }
                }
            },
        )
        binding.addEmployee.setOnClickListener {
            showAddEmployeeBottomSheet()
        }
        // Guarantees employeeAdapter is set before any observer result or row click uses it.
        setupAdapter()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates through the activity's inflater; the menu supplies the search item handled in
        // onOptionsItemSelected.
        requireActivity().menuInflater.inflate(R.menu.employee_menu, menu)
    }
}
