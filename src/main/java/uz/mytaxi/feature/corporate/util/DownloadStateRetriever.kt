/*
 * Turns a DownloadManager download into a cold Flow of DownloadState by querying its row once a
 * second on the IO dispatcher. Each pass emits Progress with the bytes downloaded so far and the
 * total size. A successful status stops the loop after that last emission. A failed status, or any
 * exception raised while polling, is emitted once as Error and ends the flow.
 */
package uz.mytaxi.feature.corporate.util

import android.app.DownloadManager
import app.ui.counter.DownloadState
import extensions.columnInt
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DownloadStateRetriever(
    private val downloadManager: DownloadManager
) {
    
    // Polls the download once a second until it has completed or failed.
    fun observeProgress(downloadId: Long): Flow<DownloadState> {
        return flow {
            // Cleared only by a successful status, so the final Progress is still emitted before
            // the loop exits.
            val shouldContinue = AtomicBoolean(true)
            try {
                while (shouldContinue.get()) {
                    val query = DownloadManager.Query().setFilterById(downloadId)
                    val cursor = downloadManager.query(query)
                    cursor.moveToFirst()
                    
                    val bytesDownloaded = cursor.columnInt(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                    val totalBytes = cursor.columnInt(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                    val status = cursor.columnInt(DownloadManager.COLUMN_STATUS)
                    
                    // STATUS_SUCCESSFUL ends the loop, STATUS_FAILED ends it with an error below.
                    // Any other status keeps polling.
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        shouldContinue.set(false)
                    }
                    
                    // Closed before the failure check so that throwing does not leave the cursor
                    // open.
                    cursor.close()
                    if (status == DownloadManager.STATUS_FAILED) throw IOException("Download failed")
                    emit(DownloadState.Progress(bytesDownloaded, totalBytes))
                    
                    if (shouldContinue.get()) {
                        // There is no wait after the final emission, so the flow completes right
                        // away.
                        delay(1000)
                    }
                }
            } catch (e: Exception) {
                emit(DownloadState.Error(e))
            }
        }.flowOn(Dispatchers.IO)
    }
}
