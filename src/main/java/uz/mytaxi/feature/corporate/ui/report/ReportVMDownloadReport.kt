package uz.mytaxi.feature.corporate.ui.report

import kotlinx.coroutines.flow.collectLatest
import app.report.ReportViewModel
import state.DownloadState
import state.ReportState
import uz.mytaxi.feature.corporate.util.DownloadStateRetriever

/**
 * Suspends until the progress flow completes.
 */
suspend fun ReportViewModel.downloadReport(id: Long, fileName: String) {
    val reportState = messages

    reportState.l(ReportState.Loading)

    DownloadStateRetriever(downloadManager).observeProgress(id).collectLatest { downloadState ->
        when (downloadState) {
            is DownloadState.Progress -> if (downloadState.percent == 100) {
                reportState.l(ReportState.Success(fileName))
            }
            is DownloadState.Failed -> reportState.l(ReportState.Error(downloadState.error))
            else -> {}
        }
    }
}
