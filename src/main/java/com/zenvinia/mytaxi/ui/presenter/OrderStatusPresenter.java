/*
 * Checks ride status for orders that the local store marks as needing a check. observeOrderStatus
 * registers a callback with NewOrderManager that records whether any such order exists. It then
 * enqueues one getOrderStatus request per order, using the stored user id. Successful replies are
 * kept in router and passed, with their order, to the attached view.
 */
package com.zenvinia.mytaxi.ui.presenter;

import com.zenvinia.mytaxi.mvvm.order.manager.NewOrderManager;

import app.entity.OrderEntity;
import app.model.ride.RideStatus;

import java.util.List;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.picker.AddressPickerView;

import uz.mytaxi.logger.manager.LogManager;

import api.repository.OrderDataSource;

import presenter.BasePresenter;

import app.common.PreferenceStorage;

public final class OrderStatusPresenter extends BasePresenter<AddressPickerView> {

    public OrderDataSource orderManager;
    public LogManager logManager;
    public PreferenceStorage settings;
    public NewOrderManager newOrderManager;
    public boolean isOrderActive;
    /**
     * Holds the latest successful reply across all orders; with several orders, whichever answer
     * arrives last wins.
     */
    public RideStatus router;
    /** Set by the order-status socket's collector once the socket reports open. */
    public boolean isSocketOpen;

    public OrderStatusPresenter(OrderDataSource orderManager,
                                LogManager logManager,
                                PreferenceStorage settings,
                                NewOrderManager newOrderManager) {
        this.orderManager = orderManager;
        this.logManager = logManager;
        this.settings = settings;
        this.newOrderManager = newOrderManager;
    }


    /**
     * Static, taking the presenter explicitly. The callback rewrites isOrderActive and starts one
     * request per order each time it receives a resource.
     */
    public static void observeOrderStatus(OrderStatusPresenter presenter) {
        presenter.newOrderManager.getStatusRequiredOrdersDatabase(resource -> {
            List<OrderEntity> orders = resource.getData();
            // A null or empty list clears isOrderActive and sends no requests.
            presenter.isOrderActive = orders != null && !orders.isEmpty();
            if (!presenter.isOrderActive) {
                return Unit.INSTANCE;
            }
            for (OrderEntity order : orders) {
                presenter.checkStatus(order);
            }
            return Unit.INSTANCE;
        });
    }

    /** RefreshRunnable's poll: reads the orders that need a check and asks for each one's status. */
    public void loadOrderStatus() {
        observeOrderStatus(this);
    }

    /**
     * The view is told only while attached; an unauthorized answer is the view's logout path
     * (showEmpty clears the session), any other failure waits for the next poll.
     */
    private void checkStatus(OrderEntity order) {
        orderManager.orderApi.getOrderStatus(order.id, settings.getUserId(), null).enqueue(new Callback<RideStatus>() {
            @Override public void onResponse(Call<RideStatus> call, Response<RideStatus> response) {
                // A successful response with an empty body is neither rendered nor treated as a
                // 401.
                if (response.isSuccessful() && response.body() != null) {
                    router = response.body();
                    if (getView() != null) {
                        getView().renderState(order, router);
                    }
                } else if (response.code() == 401 && getView() != null) {
                    getView().showEmpty();
                }
            }

            @Override public void onFailure(Call<RideStatus> call, Throwable t) {
            }
        });
    }
}
