/*
 * Keeps the corporate order API and a LiveData that carries an order detail wrapped in HeaderView
 * for the order detail screen. Nothing shown here loads data or writes to the state.
 */
package corporate.order;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ui.counter.HeaderView;

import feature.corporate.data.CorporateOrderApi;

import data.dto.OrderDetail2;


public final class CorporateOrderDetailViewModel extends ViewModel {
    public final MutableLiveData<HeaderView<OrderDetail2>> state;
    public final CorporateOrderApi repository;

    public CorporateOrderDetailViewModel(CorporateOrderApi repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        // The LiveData is built with no initial value, so observers receive nothing until a value
        // is set.
        state = new MutableLiveData<>();
    }
}
