package app.nav.orderhistory;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;

import historyrepository.OrderHistoryRepository;


/**
 * ViewModel that only keeps the order history repository it was given.
 */
public final class OrdersViewModel extends ViewModel {
    public final OrderHistoryRepository repository;

    public OrdersViewModel(OrderHistoryRepository repository) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
