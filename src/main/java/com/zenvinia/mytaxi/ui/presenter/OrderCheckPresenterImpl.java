/*
 * Asks the server about orders that still need a driver check and moves each stored order through
 * its statuses based on the reply. The runnable loads the orders that need a check and calls
 * checkDriver for each one. checkDriver picks either the first-check or the timed check request
 * and attaches one callback. That callback rereads the stored order, changes its status, saves it,
 * and then updates the attached view or shows a notification. driverCount and timeStamp are shared
 * across all calls and feed the analytics event sent when a driver is found. Every response,
 * success or error, ends with dispatchEvent(1052), while failures are mapped to a logout or other
 * events.
 */
package com.zenvinia.mytaxi.ui.presenter;

import android.os.Bundle;
import android.util.Log;

import com.gartavan.net.exception.NoConnectionException;
import com.gartavan.net.exception.ServerErrorException;
import com.gartavan.net.exception.UnauthorizedException;
import com.gartavan.util.Utils;
import com.google.gson.Gson;
import com.zenvinia.mytaxi.api.DriverCheckResult;
import com.zenvinia.mytaxi.api.JsonResult;
import com.zenvinia.mytaxi.api.exception.JsonResultException;
import com.zenvinia.mytaxi.api.newApi.OrderErrorUtil;
import com.zenvinia.mytaxi.application.App;
import com.zenvinia.mytaxi.ga.AnalyticsHelper;
import com.zenvinia.mytaxi.manager.DBCallback;
import com.zenvinia.mytaxi.manager.LogManager;
import com.zenvinia.mytaxi.manager.OrderManager;
import com.zenvinia.mytaxi.model.Order;
import com.zenvinia.mytaxi.model.OrderStatus;
import com.zenvinia.mytaxi.ui.contract.OrderCheckContract;
import com.zenvinia.mytaxi.util.DateTime;
import com.zenvinia.mytaxi.util.Global;
import com.zenvinia.mytaxi.util.NotificationUtils;
import com.zenvinia.mytaxi.util.Settings;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderCheckPresenterImpl extends OrderStatusPresenter<OrderCheckContract> {

    private static final String TRACKINGDEBUG= "TRACKINGORDERDEBUG";

    /**
     * Counts responses whose result names a driver. It is never reset in this class, so it grows
     * across every check this presenter makes and is reported as order_recieved_drivers_count.
     */
    Integer driverCount = 0;
    /**
     * Set when each request is sent. The analytics time is the current time minus this value, in
     * seconds. For example, a request at 10000 ms and a save finishing at 13450 ms gives 3.45
     * before Utils.roundDecimal.
     */
    Long timeStamp = 0L;

    /**
     * This class never runs the runnable itself; it is only returned from getRunnable. A null or
     * empty list does nothing, and otherwise each order gets its own request and callback.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            orderManager.getCheckRequiredOrders(orders -> {
                List<Order> orders1 = (ArrayList<Order>) orders;
                if (orders1 != null && orders1.size() > 0) {
                    for (Order order : orders1) {
                        checkDriver(order);
                    }
                }
            });
        }
    };

    OrderManager orderManager;

    @Inject LogManager mLogManager;

    @Inject Settings settings;

    /**
     * Assigns all three dependencies directly. If the injection adapter is also run on this
     * object, it replaces mLogManager and settings with the bound instances.
     */
    public OrderCheckPresenterImpl(OrderManager orderManager, LogManager logManager, Settings settings) {
        this.orderManager = orderManager;
        this.mLogManager = logManager;
        this.settings = settings;
    }

    /**
     * Orders that are null or have no id are skipped without a request. The callback is built
     * first and used by whichever request is chosen at the end of the method.
     */
    private void checkDriver(Order order) {
        if (order != null && order.getId() != null) {
            timeStamp = System.currentTimeMillis();
            Callback<DriverCheckResult> callback = new Callback<DriverCheckResult>() {
                @Override
                public void onResponse(Call<DriverCheckResult> call, Response<DriverCheckResult> response) {
                    // One Gson instance is used both to serialize the body for logging and to
                    // parse the error body.
                    Gson gson = new Gson();
                    if (response.code() == 200) {
                        DriverCheckResult checkResult = response.body();
                        // A result whose getSelected is null skips the driver count and the
                        // selection handling, but still reaches the status checks below.
                        if (checkResult != null && checkResult.getSelected() != null) {
                            if(checkResult.getDriver() != null){
                                driverCount++;
                            }
                            // When selected is true, the flag is stored in settings and the order
                            // is reread by id. Its status moves to DRIVER_ARRIVING only if it is
                            // still ACCEPTED_CHECK, so a later reread that finds the new status
                            // changes nothing.
                            if (checkResult.getSelected()) {
                                settings.setDriverSelected(checkResult.getSelected());
                                orderManager.get(order.getId(), new DBCallback() {
                                    @Override
                                    public void onComplete(Object data) {
                                        Order ord = (Order) data;
                                        if (ord != null && ord.getStatus() == OrderStatus.ACCEPTED_CHECK) {
                                            ord.setStatus(OrderStatus.DRIVER_ARRIVING);
                                            orderManager.save(ord, new DBCallback() {
                                                @Override
                                                public void onComplete(Object data) {
                                                    // The view update and the analytics event happen
                                                    // only if a view is attached when the save
                                                    // completes; with no view, nothing is shown or
                                                    // tracked.
                                                    if (getView() != null) {
                                                        getView().onDriverFound(ord);

                                                        // The elapsed time uses the shared timeStamp, so
                                                        // when several orders are checked in one run it is
                                                        // measured from the most recent request, not from
                                                        // this order's request.
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("time",
                                                                Utils.roundDecimal((System.currentTimeMillis() - timeStamp) / 1000.0));
                                                        bundle.putInt("order_recieved_drivers_count", driverCount);
                                                        AnalyticsHelper.INSTANCE.trackEvent("finish_view_driver_search_page", bundle);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                            } else {
                                // Not selected yet, so the view receives the current driver value,
                                // which may be null.
                                if (getView() != null) {
                                    getView().onDriversUpdate(checkResult.getDriver());
                                }
                            }
                        }
                        // These status checks do not depend on the selection branch above. One
                        // response can trigger both, and each is guarded by the ACCEPTED_CHECK
                        // test on the order it rereads.
                        if (checkResult == null) {
                            // An empty body carries no status to act on.
                        } else if ("finishing-chain".equals(checkResult.getStatus())
                                || "arriving".equals(checkResult.getStatus())
                                || "in-progress".equals(checkResult.getStatus())
                                || "arrived".equals(checkResult.getStatus())) {
                            // Same transition as the selected case: only a stored order still at
                            // ACCEPTED_CHECK moves to DRIVER_ARRIVING and is reported with
                            // analytics.
                            orderManager.get(order.getId(), new DBCallback() {
                                @Override
                                public void onComplete(Object data) {
                                    Order ord = (Order) data;
                                    if (ord != null && ord.getStatus() == OrderStatus.ACCEPTED_CHECK) {
                                        ord.setStatus(OrderStatus.DRIVER_ARRIVING);
                                        orderManager.save(ord, new DBCallback() {
                                            @Override
                                            public void onComplete(Object data) {
                                                if (getView() != null) {
                                                    getView().onDriverFound(ord);

                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("time",
                                                            Utils.roundDecimal((System.currentTimeMillis() - timeStamp) / 1000.0));
                                                    bundle.putInt("order_recieved_drivers_count", driverCount);
                                                    AnalyticsHelper.INSTANCE.trackEvent("finish_view_driver_search_page", bundle);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        } else if (checkResult.isCanceled()) {
                            // After confirming the stored copy is at 103, this sets 111 on that
                            // stored copy. If no view is attached, a system
                            // notification is shown instead.
                            orderManager.get(order.getId(), new DBCallback() {
                                @Override
                                public void onComplete(Object data) {
                                    Order ord = (Order) data;
                                    if (ord != null && ord.getStatus() == OrderStatus.ACCEPTED_CHECK) {
                                        ord.setStatus(OrderStatus.CANCELED_DRIVER_NOT_FOUND);
                                        orderManager.save(ord, new DBCallback() {
                                            @Override
                                            public void onComplete(Object data) {
                                                if (getView() != null) {
                                                    getView().onDriverNotFound(ord);
                                                } else {
                                                    NotificationUtils.showDriverNotFound(App.Companion.getContext(), ord);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        } else if ("finished".equals(checkResult.getStatus())) {
                            // Unlike the branches above, this sets FINISHED on the order passed in
                            // rather than on a reread copy. It saves through the order itself
                            // without checking its current status or waiting for a callback.
                            order.setStatus(OrderStatus.FINISHED);
                            order.save();
                            if (getView() != null) {
                                getView().onDriverFound(order);
                            }
                        }
                        // Logs the request URL, the status code, the body serialized back to JSON
                        // (the string "null" for an empty body) and the request body.
                        mLogManager.processLogs(
                                response.raw().request().url().toString(),
                                String.valueOf(response.code()),
                                gson.toJson(response.body()),
                                response.raw().request().body()
                        );
                    } else {
                        // The error body is read once and parsed into OrderErrorUtil. A 404 shows
                        // order-not-found; any other code shows the server's message. An
                        // IOException while reading the error body is printed and otherwise
                        // ignored.
                        String errorBody = null;
                        try {
                            if (response.errorBody() != null) {
                                errorBody = response.errorBody().string();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Gson returns null for a null string, so when no error body was read
                        // errorUtil is null and no message is shown for codes other than 404.
                        OrderErrorUtil errorUtil = gson.fromJson
                                (errorBody, OrderErrorUtil.class);
                        if (response.code() == 404) {
                            if (getView() != null) {
                                getView().showOrderNotFound();
                            }
                        } else {
                            if (getView() != null && errorUtil != null && errorUtil.getError() != null) {
                                getView().showError(errorUtil.getError().getMessage());
                            }
                        }
                        // This changes the order passed in, not a reread copy. Any error response
                        // cancels an order still at ACCEPTED_CHECK, and the notification appears
                        // only when no view is attached once the save completes.
                        if (order.getStatus() == OrderStatus.ACCEPTED_CHECK) {
                            order.setStatus(OrderStatus.CANCELED_DRIVER_NOT_FOUND);
                            orderManager.save(order, new DBCallback() {
                                @Override
                                public void onComplete(Object data) {
                                    if (getView() == null) {
                                        NotificationUtils.showDriverNotFound(App.Companion.getContext(), order);
                                    }
                                }
                            });
                        }
                        // Logs the error body read above.
                        if (errorBody != null) {
                            // The raw error text goes through gson.toJson, so it is logged as a
                            // quoted JSON string.
                            mLogManager.processLogs(
                                    response.raw().request().url().toString(),
                                    String.valueOf(response.code()),
                                    gson.toJson(errorBody),
                                    response.raw().request().body()
                            );
                        }
                    }
                    // Sent after every response, whether the code was 200 or not.
                    dispatchEvent(1052);
                }

                @Override
                public void onFailure(Call<DriverCheckResult> call, Throwable t) {
                    // Failures never send event 1052. Each known exception type leads to a logout
                    // or a separate event, and any other Throwable is dropped without action.
                    if (t instanceof JsonResultException) {
                        JsonResult result = ((JsonResultException) t).getResult();
                        if (result != null) {
                            if (result.getMessage() != null) {
                                if (getView() != null) {
                                    // The order is cancelled and saved, with no completion
                                    // callback, only when a view is attached to receive the error.
                                    order.setStatus(OrderStatus.CANCELED_DRIVER_NOT_FOUND);
                                    orderManager.save(order, null);
                                    getView().onDriverCheckError(result.getMessage(), order);
                                }
                            }
                            // This check does not depend on the message check above, so one result
                            // can both report an error and log the user out.
                            if (result.isHeshError()) {
                                if (getView() != null) {
                                    getView().logout();
                                }
                            }
                        }
                    } else if (t instanceof UnauthorizedException) {

                        if (getView() != null) {
                            getView().logout();
                        }
                    } else if (t instanceof NoConnectionException) {
                        dispatchEvent(1044);
                    } else if (t instanceof UnknownHostException || t instanceof IOException) {
                        dispatchEvent(1054);
                    } else if (t instanceof ServerErrorException) {
                        dispatchEvent(1050);
                    }
                }
            };
            // An order still at ACCEPTED_CHECK gets the first-check request. Any other status gets
            // the timed check, sent with the current time formatted by DateTime.getTimeWithT.
            if (order.getStatus() == OrderStatus.ACCEPTED_CHECK) {
                orderManager.orderFirstCheck(order.getId(), callback);
            } else {
                Date date = new Date();
                orderManager.checkOrder(order.getId(),
                        DateTime.getTimeWithT(date), callback);
                Log.d(TRACKINGDEBUG, "checkDriver: requesting routes with current time");
            }
        }
    }

    @Override
    Runnable getRunnable() {
        return runnable;
    }

    protected Global global() {
        return Global.getInstance();
    }
}
