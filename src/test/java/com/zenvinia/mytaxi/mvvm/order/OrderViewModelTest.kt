/*
 * Drives OrderViewModel through OrderRepositoryImpl over a fake CommentDao that holds at most one
 * OrderEntity. Each case polls the LiveData until it holds a value. With a stored order the result
 * is SUCCESS carrying that same instance. With none, getCommentById throws, and the result is
 * ERROR carrying the exception's message.
 */
package com.zenvinia.mytaxi.mvvm.order

import android.os.Looper
import app.dao.CommentDao
import app.entity.OrderEntity
import com.zenvinia.mytaxi.mvvm.order.repository.OrderRepositoryImpl
import com.zenvinia.mytaxi.mvvm.order.viewmodel.OrderViewModel
import com.zenvinia.mytaxi.util.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderViewModelTest {

    /**
     * Every query answers with the single stored entity, or nothing when it is null. insert
     * reports id 1 without storing anything.
     */
    private class OrderTable(val stored: OrderEntity?) : CommentDao {
        override suspend fun clearAll() {}
        override suspend fun getAllComments(): List<OrderEntity> = listOfNotNull(stored)
        override suspend fun getCommentById(id: Long): OrderEntity =
            stored ?: throw IllegalStateException("no order $id")
        override suspend fun getFirstComment(): OrderEntity? = stored
        override suspend fun getSavedComments(): List<OrderEntity> = listOfNotNull(stored)
        override suspend fun insert(entity: OrderEntity?): Long = 1L
    }

    private fun load(viewModel: OrderViewModel) {
        viewModel.getOrderByIdDbAsync(42)
        // The load runs on the IO dispatcher and posts to the main thread.
        val deadline = System.currentTimeMillis() + 5000
        // Stops at the first value posted, success or error, with a 10 ms sleep and a main-looper
        // drain per round, for up to 5 seconds.
        while (viewModel.orderLiveData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun loadsTheStoredOrderOrReportsTheFailure() {
        val order = OrderEntity()
        val found = OrderViewModel(OrderRepositoryImpl(OrderTable(order)))
        load(found)
        assertEquals(Status.SUCCESS, found.orderLiveData.value!!.status)
        // assertSame requires the very object the DAO returned, not an equal copy.
        assertSame(order, found.orderLiveData.value!!.data)

        val missing = OrderViewModel(OrderRepositoryImpl(OrderTable(null)))
        load(missing)
        assertEquals(Status.ERROR, missing.orderLiveData.value!!.status)
        // The exception's message reaches the result unchanged.
        assertEquals("no order 42", missing.orderLiveData.value!!.message)
    }
}
