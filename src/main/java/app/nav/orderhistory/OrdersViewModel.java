package app.nav.orderhistory;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;

import orders.OrdersApi;


/**
 * ViewModel that only keeps the OrdersApi it was given.
 */
public final class OrdersViewModel extends ViewModel {
    public final OrdersApi repository;

    public OrdersViewModel(OrdersApi repository) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
