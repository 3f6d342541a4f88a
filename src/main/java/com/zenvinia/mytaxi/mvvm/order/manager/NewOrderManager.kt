/*
 * Runs CommentDao calls for OrderEntity records inside launchCoroutine blocks: the two reads pass
 * the DAO result to a caller's callback wrapped in Resource.success, while the clear and insert
 * calls return nothing to the caller.
 */
package com.zenvinia.mytaxi.mvvm.order.manager

import com.zenvinia.mytaxi.util.launchCoroutine
import common.Resource
import app.dao.CommentDao
import app.entity.OrderEntity

class NewOrderManager(
    private val orderDao: CommentDao
) {
    fun getByIdDatabase(
        id: Long,
        callback: (Resource<OrderEntity>) -> Unit
    ) {
        // The callback is invoked inside the coroutine block after the lookup, so callers get the
        // result through it rather than as a return value.
        launchCoroutine {
            callback(
                Resource.success(
                    orderDao.getCommentById(id)
                )
            )
        }
    }

    fun getStatusRequiredOrdersDatabase(
        callback: (Resource<List<OrderEntity>>) -> Unit
    ) {
        launchCoroutine {
            callback(
                Resource.success(
                    orderDao.getSavedComments()
                )
            )
        }
    }

    fun removeAllOrdersFromDatabase() {
        launchCoroutine {
            try {
                orderDao.clearAll()
            } catch (exception: Exception) {
                // Failures are ignored
            }
        }
    }

    fun saveOrderDatabase(order: OrderEntity) {
        // This has no try block, unlike the clear above, so an exception from insert is not caught
        // here.
        launchCoroutine {
            orderDao.insert(order)
        }
    }
}
