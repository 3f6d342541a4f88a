package app.orders.navigation;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.paging.c_2;

import app.util3.AppUtils;


import feature.corporate.data.CorporateOrderApi;

import streams.ItemStream;

public final class PagingViewModel extends ViewModel {
    public final ItemStream pagedItems;

    public PagingViewModel(CorporateOrderApi corporateOrderApi) {
        Intrinsics.checkNotNullParameter(corporateOrderApi, "repository");
        // Built once per view model from the repository's order stream, scoped by the job tied to
        // this view model.
        this.pagedItems = c_2.a(corporateOrderApi.observeOrders(), AppUtils.viewModelJob(this));
    }
}
