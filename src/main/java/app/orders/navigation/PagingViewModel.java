/*
 * Exposes the corporate orders from the API's observeOrders stream as paged data for the UI, built
 * once when the view model is created.
 */
package app.orders.navigation;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;



import feature.corporate.data.CorporateOrderApi;

import kotlinx.coroutines.flow.Flow;
import androidx.paging.PagingData;
import uz.mytaxi.feature.corporate.data.models.Order;

public final class PagingViewModel extends ViewModel {
    public final Flow<PagingData<Order>> pagedItems;

    public PagingViewModel(CorporateOrderApi corporateOrderApi) {
        Intrinsics.checkNotNullParameter(corporateOrderApi, "repository");
        // cachedIn keeps loaded pages in the view model scope, so collectors share them and
        // collecting again does not reload from the start. The cache ends when the view model is
        // cleared.
        this.pagedItems = CachedPagingDataKt.cachedIn(corporateOrderApi.observeOrders(), ViewModelKt.getViewModelScope(this));
    }
}
