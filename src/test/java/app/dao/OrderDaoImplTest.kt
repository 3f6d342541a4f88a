/*
 * Uses an in-memory Room MyTaxiDatabase and stores OrderEntity rows through the DAO that
 * commentDao returns. One test checks a full round trip, including a true flag, a false flag and a
 * null one. The other checks that getAllComments and getSavedComments pick orders by status.
 */
package app.dao

import androidx.room.Room
import app.entity.OrderEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uz.mytaxi.core.database.MyTaxiDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderDaoImplTest {

    /**
     * The in-memory database is discarded on close, so each test instance starts with no rows.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MyTaxiDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    private fun order(id: Long, status: Int) = OrderEntity().apply {
        this.id = id
        this.status = status
    }

    @After
    fun close() = database.close()

    @Test
    fun aStoredOrderReadsBackWithItsFlagsAndNulls() {
        val dao = database.commentDao()
        val stored = order(41L, 106).apply {
            fromStreet = "Amir Temur 1"
            fromLatitude = 41.31
            distance = 3.5f
            isLastStatusShowed = true
            useBonus = false
            airConditionerOn = null
        }

        runBlocking { dao.insert(stored) }
        val read = runBlocking { dao.getCommentById(41L) }

        // The read entity must equal the stored one, so any column mapping that drops or converts
        // a value, such as the null airConditionerOn, fails here.
        assertEquals(stored, read)
    }

    @Test
    fun activeAndSavedListsPickOrdersByStatus() {
        val dao = database.commentDao()
        // Statuses 103 and 106 are expected in the active list and only 106 in the saved one; 104
        // is in neither.
        listOf(order(1L, 103), order(2L, 106), order(3L, 104)).forEach { runBlocking { dao.insert(it) } }

        // The active ids are sorted because the query's own order is not part of what this test
        // expects.
        val active = runBlocking { dao.getAllComments() }.map { it.id }.sorted()
        val saved = runBlocking { dao.getSavedComments() }.map { it.id }

        assertEquals(listOf(1L, 2L), active)
        assertEquals(listOf(2L), saved)
    }
}
