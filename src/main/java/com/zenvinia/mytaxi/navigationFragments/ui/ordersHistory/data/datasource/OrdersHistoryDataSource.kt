/*
 * Pages a user's order history from the orders API for one filter, mapping each response body into
 * a page of OrderHistory items. Paging calls load with a page key that starts at 1. On each loaded
 * page, markOrders sets every item's status to the filter and hides repeated dates. It carries the
 * last seen date between loads in shared state, so a day split across pages shows its date only
 * once.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.orders.api.OrdersApi
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order.OrderHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import history.OrdersMapper
import uz.mytaxi.feature.corporate.util.logDebug
import uz.mytaxi.logger.manager.LogManager

class OrdersHistoryDataSource(
    private val api: OrdersApi,
    private val logManager: LogManager,
    private val ordersMapper: OrdersMapper,
    private val userId: Int,
    private val filter: String
) : PagingSource<Int, OrderHistory>() {

    /**
     * Last ten-character date seen by markOrders. Its six-character starting value can never equal
     * a ten-character prefix, so the very first item always shows its date.
     */
    private var lastDatePrefix: String = "qwerty"

    override fun getRefreshKey(state: PagingState<Int, OrderHistory>): Int? {
        // With no anchor the result is null, and load then starts again from page 1.
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition)
        // Rebuilds the page number near the anchor. A page with prevKey 2 gives 3; the first page
        // has no prevKey, so its nextKey 2 gives 1.
        return page?.prevKey?.plus(1)
            ?: page?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderHistory> {
        return withContext(Dispatchers.IO) {
            try {
                // The initial load has no key, so numbering starts at page 1.
                val page = params.key ?: 1
                val result = api.getOrders(
                    userId,
                    page,
                    filter
                )
                if (result.isSuccessful) {
                    // If the body or the mapped page is null, load returns an empty page with no
                    // keys, which ends paging.
                    val orderList = result.body()?.let {
                    ordersMapper.toPage(it)
                    }?.also {
                        it.orders.markOrders()
                    } ?: return@withContext LoadResult.Page(
                        data = emptyList(),
                        prevKey = null,
                        nextKey = null
                    )
                    // prevKey exists only above page 1; nextKey only when the mapped page reports
                    // hasNext.
                    LoadResult.Page(
                        data = orderList.orders,
                        prevKey = if (page > 1) page - 1 else null,
                        nextKey = if (orderList.hasNext) page + 1 else null
                    )
                } else {
                    // A non-success HTTP response becomes an Error carrying the response message.
                    LoadResult.Error(
                        Throwable(result.message())
                    )
                }
            } catch (e: Exception) {
                // Any exception is logged and returned as an Error instead of being thrown. This
                // includes one from slicing a date shorter than ten characters.
                e.toString().logDebug()
                return@withContext LoadResult.Error(e)
            }
        }
    }

    // Shows the date only on the first order of each day
    private fun List<OrderHistory>.markOrders() = apply {
        this.forEach {
            it.status = filter
            it.dateVisible = true
            // The first ten characters of the date act as the day key.
            val date = it.date.slice(0..9)
            if (date != lastDatePrefix) {
                lastDatePrefix = date
            } else {
                it.dateVisible = false
            }
        }
    }
}
