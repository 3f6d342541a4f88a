package feature.corporate.data;

import androidx.paging.PagingData;

import data.dto.Company;
import data.dto.OrderDetail2;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import uz.mytaxi.feature.corporate.data.models.Order;

/**
 * Both observe methods return paging flows. getCompanyProfile and getOrderDetail complete once with a kotlin
 * Result.
 */
public interface CorporateOrderApi {
    Object getCompanyProfile(int companyId, Continuation<? super Result<Company>> continuation);

    Flow<PagingData<Order>> observeActiveOrders();

    Flow<PagingData<Order>> observeOrders();

    Object getOrderDetail(int companyId, int orderId, String language, Continuation<? super Result<OrderDetail2>> continuation);
}
