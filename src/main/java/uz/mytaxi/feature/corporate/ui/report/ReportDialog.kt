/*
 * Keeps the report period as two ddMMyyyy strings, from and to. onViewCreated fills them, the date
 * pickers overwrite them, and both are shown with dots in the two inputs. download turns them into
 * yyyy-MM-dd for the report URL. The view model's messages drive the download button: Loading
 * turns it off, while Success and Error show a toast and then post EnableDownloadRunnable to the
 * UI thread. The binding is built by hand in onCreateView and must exist before onViewCreated,
 * which asserts it.
 */
package uz.mytaxi.feature.corporate.ui.report

import android.app.DownloadManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.report.EnableDownloadRunnable
import app.report.FunctionObserver
import app.report.ReportDialogArgs
import app.report.ReportViewModel
import app.ui.binding2.InputFormBinding
import app.ui.counter.CounterState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvinia.mytaxi.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import uz.mytaxi.feature.corporate.util.DateUtils
import uz.mytaxi.feature.corporate.util.FormatUtils2

/**
 * The company's report sheet, opened from the corporate main screen with the company's creation
 * date: the period runs from that date to today unless the rider picks other dates, and download
 * hands the period's report to the DownloadManager; the button stays off until the download ends.
 */
class ReportDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView. It stays nullable so showPeriod can use safe calls, while onViewCreated
     * asserts that it is there.
     */
    @JvmField var binding: InputFormBinding? = null
    private val viewModel: ReportViewModel by viewModel()
    private val args by navArgs<ReportDialogArgs>()

    /** The period's ends as ddMMyyyy, the form DatePickerDialog reads and gives back. */
    private var from = ""
    /**
     * Both strings start empty and are filled in onViewCreated before any picker or download can
     * read them. dotted and iso would throw on a string this short.
     */
    private var to = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without attaching it. The layout's root must be a LinearLayout, or
        // the cast below throws.
        val view = inflater.inflate(R.layout.dialog_report, container, false)
        binding = InputFormBinding(
            view as LinearLayout, view.findViewById(R.id.btnCancel), view.findViewById(R.id.btnDownload),
            view.findViewById(R.id.edtFrom), view.findViewById(R.id.edtTo), view.findViewById(R.id.imgFrom), view.findViewById(R.id.imgTo)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fails with NullPointerException if onCreateView did not set binding.
        val binding = binding!!
        val created = createdDate()
        // Padding keeps the day and month at two digits each, so the string is always ddMMyyyy and
        // dotted and iso can cut it at the fixed places 2 and 4.
        from = FormatUtils2.padTwoDigits(created.day) + FormatUtils2.padTwoDigits(created.month) + created.year
        val today = DateUtils.fromMillis(DateUtils.startOfToday())
        to = FormatUtils2.padTwoDigits(today.day) + FormatUtils2.padTwoDigits(today.month + 1) + today.year
        // The inputs show the full default period before any click.
        showPeriod()

        // Each input and its icon open the same picker: index 0 edits the start and index 1 edits
        // the end.
        binding.firstInput.setOnClickListener { pickDate(0) }
        binding.firstIcon.setOnClickListener { pickDate(0) }
        binding.secondInput.setOnClickListener { pickDate(1) }
        binding.secondIcon.setOnClickListener { pickDate(1) }
        binding.firstButton.setOnClickListener { dismiss() }
        binding.secondButton.setOnClickListener { download() }

        // States other than the three below fall through the when and change nothing.
        viewModel.messages.observe(viewLifecycleOwner, FunctionObserver { state: Any? ->
            when (state) {
                is CounterState.Loading -> {
                    // Halving the alpha shows the disabled state. Only the Success and Error
                    // branches post the runnable that follows a finished download.
                    binding.secondButton.isEnabled = false
                    binding.secondButton.alpha = 0.5f
                }
                is CounterState.Success<*> -> {
                    // state.data fills the placeholder in the report_saved string.
                    Toast.makeText(requireContext(), getString(R.string.report_saved, state.data), Toast.LENGTH_LONG).show()
                    requireActivity().runOnUiThread(EnableDownloadRunnable(this))
                }
                is CounterState.Error -> {
                    Toast.makeText(requireContext(), state.error.message.orEmpty(), Toast.LENGTH_SHORT).show()
                    requireActivity().runOnUiThread(EnableDownloadRunnable(this))
                }
            }
        })
    }

    /** The company's creation date (yyyy-MM-dd), month one-based as DatePickerDialog's lower bound takes it. */
    private fun createdDate(): DateUtils.CalendarDate {
        // take(10) keeps only the date part of a longer timestamp, then the three dash-separated
        // parts are parsed. A shorter value, a missing dash or a non-numeric part makes the index
        // or toInt throw.
        val parts = args.createdDate.take(10).split("-")
        return DateUtils.CalendarDate(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
    }

    /** Index 0 picks the period's start, 1 its end, within the company's creation date and today. */
    private fun pickDate(index: Int) {
        // A new picker is built on every click and bounded by the creation date and today. Its
        // callback overwrites only the chosen end, then redraws both inputs.
        DatePickerDialog(requireContext()).apply {
            setDateRange(createdDate(), DateUtils.fromMillis(DateUtils.startOfToday()))
            readyOnCLick = { date ->
                if (index == 0) from = date else to = date
                showPeriod()
            }
            setDate(index, if (index == 0) from else to)
        }
    }

    private fun showPeriod() {
        binding?.firstInput?.setText(from.dotted())
        binding?.secondInput?.setText(to.dotted())
    }

    private fun download() {
        // The file name keeps the raw ddMMyyyy strings, without separators.
        val fileName = "report_${from}_$to.xlsx"
        val companyId = viewModel.corporateSettings.getCompanyId()
        // The path is appended directly, so the endpoint must end with a slash. The token is added
        // to the request by hand because DownloadManager sends its own request, outside the app's
        // HTTP client and its header interceptor.
        val url = viewModel.settings.environmentEndpoint +
            "v1/corporates/$companyId/report?from=${from.iso()}&to=${to.iso()}"
        val request = DownloadManager.Request(Uri.parse(url))
            .addRequestHeader("Authorization", "Bearer " + viewModel.settings.userToken)
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        // enqueue returns the download's id straight away. downloadReport is launched in the
        // view's lifecycle scope, so its coroutine is cancelled when the view is destroyed.
        val id = viewModel.downloadManager.enqueue(request)
        viewLifecycleOwner.lifecycleScope.launch { viewModel.downloadReport(id, fileName) }
    }

    /**
     * dotted turns ddMMyyyy into dd.MM.yyyy for the inputs, and iso turns it into yyyy-MM-dd for
     * the query. Both need at least four characters.
     */
    private fun String.dotted() = "${substring(0, 2)}.${substring(2, 4)}.${substring(4)}"

    private fun String.iso() = "${substring(4)}-${substring(2, 4)}-${substring(0, 2)}"

    companion object {
        /** Read by the report's observers (FunctionObserver); the sheet has one view model. */
        const val DEFAULT_INDEX = 0
    }
}
