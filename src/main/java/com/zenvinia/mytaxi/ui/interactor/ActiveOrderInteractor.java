/*
 * Asks the server through OrderManager whether the user has an active order, and reports the
 * result to an optional LoaderCallback. When an order comes back, it is looked up in local
 * storage. Its payment and tariff are then written as JSON to Preferences under "paymentObj" and
 * "tariffObj", the order is saved, and only then is the callback completed. Successful responses
 * and readable error bodies go to LogManager, while network failures go straight to the callback.
 */
package com.zenvinia.mytaxi.ui.interactor;

import androidx.annotation.Nullable;

import com.gartavan.net.LoaderCallback;
import com.gartavan.util.Preferences;
import com.google.gson.Gson;
import com.zenvinia.mytaxi.api.ActiveOrderResult;
import com.zenvinia.mytaxi.api.GsonSingleton;
import com.zenvinia.mytaxi.application.App;
import com.zenvinia.mytaxi.manager.DBCallback;
import com.zenvinia.mytaxi.manager.LogManager;
import com.zenvinia.mytaxi.manager.OrderManager;
import com.zenvinia.mytaxi.model.Order;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActiveOrderInteractor {

    OrderManager orderManager;

    /**
     * Set by the constructor, and may also be filled by field injection of the same type.
     */
    @Inject
    LogManager mLogManager;
    private Preferences preferences;

    public ActiveOrderInteractor(OrderManager orderManager, LogManager logManager) {
        this.orderManager = orderManager;
        this.mLogManager = logManager;
    }

    /* CHECK IS THERE ACTIVE ORDER */
    public void checkActiveOrder(@Nullable LoaderCallback<Order> callback) {
        // The callback is optional. If the HTTP status is unsuccessful, the error body is
        // logged and the callback receives onError.
        orderManager.checkActiveOrder(new Callback<ActiveOrderResult>() {
            @Override
            public void onResponse(Call<ActiveOrderResult> call, Response<ActiveOrderResult> response) {
                Gson gson = new Gson();
                if (response.isSuccessful()) {
                    ActiveOrderResult result = response.body();
                    // A missing body and a body without an order are treated alike: the callback
                    // completes with a null order.
                    Order activeOrder = result == null ? null : result.getOrder();
                    if (activeOrder == null) {
                        if (callback != null)
                            callback.onComplete(null, false);
                    } else if (orderManager != null) {
                        orderManager.get(activeOrder.getId(), new DBCallback() {
                            @Override
                            public void onComplete(Object value) {
                                // An order already stored locally gets its last status shown again
                                if (value != null)
                                    activeOrder.setLastStatusShowed(false);
                                // Payment and tariff are stored before the order itself, so both
                                // preference entries exist by the time the callback sees the
                                // order.
                                getPreferences().save("paymentObj", GsonSingleton.getGsonInstance().toJson(activeOrder.getPayment()));
                                getPreferences().save("tariffObj", GsonSingleton.getGsonInstance().toJson(activeOrder.getTariff()));
                                orderManager.save(activeOrder, new DBCallback() {
                                    @Override
                                    public void onComplete(Object value) {
                                        if (callback != null)
                                            callback.onComplete(activeOrder, false);
                                    }
                                });
                            }
                        });
                    }
                    // Serialized with a plain Gson instance, and issued once get returns, whether
                    // or not its callback has run yet.
                    mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.body()), response.raw().request().body());
                } else {
                    try {
                        if (response.errorBody() != null) {
                            // The error body is read as a string and serialized again, so it is
                            // logged as a quoted JSON string. If reading fails, the error is only
                            // printed and the callback still receives onError.
                            mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.errorBody().string()), response.raw().request().body());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (callback != null)
                        callback.onError(new IOException("HTTP " + response.code()));

                }
            }

            @Override
            public void onFailure(Call<ActiveOrderResult> call, Throwable throwable) {
                // Transport failures are not logged; the original throwable is passed on
                // unchanged.
                if (callback != null)
                    callback.onError(throwable);
            }
        });
    }


    /**
     * Created on first use from the application context and reused after that.
     */
    public Preferences getPreferences() {
        if (preferences == null)
            preferences = new Preferences(App.Companion.getContext());
        return preferences;
    }
}
