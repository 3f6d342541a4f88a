package uz.mytaxi.feature.corporate.ui.orderDetail

import androidx.lifecycle.viewModelScope
import app.ui.counter.HeaderView
import corporate.order.CorporateOrderDetailViewModel
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * Loads through getOrderDetail. IOException failures become Offline, and every other throwable is
 * wrapped in HeaderView.Error.
 */
fun CorporateOrderDetailViewModel.getOrderDetail(companyId: Int, orderId: Int, login: String) =
    viewModelScope.launch {
        repository.getOrderDetail(companyId, orderId, login)
            .onSuccess { data -> state.value = HeaderView.Success(data) }
            .onFailure { e ->
                if (e is IOException) state.value = HeaderView.Offline else state.value =
                    HeaderView.Error(e)
            }
    }
