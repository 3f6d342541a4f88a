package uz.mytaxi.feature.corporate.data.repository

import androidx.paging.Pager
import feature.corporate.data.CorporateOrderApi
import data.dto.Company
import data.dto.OrderDetail2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import preferences.CorporateCompanyPreferences
import app.corporate.CorporateOrdersApi
import uz.mytaxi.feature.corporate.data.datasource.OrdersDataSource
import uz.mytaxi.feature.corporate.data.datasource.OrdersTodayDataSource
import uz.mytaxi.feature.corporate.data.models.Order
import uz.mytaxi.logger.manager.LogManager

class CorporateRepositoryImpl(
    private val api: CorporateOrdersApi,
    private val settings: CorporateCompanyPreferences,
    private val logManager: LogManager
) : CorporateOrderApi {

    /**
     * Any Exception thrown in this block other than cancellation, including a null-pointer from the
     * missing body, becomes Result.failure, so callers receive failures as values rather than throws.
     */
    override suspend fun getCompanyProfile(companyId: Int): Result<Company> = try {
        val result = api.getProfile(companyId).await()
        logManager
        if (result.isSuccessful) {
            Result.success(result.body()!!)
        } else {
            Result.failure(Throwable(result.message()))
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Result.failure(e)
    }

    override suspend fun getOrderDetail(
        companyId: Int,
        orderId: Int,
        language: String
    ): Result<OrderDetail2> = try {
        val result = api.getOrder(companyId, orderId, language).await()
        logManager
        if (result.isSuccessful) {
            Result.success(result.body()!!)
        } else {
            Result.failure(Throwable(result.message()))
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Result.failure(e)
    }

    override fun observeOrders(): Flow<PagingData<Order>> {
        // The lambda builds a new OrdersDataSource on every call, so each instance the pager
        // requests starts fresh.
        return Pager(
            PagingConfig(PAGE_SIZE),
            pagingSourceFactory = { OrdersDataSource(api, settings, logManager) }
        ).flow
    }

    override fun observeActiveOrders(): Flow<PagingData<Order>> {
        // Same as observeOrders, but each call creates a fresh OrdersTodayDataSource.
        return Pager(
            PagingConfig(PAGE_SIZE),
            pagingSourceFactory = { OrdersTodayDataSource(api, settings, logManager) }
        ).flow
    }

    private companion object {
        /** The pager's page size hint; the data sources load the server's pages by number. */
        const val PAGE_SIZE = 20
    }
}
