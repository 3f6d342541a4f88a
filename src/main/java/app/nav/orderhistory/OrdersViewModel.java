package app.nav.orderhistory;

import androidx.lifecycle.m0_2;

import orders.OrdersApi;

import zi.f_2;

/**
 * ViewModel that only keeps the OrdersApi it was given.
 */
public final class OrdersViewModel extends m0_2 {
    public final OrdersApi repository;

    public OrdersViewModel(OrdersApi repository) {
        super();
        f_2.h("repository", repository);
        this.repository = repository;
    }
}
