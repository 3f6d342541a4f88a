/*
 * Appends text blocks to a single log file under the app's internal files directory, off the
 * calling thread; the public method only schedules the work, and the synchronized internal one
 * does the file handling so that concurrent writes don't interleave.
 */
package com.zenvinia.mytaxi.logger

import android.content.Context

import com.zenvinia.mytaxi.navigationFragments.logd

import java.io.File
import java.io.FileWriter

import org.jetbrains.anko.doAsync

object Logger {

    private val LIMIT_LOG_FILES = 7

    fun appendLog(text: String, context: Context) {
        doAsync {
            appendLog(text, true, context)
        }
    }

    @Synchronized
    internal fun appendLog(text: String, required: Boolean, context: Context) {
        val logFile = File(context.filesDir, "/myTaxi/logs.txt")
        logd((logFile.length() / 1024).toString(), "sizeDebug")

        // Size is measured in kilobytes: a 6,000,000-byte file gives 5859, which exceeds 5000, so
        // the file is deleted and logging starts over in a new empty file.
        if (logFile.exists())
            if (logFile.length() / 1024 > 5000)
                logFile.delete()

        if (!logFile.exists()) {
            try {
                logFile.createNewFile()
            } catch (e: Exception) {

                e.printStackTrace()
            }

        }

        logFile.parentFile.mkdirs()

        FileWriter(logFile, true).use { writer ->
            writer.append("\n---------------")
            writer.append("\n").append(text)
            writer.append("\n---------------")
        }
    }
}
