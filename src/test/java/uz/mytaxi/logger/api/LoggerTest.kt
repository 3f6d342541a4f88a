package uz.mytaxi.logger.api

import android.app.Application
import app.logging.model.HttpLogEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uz.mytaxi.logger.internal.LoggerStorage
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoggerTest {

    private val context = RuntimeEnvironment.getApplication()

    /** The log database allows no queries on the main thread, so exports run on their own thread. */
    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) { if (condition()) return; Thread.sleep(10) }
    }

    @Test
    fun aWrittenLineIsInTheExportedLogFile() {
        LoggerStorage.loggerRepository = null
        Logger.init(context)
        assertNull(offMain { LoggerCollector.exportSimpleLogsFile(context, null) })

        Logger.write("Payment", "card deleted", mapOf("id" to 5))
        var file: File? = null
        waitFor { file = offMain { LoggerCollector.exportSimpleLogsFile(context, null) }; file != null }

        val text = file!!.readText()
        assertTrue(text, text.contains("Payment: card deleted"))
        assertTrue(text, text.replace(Regex("\\s"), "").contains("{\"id\":5}"))
    }

    @Test
    fun aSentRequestClearsRequestsOlderThanAWeek() {
        LoggerStorage.loggerRepository = null
        val collector = LoggerCollector(context)
        val now = System.currentTimeMillis()
        val old = HttpLogEntity().apply { requestDate = now - TimeUnit.DAYS.toMillis(8); url = "https://old" }
        val fresh = HttpLogEntity().apply { requestDate = now; url = "https://fresh" }
        val dao = LoggerStorage.loggerRepository!!.database.httpLogDao()

        collector.onRequestSent(old)
        waitFor { offMain { dao.getLogsSince(0) }.isEmpty().not() }
        collector.onRequestSent(fresh)
        waitFor { offMain { dao.getLogsSince(0) }.map { it.url } == listOf("https://fresh") }

        assertEquals(listOf("https://fresh"), offMain { dao.getLogsSince(0) }.map { it.url })
    }
}
