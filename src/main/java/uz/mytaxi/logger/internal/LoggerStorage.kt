package uz.mytaxi.logger.internal

import android.content.Context
import payload.Sharable
import uz.mytaxi.logger.internal.data.repository.LoggerDatabaseRepository
import java.io.File

/** The logger's storage, shared by every collector, and the files its exports go to. */
object LoggerStorage {
    @Volatile
    var loggerRepository: LoggerDatabaseRepository? = null

    /** Writes the exporter's text to [fileName] in the app's cache folder and gives the file. */
    fun writeLogFile(exporter: Sharable, context: Context, fileName: String): File {
        val file = File(context.cacheDir, fileName)
        file.outputStream().use { exporter.toSharableContent(context).writeTo(it) }
        return file
    }
}
