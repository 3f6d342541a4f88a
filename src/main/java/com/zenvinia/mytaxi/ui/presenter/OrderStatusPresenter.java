package com.zenvinia.mytaxi.ui.presenter;

import com.zenvinia.mytaxi.mvvm.order.manager.NewOrderManager;

import app.model.ride.RideStatus;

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
    /**
     * The constructor does not set these two, so isOrderActive starts false and router starts
     * null.
     */
    public boolean isOrderActive;
    public RideStatus router;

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
     * Static entry point that registers a callback bound to this presenter with the order manager.
     * presenter must not be null, since its newOrderManager is dereferenced.
     */
    public static void observeOrderStatus(OrderStatusPresenter presenter) {
        presenter.newOrderManager.getStatusRequiredOrdersDatabase(new OrderStatusPresenterImpl$getRunnable$1$1(presenter));
    }
}
