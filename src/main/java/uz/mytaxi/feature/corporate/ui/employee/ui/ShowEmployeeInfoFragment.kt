/*
 * Shows one employee's details in a bottom sheet and lets the user edit or delete that employee.
 * The employee passed in the arguments supplies the name and id. The id and the stored company id
 * go to EditEmployeeViewModel, whose info, delete and update results are observed here. A fetched
 * EmployeeInfo fills the views and is kept for the edit sheet. A finished update fetches the info
 * again, and a finished delete calls deleteClickListener and closes the sheet, so the host must
 * set that listener before any delete can succeed.
 */
package uz.mytaxi.feature.corporate.ui.employee.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.util3.ClickCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenvinia.mytaxi.R
import ui.common.EventObserver
import ui.common.Formatters
import databinding.FragmentShowEmployeeInfoBinding
import dialog.Dialog as ConfirmationDialog
import listeners.EmployeeUpdateCallback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.AppPreferences
import preferences.CorporateCompanyPreferences
import uz.mytaxi.feature.corporate.util.Status
import corporate.employee.EditEmployeeBottomSheet
import uz.mytaxi.feature.corporate.data.models.Employee
import uz.mytaxi.feature.corporate.data.models.EmployeeInfo
import uz.mytaxi.feature.corporate.data.models.EmployeeUpdateModel
import uz.mytaxi.feature.corporate.ui.employee.viewmodel.EditEmployeeViewModel
import uz.mytaxi.feature.corporate.util.animateValue
import app.ui.counter.Resource
import okhttp3.ResponseBody

internal class ShowEmployeeInfoFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentShowEmployeeInfoBinding
    /**
     * Lateinit and only read after a successful delete, so it must be assigned, directly or
     * through setDeleteClickListener, before the user can confirm a delete, or that read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deleteClickListener: ClickCallback

    private val viewModel: EditEmployeeViewModel by viewModel()
    /**
     * Replaced by a new sheet on every edit click; the update callback reads it to dismiss the
     * sheet it belongs to.
     */
    private lateinit var editEmployeeBottomSheetFragment: EditEmployeeBottomSheet

    private val companyIdProvider: CorporateCompanyPreferences by inject()
    private val dateFormatProvider: AppPreferences by inject()

    /**
     * Stays null until the first successful fetch that carries data, so edit clicks do nothing
     * before then and an update success has no id to fetch again.
     */
    private var employeeInfo: EmployeeInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShowEmployeeInfoBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // From API 33 the typed getParcelable is used; older versions read an untyped Parcelable
        // and safe-cast it, so a value of another type becomes null rather than throwing.
        val employee: Employee? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                "employee",
                Employee::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>("employee") as? Employee
        }

        val companyId = companyIdProvider.getCompanyId()

        // With no employee nothing is requested, so no info result arrives from here and the
        // shimmer started below keeps running.
        if (employee != null) {
            viewModel.fetchEmployeeInfo(
                companyId = companyId,
                employeeId = employee.id
            )
        }

        binding.showEmployeeShimmer.startShimmer()
        binding.tvEmployeeName.text = employee?.name
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        viewModel.getEmployeeInfo().observe(viewLifecycleOwner, EventObserver<Resource<EmployeeInfo>> {
            when (it.status) {
                // an error keeps the placeholder shimmer on screen, same as loading
                Status.ERROR, Status.LOADING -> {
                    setLoadingState(true)
                }
                Status.SUCCESS -> {
                    // A success without data leaves the loading state as it was.
                    if (it.data!=null){
                        setLoadingState(false)
                        val data = it.data as EmployeeInfo
                        binding.tvEmployeePhoneNumber.text = data.phone?.let { phone -> Formatters.formatPhone(phone) }
                        // Counts the balance up from zero to its fetched value.
                        animateValue(binding.tvEmployeeRemainingAmounts,0,data.balance)
                        // An empty string shows dashes; a null value makes the let yield null,
                        // which leaves the text empty.
                        binding.tvEmployeeTimeOfAction.text =
                            if (data.lastActivity == ""){
                                "-----"
                            } else {
                                // Keeps only the first ten characters and formats them for the
                                // app's stored language.
                                data.lastActivity?.substring(0, 10)?.let { date ->
                                    Formatters.formatDate(
                                        date,
                                        dateFormatProvider.getLanguage()
                                    )
                                }
                            }
                        // Only "month" and "once" show a per-period amount; start and end are the
                        // same value, so it is shown without counting up. Any other value, null
                        // included, shows the unlimited label in both fields.
                        if (data.repeatability == "month") {
                            animateValue(binding.tvEmployeeAmountOfEachPeriod,data.amount,data.amount)
                            binding.tvEmployeeRepeatability.text = getString(R.string.monthly)
                        } else if (data.repeatability == "once") {
                            animateValue(binding.tvEmployeeAmountOfEachPeriod,data.amount,data.amount)
                            binding.tvEmployeeRepeatability.text = getString(R.string.once)
                        } else {
                            binding.tvEmployeeAmountOfEachPeriod.text = getString(R.string.unlimit)
                            binding.tvEmployeeRepeatability.text = getString(R.string.unlimit)
                        }

                        binding.tvEmployeeLastModified.text =
                            if (data.updatedTime == ""){
                                "-----"
                            } else {
                                data.updatedTime?.substring(0, 10)?.let { date ->
                                    Formatters.formatDate(
                                        date,
                                        dateFormatProvider.getLanguage()
                                    )
                                }
                            }
                        // Stored only after the views are filled, for the edit sheet and for the
                        // fetch that follows an update.
                        employeeInfo = it.data
                        }
                    }
                else -> {}
            }
        })

        binding.deleteEmployee.setOnClickListener {
            showDeleteDialog(employee)
        }
        binding.editEmployee.setOnClickListener {
            employeeInfo?.let { showEditBottomSheetFragment(it) }
        }

        // Success shows its snackbar on the scroll view, tells the host through
        // deleteClickListener, then dismisses. Errors show the message on the dialog window's
        // decor view, and nothing is shown when there is no window.
        viewModel.getDeleteResult().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    Snackbar.make(
                        binding.scrollView,
                        getString(R.string.employee_success_delete),
                        Snackbar.LENGTH_SHORT
                    ).show()
                    deleteClickListener.action()
                    dismiss()
                }
                Status.ERROR -> {
                    dialog?.window?.decorView?.let { decorView ->
                        Snackbar.make(
                            decorView,
                            it.message.toString(),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
                else -> {}
            }
        }

        // A successful update fetches the info again with the current company id, so the info
        // observer above refills the views with the saved values.
        viewModel.getUpdateResult().observe(viewLifecycleOwner, EventObserver<Resource<ResponseBody>> {
            when (it.status) {
                Status.SUCCESS -> {
                    employeeInfo?.id?.let { id ->
                        viewModel.fetchEmployeeInfo(
                            companyId = companyIdProvider.getCompanyId(),
                            employeeId = id
                        )
                    }
                    dialog?.window?.decorView?.let { decorView ->
                        Snackbar
                            .make(
                                decorView,
                                getString(R.string.employee_success_edit),
                                Snackbar.LENGTH_SHORT
                            ).show()
                    }
                }
                Status.ERROR -> {
                    dialog?.window?.decorView?.let { decorView ->
                        Snackbar.make(
                            decorView,
                            it.message.toString(),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
                else -> {}
            }

        })
    }

    /**
     * Switches between the shimmer and the twelve label and value views. INVISIBLE keeps each
     * view's layout space while loading; GONE removes the shimmer once the data is shown.
     */
    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.showEmployeeShimmer.startShimmer()
            binding.showEmployeeShimmer.visibility = View.VISIBLE
            binding.let {
                it.tvPhone.visibility = View.INVISIBLE
                it.tvEmployeePhoneNumber.visibility = View.INVISIBLE
                it.tvAmountOfEachPeriod.visibility = View.INVISIBLE
                it.tvEmployeeAmountOfEachPeriod.visibility = View.INVISIBLE
                it.tvRemainingAmounts.visibility = View.INVISIBLE
                it.tvEmployeeRemainingAmounts.visibility = View.INVISIBLE
                it.tvTimeOfAction.visibility = View.INVISIBLE
                it.tvEmployeeTimeOfAction.visibility = View.INVISIBLE
                it.tvRepeatability.visibility = View.INVISIBLE
                it.tvEmployeeRepeatability.visibility = View.INVISIBLE
                it.tvLastModified.visibility = View.INVISIBLE
                it.tvEmployeeLastModified.visibility = View.INVISIBLE
            }
        } else {
            binding.showEmployeeShimmer.stopShimmer()
            binding.showEmployeeShimmer.visibility = View.GONE
            binding.let {
                it.tvPhone.visibility = View.VISIBLE
                it.tvEmployeePhoneNumber.visibility = View.VISIBLE
                it.tvAmountOfEachPeriod.visibility = View.VISIBLE
                it.tvEmployeeAmountOfEachPeriod.visibility = View.VISIBLE
                it.tvRemainingAmounts.visibility = View.VISIBLE
                it.tvEmployeeRemainingAmounts.visibility = View.VISIBLE
                it.tvTimeOfAction.visibility = View.VISIBLE
                it.tvEmployeeTimeOfAction.visibility = View.VISIBLE
                it.tvRepeatability.visibility = View.VISIBLE
                it.tvEmployeeRepeatability.visibility = View.VISIBLE
                it.tvLastModified.visibility = View.VISIBLE
                it.tvEmployeeLastModified.visibility = View.VISIBLE
            }
        }
    }


    /** The delete listener set as a plain action (the employees list and the search call it so). */
    fun setDeleteClickListener(action: () -> Unit) {
        // Wraps the lambda in a ClickCallback, whose action() the delete observer calls.
        deleteClickListener = ClickCallback(action)
    }

    /**
     * Same effect as setDeleteClickListener under another name.
     */
    fun setOnDeleteEmployeeListener(action: () -> Unit) = setDeleteClickListener(action)

    /**
     * Asks for confirmation first; only on confirm is the delete requested, with the company id
     * read at that moment. A null employee makes confirming do nothing, and the outcome arrives
     * through the delete result observer.
     */
    fun showDeleteDialog(employee: Employee?) {
        val confirmDialog = ConfirmationDialog(requireContext(), R.string.delete_employee)
        confirmDialog.onConfirmListener = ClickCallback {
            val companyId = companyIdProvider.getCompanyId()
            employee?.let {
                viewModel.deleteEmployee(companyId, it.id)
            }
        }
        confirmDialog.show()
    }

    /**
     * Opens a new edit sheet that gets the fetched EmployeeInfo under the "employee" key. Its
     * callback casts the model it gets to EmployeeUpdateModel and sends only amount and
     * repeatability as the update body. It then closes the edit sheet, while this sheet stays open
     * for the update result.
     */
    private fun showEditBottomSheetFragment(employee: EmployeeInfo) {
        editEmployeeBottomSheetFragment = EditEmployeeBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable("employee", employee)
            }
        }
        editEmployeeBottomSheetFragment.show(
            parentFragmentManager,
            "edit_employee_info_fragment"
        )
        editEmployeeBottomSheetFragment.onUpdateListener = EmployeeUpdateCallback { employeeModel ->
            with(employeeModel as EmployeeUpdateModel) {
                viewModel.updateEmployee(
                    companyId = companyIdProvider.getCompanyId(),
                    employeeId = employee.id,
                    employee = JSONObject().run {
                        // With org.json, putting a null value drops the key, so a null
                        // repeatability is left out of the body. The JSON text is then parsed by
                        // Gson, serialized again and sent as a UTF-8 JSON request body.
                        put("amount", amount)
                        put("repeatability", repeatability)
                        (JsonParser.parseString(toString()) as JsonObject).toString().toRequestBody(
                            "application/json; charset=utf-8".toMediaTypeOrNull()
                        )
                    }
                )
            }
            editEmployeeBottomSheetFragment.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, or the bottom sheet
        // theme would not apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }
}
