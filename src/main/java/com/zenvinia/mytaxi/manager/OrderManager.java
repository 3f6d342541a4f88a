/*
 * Connects the order screens to two Retrofit service interfaces and to the local ORMLite tables
 * for orders and error messages. Network methods build a request as a JSON object, a request model
 * or a path string, add the client id from Settings, and enqueue the call, so the caller's
 * Callback gets the response asynchronously. Database methods run synchronously on the calling
 * thread through the shared helper from HelperFactory. They report through DBCallback and mostly
 * pass null when a SQLException or other exception is caught. Status filters pick which stored
 * orders need a first check, need status polling, or count as active.
 */
package com.zenvinia.mytaxi.manager;

import android.content.Context;

import com.gartavan.net.Params;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.zenvinia.mytaxi.api.ActiveOrderResult;
import com.zenvinia.mytaxi.api.CancelOrderReasonRequest;
import com.zenvinia.mytaxi.api.CommentResult;
import com.zenvinia.mytaxi.api.DeleteOrderHistoryRequest;
import com.zenvinia.mytaxi.api.DriverCheckResult;
import com.zenvinia.mytaxi.api.DriverRateRequest;
import com.zenvinia.mytaxi.api.JsonResult;
import com.zenvinia.mytaxi.api.LoadOrdersResult;
import com.zenvinia.mytaxi.api.NearTaxis;
import com.zenvinia.mytaxi.api.OrderRequest;
import com.zenvinia.mytaxi.api.OrderResult;
import com.zenvinia.mytaxi.api.OrdersDetailsResult;
import com.zenvinia.mytaxi.api.PredictionResult;
import com.zenvinia.mytaxi.api.PredictionTariffsResult;
import com.zenvinia.mytaxi.api.RatingResult;
import com.zenvinia.mytaxi.api.ShareUrlResult;
import com.zenvinia.mytaxi.api.newApi.DataApi;
import com.zenvinia.mytaxi.api.newApi.ErrorMessage;
import com.zenvinia.mytaxi.api.newApi.OrderApi;
import com.zenvinia.mytaxi.db.HelperFactory;
import com.zenvinia.mytaxi.model.EstimatedPrice;
import com.zenvinia.mytaxi.model.EstimatedPriceResponse;
import com.zenvinia.mytaxi.model.From;
import com.zenvinia.mytaxi.model.Order;
import com.zenvinia.mytaxi.model.OrderStatus;
import com.zenvinia.mytaxi.model.Payment;
import com.zenvinia.mytaxi.model.Route;
import com.zenvinia.mytaxi.model.Tariff;
import com.zenvinia.mytaxi.model.TariffDetail;
import com.zenvinia.mytaxi.model.To;
import com.zenvinia.mytaxi.navigationFragments.data.models.AirConditioner;
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem;
import com.zenvinia.mytaxi.navigationFragments.data.models.GetRouteResponse;
import uz.mytaxi.core.model.RoutePoint;
import uz.mytaxi.core.model.SinglePoint;
import com.zenvinia.mytaxi.util.Settings;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Callback;

public class OrderManager extends BaseManager {

    /**
     * Handles order lifecycle calls: creating, checking, cancelling, rating, history, sharing and
     * route.
     */
    OrderApi orderApi;
    /**
     * Handles reference-data calls: comment templates and price estimates.
     */
    DataApi dataApi;

    public OrderManager(Context ctx,
                        Settings settings,
                        OrderApi orderApi,
                        DataApi dataApi) {
        super(ctx, settings);
        this.orderApi = orderApi;
        this.dataApi = dataApi;
    }

    public void getNearTaxi(Tariff tariff, double lat, double lng, double radius, Callback<NearTaxis> callback) {

        final Long tariffId = tariff == null ? 0L : tariff.getId();
    }

    public void willBeRight(Long orderId, Callback<ResponseBody> callback) {
        orderApi.willBeRight(orderId, settings.getClientId()).enqueue(callback);
    }

    /**
     * Builds a two-point order. The cashback and air-conditioner flags that are sent are the ones
     * stored in Settings.
     */
    public void createNewOrder(double fromlat, double fromlng, double toLat, double toLng, Tariff tariff, Payment payment,
                               String comment, float zoom, String promoCode, String fromAddress, String toAddress,
                               Integer predictedPrice, Integer predictedDistance, boolean useBonus, boolean airConditionerOn,
                               Integer fixedClientCost, Integer priceServiceCost, RoutePoint routePoint, Callback<OrderResult> callback) {
        // A missing tariff is sent as id 0 with a null total price.
        final Long tariffId = tariff == null ? 0L : tariff.getId();
        boolean cashback = settings.getCashbackState();
        boolean conditioner = settings.getAirConditionerState();
        // With no payment chosen, the "cash" alias is sent.
        OrderRequest order = new OrderRequest(
                new OrderRequest.Point(fromlat, fromlng, fromAddress),
                new OrderRequest.Point(toLat, toLng, toAddress),
                tariffId, payment != null ? payment.getAlias() : "cash", cashback,
                conditioner, promoCode, comment, predictedPrice, predictedDistance, tariff == null ? null : tariff.getTotalPrice(), fixedClientCost, priceServiceCost, routePoint);
        // Only the Payme alias carries a card id, so other payment types send none. getAlias()
        // must not be null here, or equals throws.
        if (payment != null && payment.getAlias().equals(Payment.PAYME_ALIAS)) {
            order.setCardId(payment.getCardId());
        }
        orderApi.createNewOrder(order, settings.getClientId()).enqueue(callback);
    }

    /**
     * Same as the two-point variant, but the OrderRequest is built with only a pickup point and no
     * destination.
     */
    public void createNewOrder(double fromlat, double fromlng, Tariff tariff, Payment payment,
                               String comment, float zoom, String promoCode, String fromAddress,
                               Integer predictedPrice, Integer predictedDistance, boolean useBonus, boolean airConditionerOn,
                               Integer fixedClientCost, Integer priceServiceCost, RoutePoint routePoint, Callback<OrderResult> callback) {

        final Long tariffId = tariff == null ? 0L : tariff.getId();
        boolean cashback = settings.getCashbackState();
        boolean conditioner = settings.getAirConditionerState();
        OrderRequest order = new OrderRequest(
                new OrderRequest.Point(fromlat, fromlng, fromAddress),
                tariffId, payment != null ? payment.getAlias() : "cash", cashback,
                conditioner, promoCode, comment, predictedPrice, predictedDistance, tariff == null ? null : tariff.getTotalPrice(), fixedClientCost, priceServiceCost, routePoint);
        if (payment != null && payment.getAlias().equals(Payment.PAYME_ALIAS)) {
            order.setCardId(payment.getCardId());
        }
        orderApi.createNewOrder(order, settings.getClientId()).enqueue(callback);
    }

    /**
     * Worked example: offsets 0 to 9 give page 1, offset 10 gives page 2, and offset 25 gives page
     * 3 (25 / 10 = 2, plus 1).
     */
    public void lazyLoadPreviousOrders(int offset, Callback<LoadOrdersResult> callback) {
        // history is paged by 10 items, pages start at 1
        orderApi.getOrdersHistory(settings.getClientId(), (offset / 10) + 1).enqueue(callback);
    }

    public void loadOrderDetails(long id, Callback<OrdersDetailsResult> callback) {
        orderApi.getOrderDetails(settings.getClientId(), id).enqueue(callback);
    }

    /**
     * An order is active when it is in accepted-check, driver arriving, driver arrived, in
     * progress, or finished but not yet rated. The callback gets the full matching list, which is
     * empty when nothing matches.
     */
    public void getActiveOrders(final DBCallback callback) {
        try {
            QueryBuilder<Order, Long> queryBuilder = HelperFactory.getHelper().getOrderDao().queryBuilder();

            Where<Order, Long> where = queryBuilder.where();
            where.in("status", OrderStatus.ACCEPTED_CHECK, OrderStatus.DRIVER_ARRIVING, OrderStatus.DRIVER_ARRIVED, OrderStatus.IN_PROGRESS, OrderStatus.FINISHED_NOT_RATED);
            callback.onComplete(queryBuilder.query());
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onComplete(null);
            }
        }
    }

    /**
     * Selects only the orders still in ACCEPTED_CHECK.
     */
    public void getCheckRequiredOrders(DBCallback callback) {
        try {
            QueryBuilder<Order, Long> queryBuilder = HelperFactory.getHelper().getOrderDao().queryBuilder();

            Where<Order, Long> where = queryBuilder.where();
            where.eq("status", OrderStatus.ACCEPTED_CHECK);
            callback.onComplete(queryBuilder.query());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onComplete(null);
        }
    }

    /**
     * Selects trips under way. Unlike getActiveOrders, it includes CHAIN_ORDER_COMPLETING and
     * leaves out ACCEPTED_CHECK and FINISHED_NOT_RATED.
     */
    public void getStatusRequiredOrders(DBCallback callback) {
        try {
            QueryBuilder<Order, Long> queryBuilder = HelperFactory.getHelper().getOrderDao().queryBuilder();

            Where<Order, Long> where = queryBuilder.where();
            where.in("status", OrderStatus.DRIVER_ARRIVING, OrderStatus.DRIVER_ARRIVED, OrderStatus.CHAIN_ORDER_COMPLETING, OrderStatus.IN_PROGRESS);
            callback.onComplete(queryBuilder.query());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onComplete(null);
        }
    }

    /**
     * timestamp is passed to the status endpoint unchanged.
     */
    public void checkOrder(Long orderId, String timestamp, Callback<DriverCheckResult> callback) {
        orderApi.checkOrderStatus(orderId, settings.getClientId(), timestamp).enqueue(callback);
    }

    /**
     * The order id is sent as its decimal string, so a null id throws NullPointerException before
     * any request is made.
     */
    public void getAirConditionerAvailability(Long order_id, Callback<AirConditioner> callback) {
        orderApi.getAirConditionerAvailability(settings.getClientId(), order_id.toString()).enqueue(callback);
    }

    public void setAirConditionerOn(Long order_id, Callback<AirConditioner> callback) {
        orderApi.setAirConditionerOn(settings.getClientId(), order_id.toString()).enqueue(callback);
    }

    public void orderFirstCheck(Long orderId, Callback<DriverCheckResult> callback) {
        orderApi.orderFirstCheck(orderId, settings.getClientId()).enqueue(callback);
    }

    public void cancelOrder(Long orderId, Callback<JsonResult> callback) {
        orderApi.cancelOrder(orderId, settings.getClientId()).enqueue(callback);
    }

    /**
     * The body is a JSON object with "lat" and "lon" keys, for example {"lat":41.3,"lon":69.2}.
     */
    public void changeDestinationPoint(Long orderId, double lat, double lng, Callback<JsonResult> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("lat", lat);
        jsonObject.addProperty("lon", lng);
        orderApi.changeDestinationPoint(settings.getClientId(), orderId, jsonObject).enqueue(callback);
    }

    public void sendCancellationReason(Long orderId, String reason, Callback<JsonResult> callback) {
        orderApi.cancelOrderReason(settings.getClientId(), orderId, new CancelOrderReasonRequest(reason)).enqueue(callback);
    }

    /**
     * The star rating, the chosen reason ids and the free-text comment all go into one
     * DriverRateRequest.
     */
    public void sendFeedback(int currentRate, Long orderId, List<Integer> selectionItems, String comment, Callback<RatingResult> callback) {
        orderApi.driverRate(settings.getClientId(), orderId, new DriverRateRequest(selectionItems, comment, currentRate)).enqueue(callback);
    }

    public void getCommentTemplates(Callback<CommentResult> resultCallback) {
        dataApi.comments(settings.getClientId()).enqueue(resultCallback);
    }

    public void getEstimatedPrice(double fromlat, double fromlng, double tolat, double tolng, long tariffId, Callback<PredictionResult> resultCallback) {
        dataApi.getEstimatedPrice(settings.getClientId(), fromlat, fromlng, tolat, tolng, tariffId).enqueue(resultCallback);
    }

    /**
     * Builds the body {"from":{lat,lon},"to":{lat,lon},"tariffs":[ids]} and sends it as a string.
     * A null or empty list still sends "tariffs":[] rather than leaving the key out. For tariffs
     * [1, 4] the array is [1,4], in list order.
     */
    public void getEstimatedPrices(double fromLat, double fromLng, double toLat, double toLng, List<Long> tariffs, Callback<List<PredictionTariffsResult>> callback) {

        JsonObject predictionRequest = new JsonObject();

        JsonObject fromPoint = new JsonObject();
        fromPoint.addProperty("lat", fromLat);
        fromPoint.addProperty("lon", fromLng);
        predictionRequest.add("from", fromPoint);

        JsonObject toPoint = new JsonObject();
        toPoint.addProperty("lat", toLat);
        toPoint.addProperty("lon", toLng);
        predictionRequest.add("to", toPoint);

        JsonArray tariffsRequest = new JsonArray();
        if (tariffs != null && tariffs.size() > 0) {
            for (Long id : tariffs) {
                tariffsRequest.add(id);
            }
        }
        predictionRequest.add("tariffs", tariffsRequest);

        dataApi.getEstimatedPrices(settings.getClientId(), predictionRequest.toString())
                .enqueue(callback);
    }

    /**
     * Unlike getEstimatedPrices, this sends a typed EstimatedPrice model with no client id. A null
     * or empty tariff list becomes null instead of an empty array, and a non-empty list is copied
     * into a new ArrayList.
     */
    public void getNewEstimate(double fromLat,
                               double fromLng,
                               double toLat,
                               double toLng,
                               List<TariffDetail> tariffs,
                               Callback<EstimatedPriceResponse> callback) {

        From from = new From(fromLat, fromLng);
        To to = new To(toLat, toLng);
        Route route = new Route(from, to);
        ArrayList<TariffDetail> tariffDetailList = tariffs != null && tariffs.size() > 0 ? new ArrayList<>(tariffs) : null;
        EstimatedPrice estimatedPrice = new EstimatedPrice();
        estimatedPrice.setRoute(route);
        estimatedPrice.setTariffs(tariffDetailList);

        dataApi.getNewEstimate(estimatedPrice).enqueue(callback);

    }

    /**
     * Places candidate points into slots A to E by index and ignores any index past 4. When
     * isSource is true, each address is kept but slot A is left null, so a three-item list fills
     * only B and C. Otherwise addresses are dropped and slot A is filled. Every item's location
     * must be non-null.
     */
    public RoutePoint getRoutePoints(List<CandidatesItem> points, boolean isSource) {
        SinglePoint singlePoint;
        RoutePoint routePoint = new RoutePoint();
        for (int i = 0; i < points.size(); i++) {
            if (isSource)
                singlePoint = new SinglePoint(points.get(i).getLocation().getLat(), points.get(i).getLocation().getLng(), points.get(i).getAddress());
            else
                singlePoint = new SinglePoint(points.get(i).getLocation().getLat(), points.get(i).getLocation().getLng(), null);
            switch (i) {
                case 0:
                    if (isSource)
                        routePoint.setPointA(null);
                    else
                        routePoint.setPointA(singlePoint);
                    break;
                case 1:
                    routePoint.setPointB(singlePoint);
                    break;
                case 2:
                    routePoint.setPointC(singlePoint);
                    break;
                case 3:
                    routePoint.setPointD(singlePoint);
                    break;
                case 4:
                    routePoint.setPointE(singlePoint);
                    break;
            }
        }
        return routePoint;
    }

    /**
     * Wraps the single id in a one-element list, which is the shape DeleteOrderHistoryRequest
     * takes.
     */
    public void deleteRemoteOrder(Long orderId, Callback<JsonResult> result) {
        Params params = new Params();
        ArrayList<Long> order_id = new ArrayList<>();
        order_id.add(orderId);
        DeleteOrderHistoryRequest request = new DeleteOrderHistoryRequest(order_id);
        orderApi.deleteRemoteOrder(settings.getClientId(), request).enqueue(result);
    }

    /**
     * String.valueOf turns a null id into the text "null" instead of throwing.
     */
    public void shareUrl(Long orderId, Callback<ShareUrlResult> callback) {
        orderApi.shareMyRide(settings.getClientId(), String.valueOf(orderId)).enqueue(callback);
    }

    public void orderRoute(Long orderId, Callback<GetRouteResponse> callback) {
        orderApi.orderRoute(settings.getClientId(), String.valueOf(orderId)).enqueue(callback);
    }

    /**
     * The callback gets the number of deleted rows: 0 when no row had that id, or null on
     * SQLException.
     */
    public void deleteOrder(final Long orderId, final DBCallback callback) {
        try {
            int delete = HelperFactory.getHelper().getOrderDao().deleteById(orderId);
            if (callback != null) {
                callback.onComplete(delete);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onComplete(null);
            }
        }
    }

    /**
     * Removes every stored order with no condition. Failures are only logged.
     */
    public void deleteAll(){
        try {
            DeleteBuilder<Order, Long> deleteBuilder = HelperFactory.getHelper().getOrderDao().deleteBuilder();
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false both when the id is missing and when the query fails, so callers cannot tell
     * the two apart.
     */
    public boolean isOrderExists(Long orderId) {
        boolean orderExists;
        try {
            orderExists = HelperFactory.getHelper().getOrderDao().idExists(orderId);
        } catch (SQLException e) {
            e.printStackTrace();
            orderExists = false;
        }
        return orderExists;
    }

    public void checkActiveOrder(Callback<ActiveOrderResult> callback) {
        orderApi.checkActiveOrder(settings.getClientId()).enqueue(callback);
    }

    /**
     * The callback gets the Order, or null when no row has that id or the query fails.
     */
    public void get(Long orderId, final DBCallback callback) {
        try {
            Order order = HelperFactory.getHelper().getOrderDao().queryForId(orderId);
            callback.onComplete(order);
        } catch (SQLException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onComplete(null);
            }
        }
    }

    /**
     * createOrUpdate inserts when the id is new and updates the row otherwise. The callback gets
     * the status showing which happened and how many rows changed.
     */
    public void save(Order order, final DBCallback callback) {
        try {
            Dao.CreateOrUpdateStatus status = HelperFactory.getHelper().getOrderDao().createOrUpdate(order);
            if (callback != null) {
                callback.onComplete(status);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onComplete(null);
            }
        }
    }

    /**
     * Each order is saved on its own, so one failure is logged and the rest still save. The
     * callback is called with null whether saves succeed or not, and also when the list is null.
     */
    public void saveAll(ArrayList<Order> orders, final DBCallback callback) {
        if(orders != null) {
            for (Order order : orders) {
                try {
                    HelperFactory.getHelper().getOrderDao().createOrUpdate(order);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        if (callback != null) {
            callback.onComplete(null);
        }
    }

    /**
     * create always inserts, so repeated messages of the same type pile up, and getErrorMessage
     * returns only the first match.
     */
    public void saveErrorMessage(ErrorMessage errorMessage) {
        if (errorMessage!= null) {
            try {
                HelperFactory.getHelper().getErrorMessageDoa().create(errorMessage);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Clears every stored error message. Failures are only logged.
     */
    public void deleteAllErrorMessages(){
        try {
            HelperFactory.getHelper().getErrorMessageDoa().deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first row whose type column equals type, or null when none matches or the query
     * fails.
     */
    public ErrorMessage getErrorMessage(String type) {
        ErrorMessage errorMessage;
        try {
            errorMessage = (ErrorMessage) HelperFactory.getHelper().getErrorMessageDoa().queryBuilder()
                    .where().eq("type", type).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            errorMessage = null;
        }
        return errorMessage;
    }
}
