package uz.mytaxi.feature.corporate.data.repository

import androidx.paging.f_2
import feature.corporate.data.CorporateOrderApi
import data.dto.Company
import dto.OrderDetail
import mj.c_2
import p2.b0_2
import p2.c0_2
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
     * Any Exception thrown in this block, including a null-pointer from result.b!!, becomes
     * Result.failure, so callers receive failures as values rather than throws.
     */
    override suspend fun getCompanyInfo(id: Int): Result<Company> = try {
        val result = api.getProfile(id).x()
        logManager
        if (result.a()) {
            Result.success(result.b!!)
        } else {
            Result.failure(Throwable(result.a.c))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun getOrderDetail(
        status: Int,
        companyId: Int,
        order_id: String
    ): Result<OrderDetail> = try {
        val result = api.getOrder(status, companyId, order_id).x()
        logManager
        if (result.a()) {
            Result.success(result.b!!)
        } else {
            Result.failure(Throwable(result.a.c))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    override fun getAllOrders(): c_2<c0_2<Order>> {
        // The lambda builds a new OrdersDataSource on every call, so each instance the pager
        // requests starts fresh.
        return f_2(
            b0_2(),
            { OrdersDataSource(api, settings, logManager) }
        ).a
    }

    override fun getAllOrdersToday(): c_2<c0_2<Order>> {
        // Same as getAllOrders, but each call creates a fresh OrdersTodayDataSource.
        return f_2(
            b0_2(),
            { OrdersTodayDataSource(api, settings, logManager) }
        ).a
    }
}
