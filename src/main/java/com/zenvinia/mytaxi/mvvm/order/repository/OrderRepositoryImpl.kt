/*
 * Implements GeoApi over CommentDao as suspend calls: resolveAddress inserts the order, fetchRoute
 * reads one by id.
 */
package com.zenvinia.mytaxi.mvvm.order.repository

import app.common.Resource
import app.dao.CommentDao
import app.entity.OrderEntity
import app.geo.GeoApi

class OrderRepositoryImpl(private val orderDao: CommentDao) : GeoApi {

    override suspend fun resolveAddress(order: OrderEntity) {
        try {
            orderDao.insert(order)
        } catch (exception: Exception) {
            // Failures are ignored
        }
    }

    override suspend fun fetchRoute(id: Long): Resource<OrderEntity> = try {
        Resource.Factory.success(orderDao.getCommentById(id))
    } catch (exception: Exception) {
        // The exception message becomes the error text with null data; a null message turns into
        // the text "null" through toString.
        Resource.Factory.error(exception.message.toString(), null)
    }
}
