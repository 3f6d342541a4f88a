/*
 * Polls the server for the status of orders that still need checking, and pushes the results into
 * local storage and the view. The runnable is handed to the base presenter through getRunnable; it
 * loads those orders and calls checkStatus on each one. checkStatus chooses a start time, calls
 * checkOrder, and on success reloads, updates, saves and shows the stored order. Error codes and
 * failures lead to logout, a forced driver-cancelled state or dispatched events.
 * mDriverCheckResult, stime and isAppInActive carry state from one check to the next; onStop sets
 * isAppInActive.
 */
package com.zenvinia.mytaxi.ui.presenter;

import android.util.Log;

import com.gartavan.net.exception.NoConnectionException;
import com.gartavan.net.exception.UnauthorizedException;
import com.google.gson.Gson;
import com.zenvinia.mytaxi.api.DriverCheckResult;
import com.zenvinia.mytaxi.api.JsonResult;
import com.zenvinia.mytaxi.api.exception.JsonResultException;
import com.zenvinia.mytaxi.manager.DBCallback;
import com.zenvinia.mytaxi.manager.LogManager;
import com.zenvinia.mytaxi.manager.OrderManager;
import uz.mytaxi.core.model.BaseTaxiLocation;
import com.zenvinia.mytaxi.model.Order;
import com.zenvinia.mytaxi.model.OrderStatus;
import com.zenvinia.mytaxi.ui.contract.OrderStatusContract;
import com.zenvinia.mytaxi.util.DateTime;
import com.zenvinia.mytaxi.util.Global;
import com.zenvinia.mytaxi.util.Settings;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderStatusPresenterImpl extends OrderStatusPresenter<OrderStatusContract> {
    private static final String TAG = "OrderStatusPresenterImp";
    private static final String IN_ACTIVE_TIME = "IN_ACTIVE_TIME";
    OrderManager orderManager;
    /**
     * The start time sent with checkOrder, where null means none is sent; every checkStatus call
     * reassigns it before the request.
     */
    String stime;
    @Inject
    LogManager mLogManager;
       @Inject
    Settings mSettings;

    /**
     * The latest successful check result for any order; the date of its first route point seeds
     * the next stime.
     */
    DriverCheckResult mDriverCheckResult;
    /**
     * Set by onStop and cleared by the next checkStatus that has a route, so only that one check
     * looks at the inactive time.
     */
    private boolean isAppInActive  = false;
    public OrderStatusPresenterImpl(OrderManager orderManager,LogManager logManager,Settings settings) {
        this.orderManager = orderManager;
        this.mLogManager = logManager;
        this.mSettings = settings;
    }

    /**
     * Each run loads the orders that need a status check asynchronously and checks each one; a
     * null or empty list does nothing.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            orderManager.getStatusRequiredOrders(new DBCallback() {
                @Override public void onComplete(Object result) {
                    ArrayList<Order> orders = (ArrayList<Order>) result;
                    if (orders != null) {
                        if (orders.size() > 0) {
                            for (Order order : orders) {
                                checkStatus(order);
                            }
                        }
                    }
                }
            });
        }
    };

    private void checkStatus(Order order) {
        // Orders without an id are skipped entirely, with no request and no state change.
        if (order != null && order.getId() != null) {
            // Without a previous result that has at least one route point, the request is sent
            // with a null stime.
            if(mDriverCheckResult != null && mDriverCheckResult.getCar().getRoute().size() > 0){
                if(isAppInActive) {
                    isAppInActive  = false;
                    // A stored time of -1 keeps the route date. Otherwise the elapsed milliseconds
                    // are divided by 1000 with truncation: 150000 ms gives 150, which exceeds 120,
                    // so stime is null, while 120999 ms gives 120 and keeps the route date.
                    if(mSettings.getAppInactiveTime() > -1 && (System.currentTimeMillis() - mSettings.getAppInactiveTime()) / 1000 > 2 * 60){
                        stime = null;
                    }else{
                        stime = ((BaseTaxiLocation) mDriverCheckResult.getCar().getRoute().get(0)).getDate();
                    }
                 }else{
                    stime  = ((BaseTaxiLocation) mDriverCheckResult.getCar().getRoute().get(0)).getDate();
                        }
            }else{
                stime = null;
            }
            orderManager.checkOrder(order.getId(),stime, new Callback<DriverCheckResult>() {
                @Override public void onResponse(Call<DriverCheckResult> call, Response<DriverCheckResult> response) {
                    Gson gson = new Gson();
                    if (response.isSuccessful()) {
                        Log.d(TAG, "onResponse: successful");
                        final DriverCheckResult result = response.body();
                        // Stored before the storage lookup, so the next checkStatus uses this
                        // route even if the order is gone locally.
                        mDriverCheckResult = result;

                        // Reloads the order from storage rather than using the passed one, so
                        // orders canceled or deleted meanwhile are left untouched.
                        orderManager.get(order.getId(), new DBCallback() {
                            @Override public void onComplete(Object storedOrder) {
                                Order lastOrder = (Order) storedOrder;
                                if(lastOrder!=null){
                                if (result != null && !lastOrder.isCanceled()) {
                                    int oldStatus = OrderStatus.getStatus(result.getStatus());
                                    // Despite its name, oldStatus holds the status from the
                                    // response. The flag is true when the stored status already
                                    // equals it.
                                    boolean lastStatusShowed = lastOrder.getStatus() == oldStatus;
                                    lastOrder.setStatus(OrderStatus.getStatus(result.getStatus()));
                                    lastOrder.setArriving(result.getCar().getEta());
                                    lastOrder.setLastStatusShowed(lastStatusShowed);
                                    // Stamped on every check that returns FINISHED_NOT_RATED, so
                                    // repeated checks move the finish time forward.
                                    if (lastOrder.getStatus() == OrderStatus.FINISHED_NOT_RATED) {
                                        lastOrder.setFinishedTime(DateTime.currentTime());
                                    }
                                    orderManager.save(lastOrder, new DBCallback() {
                                        @Override public void onComplete(Object saved) {
                                            // The view is notified only after the save completes,
                                            // and only if it is still attached.
                                            if (getView() != null) {
                                                getView().onStatusUpdate(lastOrder, result);
                                            }
                                        }
                                    });
                                }}
                            }
                        });

                        // These run right after the storage lookup is started, not after it
                        // finishes. The check time is recorded between the two events.
                        dispatchEvent(1049);
                        global().orderStatusCheckTime = System.currentTimeMillis();
                        dispatchEvent(1052);
                        mLogManager.processLogs(response.raw()
                                        .request()
                                        .url()
                                        .toString(), String.valueOf(response.code()), gson.toJson(response.body()),
                                response.raw().request().body());
                    } else {
                        Log.d(TAG, "onResponse: not successful");
                        // Only 401 and 400 get special handling; any other code just falls to the
                        // logging below.
                        switch (response.code()) {
                            case 401:
                                Log.d(TAG, "onResponse: " + 401);
                                if (getView() != null) {
                                    getView().logout();
                                }
                                // falls through: the order is also reset as for 400
                            case 400:
                                Log.d(TAG, "onResponse: " + 400);
                                if (getView() != null) {
                                    // Same shown-flag rule as the success path, but applied to the
                                    // passed order rather than a reloaded one, and only while a
                                    // view is attached.
                                    order.setLastStatusShowed(order.getStatus() == OrderStatus.CANCELLED_BY_DRIVER);
                                    order.setStatus(OrderStatus.CANCELLED_BY_DRIVER);
                                    order.save();
                                    getView().onStatusUpdate(order,null);
                                }
                        }
                        // Reached for every unsuccessful code, including 400 and 401 after their
                        // cases.
                        Log.d(TAG, "onResponse: default value");
                        try {
                            // Reading errorBody().string() may throw IOException, which is caught
                            // below. Gson serializes the text as a quoted JSON string.
                            if(response.errorBody()!=null){
                                mLogManager.processLogs(response.raw()
                                        .request()
                                        .url()
                                        .toString(), String.valueOf(response.code()), gson.toJson(response.errorBody().string()),
                                        response.raw().request().body());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override public void onFailure(Call<DriverCheckResult> call, Throwable t) {
                    // Branches are tested in order and the first match wins; a failure matching
                    // none of them is ignored.
                    if (t instanceof NoConnectionException) {
                        Log.d(TAG, "onFailure: NoConnectionException");
                        dispatchEvent(1044);
                    } else if (t instanceof JsonResultException) {
                        Log.d(TAG, "onFailure: JsonResultException");
                        JsonResult jsonResult = ((JsonResultException) t).getResult();
                        // Logout happens only when the exception carries a result and that result
                        // reports isHeshError.
                        if (jsonResult != null && jsonResult.isHeshError()) {
                            if (getView() != null) {
                                getView().logout();
                            }
                        }
                    } else if (t instanceof UnauthorizedException) {
                        Log.d(TAG, "onFailure: UnauthorizedException");
                        if (getView() != null) {
                            getView().logout();
                        }
                    } else if (t instanceof UnknownHostException || t instanceof IOException) {
                        Log.d(TAG, "onFailure: UnknownHostException");
                        dispatchEvent(1050);
                    }
                }
            });
        }
    }

    protected Global global() {
        return Global.getInstance();
    }

    @Override Runnable getRunnable() {
        return runnable;
    }

    /**
     * The base onStop runs first; the flag then stays set until a check with a known route
     * consumes it.
     */
    @Override public void onStop(OrderStatusContract view) {
        super.onStop(view);
        isAppInActive = true;
    }
}
