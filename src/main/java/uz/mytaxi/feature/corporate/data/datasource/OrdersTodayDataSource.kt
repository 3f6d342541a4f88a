/*
 * Loads today's orders for the saved company page by page for Paging. Each load asks the API for
 * one page number, starting at 0, and turns the reply into a page with neighbouring keys, an empty
 * final page when the body or its list is missing, or an error. getRefreshKey maps the viewed
 * position back to a page number for reloads.
 */
package uz.mytaxi.feature.corporate.data.datasource

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.corporate.CorporateOrdersApi
import preferences.CorporateCompanyPreferences
import uz.mytaxi.feature.corporate.data.models.Order
import uz.mytaxi.logger.manager.LogManager

class OrdersTodayDataSource(private val api: CorporateOrdersApi, private val settings: CorporateCompanyPreferences, private val logManager: LogManager) : PagingSource<Int, Order>() {

    /**
     * When no anchor position is known the result is null, and load treats a null key as page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Order>): Int? {
        // The anchor's page is its prevKey + 1, or its nextKey - 1 on page 0.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Order> {
        
        try {
            // Start refresh at page 0 if undefined.
            val nextPageNumber = params.key ?: 0
            // Any exception from the call, await or reading the company id is turned into
            // LoadResult.Error by the catch below.
            val response = api.getTodayOrders(settings.getCompanyId(), nextPageNumber).await()
            
           return when (response.isSuccessful()) {
                true -> {
                    val orders = response.body()
                    if (orders?.orders != null) {
                        // prevKey is null on page 0 and nextKey is null once the server's next
                        // flag is false, which stops paging in that direction; for example, page 2
                        // with next true gives keys 1 and 3.
                        LoadResult.Page(
                            data = orders.orders!!,
                            prevKey = if (nextPageNumber > 0) nextPageNumber - 1 else null,
                            nextKey = if (orders.next) nextPageNumber + 1 else null
                        )
                    } else {
                        // A missing body or order list gives an empty page with no keys, so no
                        // further pages are requested from it.
                        LoadResult.Page(
                            data = emptyList(),
                            prevKey = null,
                            nextKey = null
                        )
                    }
                }
                // The error body text becomes the message, which is null when there is no error
                // body.
                false -> LoadResult.Error(Throwable(response.errorBody()?.string()))
            }
            
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }
}
