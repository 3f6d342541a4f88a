/*
 * Records network request logs and manages stored Log rows. processLogs turns an OkHttp request
 * body into text, stamps it with the current time and passes it to saveLog, which writes it to the
 * text log through Logger rather than to the database. The delete and read methods instead work on
 * the database log table through HelperFactory's DAO, and they report SQL failures by printing
 * them or by passing a null result to the callback.
 */
package com.zenvinia.mytaxi.manager

import android.content.Context

import com.gartavan.util.Utils
import com.zenvinia.mytaxi.db.HelperFactory
import com.zenvinia.mytaxi.logger.Logger
import com.zenvinia.mytaxi.model.Log
import com.zenvinia.mytaxi.util.Settings

import java.io.IOException
import java.sql.SQLException

import okhttp3.RequestBody

import okio.Buffer

class LogManager(context: Context, settings: Settings) : BaseManager(context, settings) {

    companion object

    fun saveLog(log: Log) {
        Logger.appendLog("\n date: ${log.date}" +
                " \n url: ${log.url}" +
                " \n code: ${log.statusCode}" +
                " \n body: ${log.logBody}" +
                " \n request body: ${log.logRequest}", context)
    }

    fun deleteAllLogs() {
        try {
            val helper = HelperFactory.getHelper()
            helper.logDao.deleteBuilder().delete()
        } catch (e: SQLException) {
            e.printStackTrace()
        }

    }

    fun deleteLogById(log: Log) {
        try {
            val helper = HelperFactory.getHelper()
            helper.logDao.delete(log)
        } catch (e: SQLException) {
            e.printStackTrace()
        }

    }

    /**
     * The callback runs synchronously on the calling thread, with every stored row, or with null
     * if the query throws SQLException.
     */
    fun getLogs(callback: DBCallback<List<Log>?>) {
        try {
            val helper = HelperFactory.getHelper()
            val logDao = helper.logDao
            val result = logDao.all
            callback.onComplete(result)
        } catch (e: SQLException) {
            callback.onComplete(null)
        }

    }

    fun processLogs(url: String, statusCode: String, body: String, request: RequestBody?) {

        val requestString = bodyToString(request)
        val log = Log(url, statusCode, body, Utils.getCurrentTime(), requestString)
        saveLog(log)

    }


    /**
     * Reads the whole body into an in-memory buffer and decodes it as UTF-8; a null body and an
     * IOException while writing both yield the same placeholder text.
     */
    private fun bodyToString(body: RequestBody?): String {
        var requestString = ""
        try {
            val buffer = Buffer()

            if (body != null) {
                body.writeTo(buffer)
                requestString = buffer.readUtf8()
            } else {
                requestString = "no requested body"
            }
        } catch (e: IOException) {
            requestString = "no requested body"
        }

        return requestString
    }
}
