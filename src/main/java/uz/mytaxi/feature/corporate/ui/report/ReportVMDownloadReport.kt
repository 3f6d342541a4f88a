/*
 * Reports a download's progress to the view model's messages. It first posts Loading, then follows
 * the download's state for the given id and posts Success with the file name once progress reaches
 * 100, or Error with the reported error. All other states are ignored.
 */
package uz.mytaxi.feature.corporate.ui.report

import kotlinx.coroutines.flow.collectLatest
import app.report.ReportViewModel
import app.ui.counter.DownloadState
import app.ui.counter.CounterState as ReportState
import uz.mytaxi.feature.corporate.util.DownloadStateRetriever

suspend fun ReportViewModel.downloadReport(id: Long, fileName: String) {
    val reportState = messages

    reportState.postValue(ReportState.Loading)

    // collectLatest suspends until the progress flow ends, so the caller stays suspended for the
    // whole download.
    DownloadStateRetriever(downloadManager).observeProgress(id).collectLatest { downloadState ->
        when (downloadState) {
            is DownloadState.Progress -> if (downloadState.percent == 100) {
                reportState.postValue(ReportState.Success(fileName))
            }
            is DownloadState.Error -> reportState.postValue(ReportState.Error(downloadState.error))
            else -> {}
        }
    }
}
