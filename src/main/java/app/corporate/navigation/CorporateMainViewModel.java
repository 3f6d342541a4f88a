/*
 * Exposes the active corporate orders as a paging stream cached in the ViewModel's scope, plus a
 * LiveData slot for header results. The repository is queried once, in the constructor, and every
 * collector of pagingData shares that one cached stream.
 */
package app.corporate.navigation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.CachedPagingDataKt;

import app.ui.counter.HeaderView;

import data.dto.Company;

import feature.corporate.data.CorporateOrderApi;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

import androidx.lifecycle.ViewModelKt;

public final class CorporateMainViewModel extends ViewModel {
    public final CorporateOrderApi repository;
    /**
     * It starts with no value until code posts one.
     */
    public final MutableLiveData<HeaderView<Company>> results = new MutableLiveData<>();
    public final Flow<androidx.paging.PagingData<uz.mytaxi.feature.corporate.data.models.Order>> pagingData;

    public CorporateMainViewModel(CorporateOrderApi corporateOrderApi) {
        Intrinsics.checkNotNullParameter(corporateOrderApi, "repository");
        this.repository = corporateOrderApi;
        // cachedIn keeps the loaded pages in viewModelScope. A re-subscribing collector, for
        // example after a configuration change, gets the cached pages, and the cache ends when the
        // ViewModel is cleared.
        this.pagingData = CachedPagingDataKt.cachedIn(corporateOrderApi.observeActiveOrders(), ViewModelKt.getViewModelScope(this));
    }
}
