package app.ui.counter

/**
 * Where a DownloadManager download stands, as DownloadStateRetriever reports it while polling.
 */
sealed class DownloadState {
    /** Bytes so far out of the total; percent is 0 while the total is not known yet. */
    data class Progress(val bytesDownloaded: Int, val totalBytes: Int) : DownloadState() {
        val percent: Int
            get() = if (totalBytes > 0) (bytesDownloaded * 100L / totalBytes).toInt() else 0
    }

    /** Polling failed; the download's outcome is unknown. */
    data class Error(val error: Throwable) : DownloadState()
}
