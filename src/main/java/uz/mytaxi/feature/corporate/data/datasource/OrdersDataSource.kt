package uz.mytaxi.feature.corporate.data.datasource

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.corporate.CorporateOrdersApi
import preferences.CorporateCompanyPreferences
import uz.mytaxi.feature.corporate.data.models.Order
import uz.mytaxi.logger.manager.LogManager

class OrdersDataSource(private val api: CorporateOrdersApi, private val settings: CorporateCompanyPreferences, private val logManager: LogManager) : PagingSource<Int, Order>() {
    /**
     * This field lives across load calls. If the previous page ended on the same day, the first
     * order on the next page keeps its date hidden.
     */
    private var lastOrderId = "qwerty"

    override fun getRefreshKey(state: PagingState<Int, Order>): Int? {
        // The anchor's page is its prevKey + 1, or its nextKey - 1 on page 0. For example, prevKey 1
        // or nextKey 3 refreshes page 2.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Order> {
        
        try {
            // Start refresh at page 0 if undefined.
            val nextPageNumber = params.key ?: 0
            val response = api.getOrders(settings.getCompanyId(), nextPageNumber).await()
            
            return when (response.isSuccessful()) {
                true -> {
                    val trips = response.body()
                    val orders = trips?.orders
                    // A missing body or order list ends paging with an empty page, not an error.
                    if (trips != null && orders != null) {
                        // Show the date only on the first order of each day
                        orders.forEach {
                            it.dateVis = true
                            // Compares the first 10 characters of time. A shorter string throws,
                            // and the catch below turns that into LoadResult.Error.
                            if(it.time.slice(0..9) != lastOrderId) lastOrderId = it.time.slice(0..9) else it.dateVis = false
                        }
                        // nextKey stays null once the server reports no next page; prevKey lets a
                        // refresh started mid-list load the earlier pages again.
                        LoadResult.Page(
                            data = orders,
                            prevKey = if (nextPageNumber > 0) nextPageNumber - 1 else null,
                            nextKey = if (trips.next) nextPageNumber + 1 else null
                        )
                    } else LoadResult.Page(
                        data = emptyList(),
                        prevKey = null,
                        nextKey = null
                    )
                }
                // The error carries response.message().
                false -> LoadResult.Error(Throwable(response.message()))
            }
            
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }
}
