/*
 * Runs the promo code store over an in-memory Room database and checks that a toggle moves the
 * selection. Two codes, one active and one not, are upserted before the store is built, so its
 * executor finds both through the DAO on the first load. The test collects the store's labels,
 * waits for both items, and toggles the inactive code on. It then waits until the Reset label has
 * arrived and that code shows as selected.
 */
package uz.mytaxi.feature.promocode.store

import android.os.Looper
import androidx.room.Room
import app.entity.PromoCodeEntity
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.arkivanov.mvikotlin.rx.observer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import promocodestore.PromocodeMainAction
import promocodestore.PromocodeMainIntent
import promocodestore.PromocodeMainReducer
import resources.ResourceManager
import uz.mytaxi.core.database.MyTaxiDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromocodeMainStoreTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The database is built fresh for each test instance and closed afterwards, so no codes carry
     * over between tests.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, MyTaxiDatabase::class.java).build()

    @After
    fun close() = database.close()

    /**
     * Only the id, the name and the active flag vary. Every other constructor argument is the same
     * for both codes.
     */
    private fun code(id: Int, name: String, active: Boolean) = PromoCodeEntity(
        id, false, name, "2026-01-01", 0, 0, active, "sum", 5000, "2026-03-08",
        false, null, null, 1, 0, false, 1
    )

    /**
     * Here return leaves the whole function, so polling stops as soon as done() holds, after at
     * most 200 passes and about 2 s of sleep.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun toggleMakesTheCodeTheSelectedOneAndReportsReset() {
        val dao = database.promoCodeDao()
        runBlocking {
            dao.upsertAll(arrayOf(code(7, "SPRING", active = true), code(9, "TAXI10", active = false)))
        }
        val store = PromocodeMainStoreImpl(
            DefaultStoreFactory(),
            PromocodeMainExecutor(dao, ResourceManager(context)),
            PromocodeMainReducer(),
        )
        val labels = mutableListOf<PromocodeMainAction>()
        store.labels(observer(onNext = { labels += it }))

        idleUntil { store.state.items.size == 2 }
        // Before the toggle, only the active code, id 7, is selected.
        assertEquals(listOf(7), store.state.items.filter { it.isSelected }.map { it.id })

        store.accept(PromocodeMainIntent.Toggle(9, true))
        idleUntil { PromocodeMainAction.Reset in labels && store.state.items.single { it.id == 9 }.isSelected }

        assertEquals(listOf(9), store.state.items.filter { it.isSelected }.map { it.id })
        assertEquals("TAXI10", store.state.items.single { it.id == 9 }.promocode)
        store.dispose()
    }
}
