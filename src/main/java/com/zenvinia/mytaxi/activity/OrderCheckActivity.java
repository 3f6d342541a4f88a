/*
 * Runs the driver-search screen: it builds an order from a parcelled OrderInfo extra, from values
 * saved in preferences, or from a stored order id, then submits it through the order manager. The
 * injected presenter reports the outcome through the OrderCheckContract callbacks onDriverFound,
 * onDriverNotFound, onDriversUpdate and onDriverCheckError. While waiting, a Handler loop slowly
 * zooms the map out around the pickup point, and driver updates are drawn as one animated marker.
 * The fields order, orderInfo, map, driver and lastTaxiPin are shared by the map-ready callback,
 * the network callbacks and the event bus. map stays null until getMapAsync fires, so map helpers
 * check it first. When no driver is found, the user can retry or accept a pricier tariff chosen by
 * alias.
 */
package com.zenvinia.mytaxi.activity;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.gartavan.event.Event;
import com.gartavan.image.WebImageView;
import com.gartavan.net.exception.UnauthorizedException;
import com.gartavan.util.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.activeOrder.OrderStatusActivity;
import com.zenvinia.mytaxi.api.GsonSingleton;
import com.zenvinia.mytaxi.api.JsonResult;
import com.zenvinia.mytaxi.api.NearTaxis;
import com.zenvinia.mytaxi.api.OrderResult;
import com.zenvinia.mytaxi.api.OrdersDetailsResult;
import com.zenvinia.mytaxi.api.exception.JsonResultException;
import com.zenvinia.mytaxi.api.newApi.OrderErrorUtil;
import com.zenvinia.mytaxi.dialog.TariffPriceSurgedDialog;
import com.zenvinia.mytaxi.fragment.MTSupportMapFragment;
import com.zenvinia.mytaxi.ga.AnalyticsHelper;
import com.zenvinia.mytaxi.manager.DBCallback;
import com.zenvinia.mytaxi.manager.LogManager;
import com.zenvinia.mytaxi.modal.CancelSearchDriverDialog;
import com.zenvinia.mytaxi.modal.NoAvailableCarsDialog;
import com.zenvinia.mytaxi.modal.OrderCreateErrorDialog;
import com.zenvinia.mytaxi.modal.cancelReasons.CancelOrderReasonDialog;
import com.zenvinia.mytaxi.model.Driver;
import com.zenvinia.mytaxi.model.Order;
import com.zenvinia.mytaxi.model.OrderInfo;
import com.zenvinia.mytaxi.model.Payment;
import com.zenvinia.mytaxi.model.Tariff;
import com.zenvinia.mytaxi.model.map.AbstractMap;
import com.zenvinia.mytaxi.model.map.AbstractPosition;
import com.zenvinia.mytaxi.model.map.GoogleMapsImpl;
import com.zenvinia.mytaxi.model.map.camera.AbstractBounds;
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition;
import com.zenvinia.mytaxi.model.map.camera.AnimationCallback;
import com.zenvinia.mytaxi.model.map.marker.AbstractMarker;
import com.zenvinia.mytaxi.model.map.marker.AbstractMarkerOptions;
import com.zenvinia.mytaxi.navigationFragments.data.models.RoutePoint;
import com.zenvinia.mytaxi.navigationFragments.ui.activity.TestActivity;
import com.zenvinia.mytaxi.ui.contract.OrderCheckContract;
import com.zenvinia.mytaxi.ui.interactor.NearTaxiInteractor;
import com.zenvinia.mytaxi.ui.interactor.TariffsPresenterImpl;
import com.zenvinia.mytaxi.ui.presenter.OrderCheckPresenterImpl;
import com.zenvinia.mytaxi.ui.view.TaxiPin;
import com.zenvinia.mytaxi.util.DateTime;
import com.zenvinia.mytaxi.util.ImageUtils;
import com.zenvinia.mytaxi.util.Settings;

import java.io.IOException;
import java.util.Objects;

import javax.inject.Inject;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderCheckActivity extends BaseActivity implements View.OnClickListener, OrderCheckContract {

    private static final String TAG = "OrderCheckActivity";
    private static final float ACCURACY = 0.01f;
    private static final double ASSUMED_INIT_LATLNG_DIFF = 1f;

    /**
     * These tariff aliases are compared with equals against Tariff.getAlias() in
     * showNextTariffDialog. Changing their spelling stops the matching tariff from being offered
     * as an upgrade.
     */
    String ECONOM_PLUS = "econom_plyus";
    String ECONOM = "econom";
    String COMFORD = "comfort";
    String SUPERMAN = "superman";

    /**
     * Every network callback here passes the request URL, the status code, the body as JSON and
     * the request body to processLogs.
     */
    @Inject
    LogManager mLogManager;

    /* Main data */
    private Order order;
    /**
     * Null when the activity was not started with a parcelled OrderInfo. Code that needs tariff or
     * pickup data then falls back to preferences or to the stored order.
     */
    private OrderInfo orderInfo;
    /**
     * Holds the satellite preference, read once in onCreate and applied to the map when it becomes
     * ready.
     */
    private boolean hybridMode;
    @Inject
    Settings mSettings;

    /* Views */
    Button buttonCancel;
    TextView addressTv;
    View statusContainer;

    /* Map */
    private AbstractMap map;
    private GoogleMap mGoogleMap;
    private AbstractMarker radarMarker;
    /**
     * The centre used by the zoom-out loop. It is set from a stored order's pickup, or filled
     * lazily from order in nextZoomOut.
     */
    private AbstractPosition mCenterLatLng;
    @Inject
    OrderCheckPresenterImpl presenter;
    /**
     * The bitmap used for the driver marker. initPinIcons resets it to ic_pin_free and replaces it
     * with the tariff's cached pin image when one exists.
     */
    Bitmap onBD;

    @Inject
    TariffsPresenterImpl tariffsPresenter;
    /**
     * Filled from the incoming OrderInfo's tariff or, failing that, from the tariff JSON last
     * saved in preferences under tariffObj.
     */
    Tariff initialTariff;
    /**
     * Id of the driver whose marker is on the map. When updatePins sees a different id, the old
     * pin is removed before a new one is added.
     */
    long lastDriverId;
    ImageUtils imageUtils;
    /**
     * Start time of the search in milliseconds. Analytics events report the elapsed seconds as
     * (now - timestamp) / 1000.0, so 12500 ms becomes 12.5 before Utils.roundDecimal formats it.
     */
    long timestamp;

    private Driver driver;
    /**
     * The one driver marker on the map, together with its running animator. Both must be cancelled
     * and removed before the field is cleared.
     */
    TaxiPin lastTaxiPin;
    /**
     * Created when the activity is constructed, so the zoom-out runnable is posted to that
     * thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Counts calls to recreateOrder. showDriverNotFound offers another tariff only when this is
     * odd: 0 gives a plain retry, 1 gives an upgrade offer, 2 gives a retry again, and so on.
     */
    int retryCount = 0;

    /**
     * The view lookups must come before the presenter and map callbacks that use them. The order
     * itself is built only once the map is ready, because createOrder and the pin code draw on the
     * map.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_check_activity);
        AnalyticsHelper.INSTANCE.trackScreen(this, "screen_car_search");
        statusContainer = findViewById(R.id.status_container);
        addressTv = findViewById(R.id.addressTv);
        buttonCancel = findViewById(R.id.buttonCancel);
        imageUtils = new ImageUtils(this);
        timestamp = System.currentTimeMillis();

        sendScreenToGA("Search driver");

        // Read from the inherited settings object, not the injected mSettings.
        hybridMode = settings.isMapTypeSatellite();

        // The presenter is attached before the map exists, so its callbacks can arrive while map
        // is still null. That is why updatePins and nextZoomOut check map first.
        presenter.attachView(this);
        presenter.onCreate();

        // The radar animation plays once from the start. When that first run ends, it loops
        // forever from frame 51, skipping the intro.
        LottieAnimationView radar = findViewById(R.id.radar_search);
        if (radar != null) {
            radar.playAnimation();
            radar.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The listener is removed first so that restarting the animation inside
                    // onAnimationEnd does not run this handler again.
                    radar.removeAllAnimatorListeners();
                    radar.setMinFrame(51);
                    radar.setRepeatCount(-1);
                    radar.playAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }


        /* Add event subscribers */
        addEventListeners(
                1044,
                1050
        );

        ((MTSupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // The GoogleMap is wrapped in the AbstractMap implementation used by the rest of
                // the class. Scrolling is disabled so the user cannot drag the camera away while
                // it is moved in code.
                map = new GoogleMapsImpl(googleMap);
                map.setMapTypeIsSat(hybridMode);
                map.setScrollGesturesEnabled(false);

                // The pin icon is set before initMap because initMap can call updatePins, which
                // draws the marker with onBD.
                initPinIcons();
                initMap();

                Intent intent = getIntent();
                // There are three entry modes. With TYPE 1103 a new order is created from the
                // OrderInfo extra or saved preferences. A cancelled-order notification click shows
                // the not-found dialog for a stored order. Any other launch resumes a stored order
                // found by ORDER_ID.
                if(intent.getIntExtra("TYPE",0) == 1103){
                    orderInfo = Parcels.unwrap(getIntent().getParcelableExtra("main_data"));
                    if (orderInfo != null) {
                        initialTariff = orderInfo.getTariff();
                    } else {
                        // Without OrderInfo, the tariff comes from the JSON that saveLastOrder
                        // wrote under tariffObj.
                        initialTariff = GsonSingleton.getGsonInstance().fromJson(getPreferences().getString("tariffObj"), Tariff.class);
                    }

                    // The camera is moved to the pickup at zoom 17 before the request, so the
                    // zoom-out loop starts from that point.
                    if (orderInfo != null && orderInfo.getA() != null) {
                        map.moveCamera(new AbstractCameraPosition(orderInfo.getA().getPosition(), 17), false);
                    }
                    // Passing null keeps the tariff already held by orderInfo or by preferences.
                    createOrder(null);
                }else if(isOpenedByNotification()){
                    // isOpenedByNotification has already ensured that this extra is not -1.
                    Long orderId = getIntent().getLongExtra("ORDER_ID", -1);
                    getOrderManager().get(orderId, new DBCallback() {
                        @Override
                        public void onComplete(Object data) {
                            order = (Order) data;
                            showDriverNotFound(order);
                            updateInfo(order);
                        }
                    });
                }else{
                    // Only a resumed order subscribes to event 1009. Cancel is enabled at once
                    // because the order already exists, whereas createOrder keeps it disabled
                    // until the server accepts.
                    addEventListeners(1009);
                    buttonCancel.setEnabled(true);
                    Long orderId = getIntent().getLongExtra("ORDER_ID", -1);
                    getOrderManager().get(orderId, new DBCallback() {
                        @Override
                        public void onComplete(Object data) {
                            order = (Order) data;
                            // If no order is stored or the map is gone, nothing is drawn. The map
                            // and view work is posted with runOnUiThread.
                            if (order != null && map != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        initPinIcons();
                                        mCenterLatLng = order.getFromLatLng();
                                        // Jumping to zoom 22 restarts the descent: nextZoomOut
                                        // reads the current camera zoom on each tick and lowers it
                                        // from there.
                                        map.moveCamera(new AbstractCameraPosition(mCenterLatLng, 22), false);
                                        updatePins();
                                        invalidateOptionsMenu();
                                        updateInfo(order);
                                    }
                                });
                            }
                        }
                    });
                }

                // The zoom-out loop starts in all three modes, whether or not the order has loaded
                // yet.
                startMapZoomOutAnimation();
            }
        });

        // MapsInitializer is called separately, and any exception it throws is only printed, so a
        // failure here does not stop the activity.
        try {
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the pickup street is shown. A null order is ignored, so callers can pass an order that
     * has not loaded yet.
     */
    private void updateInfo(Order order){
        if (order == null) return;

        Tariff tariff = order.getTariff();
        addressTv.setText(order.getFromStreet());
    }

    /**
     * All three checks are needed: an intent must exist, its action must be the
     * cancelled-notification click, and it must carry a real ORDER_ID.
     */
    private boolean isOpenedByNotification(){
        return getIntent() != null &&
                "com.zenvinia.mytaxi.ACTION_CANCELED_NOTIFICATION_CLICK".equals(getIntent().getAction()) &&
                getIntent().getLongExtra("ORDER_ID", -1) != -1;
    }

    /**
     * The server asked the user to confirm a higher price. On accept, the total becomes surge plus
     * base fare, so 5000 and 1500.0 give 6500.0, and the order is sent again with that tariff. On
     * decline, the activity finishes.
     */
    private void showTariffPriceSurged(final Integer surgedPrice, final Float baseFare) {
        TariffPriceSurgedDialog.Companion
                .getInstance(Math.round(surgedPrice), new TariffPriceSurgedDialog.DialogOnClick() {
                    @Override
                    public void onPositiveClick() {
                        // When orderInfo is null, this needs order to be non-null. It is set in
                        // createOrder before the request that leads here.
                        Tariff tariff = orderInfo != null ? orderInfo.getTariff() : order.getTariff();
                        tariff.setTotalPrice(surgedPrice + baseFare);
                        if (orderInfo != null) {
                            orderInfo.setTariff(tariff);
                        }
                        recreateOrder(tariff);
                    }

                    @Override
                    public void onNegativeClick() {
                        finish();
                    }

                }, false).show(getSupportFragmentManager(), "surgeDialog");
    }

    /**
     * Places the radar view over the pickup by converting the marker's map position to a screen
     * point and centring the view on it. radarMarker must be non-null and the view's parent a
     * LinearLayout, or the cast fails.
     */
    private void dropSolidRadar(GoogleMap googleMap) {
        Log.d(TAG, "dropSolidRadar: got it");
        if (orderInfo != null) {
            Log.d(TAG, "dropSolidRadar: orderinfo");
            LottieAnimationView view = findViewById(R.id.radar_search);
            radarMarker.setPosition(new AbstractPosition(orderInfo.getA().getPosition().getLat(), orderInfo.getA().getPosition().getLng()));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            Point point = radarMarker.getScreenPosition(googleMap);
            // For a point (540, 960) and a view 300 px square, the margins become top 810 and left
            // 390, which centres the view on the point.
            params.topMargin = ((int) point.y - params.height / 2);
            params.leftMargin = ((int) point.x - params.width / 2);
            view.setLayoutParams(params);
        } else {
            Log.d(TAG, "dropSolidRadar: orderinfo null");
        }
    }

    /**
     * Create a new order
     *
     * @param tariff new tariff;
     */
    private void createOrder(final Tariff tariff) {
        // Cancel stays disabled until a successful response without a surge alert. No server id
        // exists to cancel before then.
        buttonCancel.setEnabled(false);
        Boolean useBonus = false;
        Boolean airConditionerOn = false;

        // The local copy is only read. Changes such as the new tariff go through this.orderInfo,
        // so they persist for later retries.
        OrderInfo orderInfo = this.orderInfo;
        Double latFrom;
        Double lonFrom;
        // A destination of 0/0 means no destination. Both coordinates must be non-zero for a route
        // to be sent, so a point lying exactly on the equator or prime meridian is treated as
        // missing.
        Double latTo = 0d;
        Double lonTo = 0d;
        Integer predictedPrice = null;
        Integer predictedDistance = null;
        String addressFrom;
        String addressTo = null;
        Tariff orderTariff;
        Payment payment;
        String comment;
        String promocode;
        Integer fixedClientCost = null;
        Integer priceServiceCost = null;
        RoutePoint routePoint;
        // 16 is used on the OrderInfo path. The preference path replaces it with the zoom read
        // from preferences.
        float zoom = 16;

        if (orderInfo != null) {
            latFrom = orderInfo.getA().getPosition().getLat();
            lonFrom = orderInfo.getA().getPosition().getLng();

            if (orderInfo.getB() != null) {
                latTo = orderInfo.getB().getPosition().getLat();
                lonTo = orderInfo.getB().getPosition().getLng();

                predictedPrice = orderInfo.getPredictedPrice();
                predictedDistance = orderInfo.getPredictedDistance();

                addressTo = orderInfo.getB().getName();
            }

            if (tariff != null) {
                this.orderInfo.setTariff(tariff);
                orderTariff = tariff;
            } else {
                orderTariff = this.orderInfo.getTariff();
            }
            payment = this.orderInfo.getPayment();
            comment = this.orderInfo.getComment();
            promocode = this.orderInfo.getPromocode();
            addressFrom = this.orderInfo.getA().getName();
            useBonus = this.orderInfo.getUseBonus();
            airConditionerOn = this.orderInfo.getAirConditionerOn();
            fixedClientCost = this.orderInfo.getFixedClientCost();
            predictedPrice = this.orderInfo.getPredictedPrice();
            priceServiceCost = this.orderInfo.getPriceServiceCost();
            routePoint = this.orderInfo.getRoutePoint();

            // The order is saved to preferences so a later launch without OrderInfo can rebuild
            // the same request from there.
            saveLastOrder(this.orderInfo);
        } else {
                // Coordinates are stored as raw long bits. longBitsToDouble reverses the
                // doubleToLongBits encoding used in saveLastOrder.
                latFrom = Double.longBitsToDouble(getPreferences().getLong("fromLat"));
                lonFrom = Double.longBitsToDouble(getPreferences().getLong("fromLng"));
                latTo = Double.longBitsToDouble(getPreferences().getLong("toLat"));
                lonTo = Double.longBitsToDouble(getPreferences().getLong("toLng"));

            // Predicted price and distance are read only when a destination exists; otherwise they
            // stay null.
            if (latTo != 0d && lonTo != 0d) {
                predictedPrice = getPreferences().getInt("predictedPrice");
                predictedDistance = getPreferences().getInt("predictedDistance");
            }

            addressFrom = getPreferences().getString("fromStreet");
            addressTo = getPreferences().getString("toStreet");
            if (tariff != null) {
                orderTariff = tariff;
            } else {
                orderTariff = GsonSingleton.getGsonInstance().fromJson(getPreferences().getString("tariffObj"), Tariff.class);
            }
            comment = getPreferences().getString("comment");
            payment = GsonSingleton.getGsonInstance().fromJson(getPreferences().getString("paymentObj"), Payment.class);
            promocode = getPreferences().getString("promocode");
            // Zoom is read as int bits, so whatever stores it must use Float.floatToIntBits.
            zoom = Float.intBitsToFloat(getPreferences().getInt("zoom"));
            routePoint = GsonSingleton.getGsonInstance().fromJson(getPreferences().getString("routePoint"), RoutePoint.class);
            // On this path the bonus flag comes from the cashback state in mSettings, not from the
            // useBonus value saved by saveLastOrder.
            useBonus = mSettings.getCashbackState();
        }

        // This local Order mirrors the request, so the address, pins and cancel flow have data
        // before the server answers. Its server id is added later in processOrderResult.
        Order.Builder builder = new Order.Builder()
                .setFromAddress(latFrom, lonFrom)
                .setTime(DateTime.now().format())
                .setComment(comment)
                .setPromocode(promocode)
                .setFrom(addressFrom)
                .setTo(addressTo)
                .setPredictedPrice(predictedPrice)
                .setPredictedDistance(predictedDistance)
                .setUseBonus(useBonus)
                .setAirConditionerOn(airConditionerOn)
                .setFixedClientCost(fixedClientCost)
                .setPriceServiceCost(priceServiceCost)
                .setRoute(routePoint)
                .setTariff(orderTariff);

        // The destination is attached only under the same non-zero rule that picks the request
        // overload below.
        if (latTo != 0d && lonTo != 0d) {
            builder.setToAddressInfo(latTo, lonTo, addressTo);
        }

        Order order = builder.create();

        // Assigned before the network call, because processOrderResult, the surge dialog and
        // showRetryCurrentTariff all read and change this field.
        this.order = order;

        // Two createNewOrder overloads exist: this one carries destination coordinates and street,
        // and the one below sends only the pickup.
        if (latTo != 0d && lonTo != 0d) {
            getOrderManager().createNewOrder(
                    latFrom,
                    lonFrom,
                    latTo,
                    lonTo,
                    orderTariff,
                    payment,
                    comment,
                    zoom,
                    promocode,
                    addressFrom,
                    addressTo,
                    predictedPrice,
                    predictedDistance,
                    useBonus,
                    airConditionerOn,
                    fixedClientCost,
                    priceServiceCost,
                    routePoint,
                    new Callback<OrderResult>() {
                        @Override
                        public void onResponse(@NonNull Call<OrderResult> call, @NonNull Response<OrderResult> response) {

                            Gson gson = new Gson();
                            if (response.isSuccessful()) {
                                mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.body()), response.raw().request().body());
                                // A surge alert stops the normal flow: cancel stays disabled and
                                // the result is not processed until the user answers the surge
                                // dialog.
                                if (response.body().isAlert() && response.body().getSurge_price() != null) {
                                    showTariffPriceSurged(response.body().getSurge_price(), response.body().getBase_fare());
                                } else {
                                    buttonCancel.setEnabled(true);
                                    processOrderResult(response.body(), orderTariff, payment);
                                }
                            } else {
                                // The error body is parsed before the status is checked, so a 401
                                // is still parsed before logout runs.
                                OrderErrorUtil orderErrorUtil = gson.fromJson(response.errorBody().charStream(), OrderErrorUtil.class);

                                try {
                                    if(response.errorBody() != null){
                                        mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.errorBody().string()), response.raw().request().body());
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();

                                }

                                // 401 logs the user out without showing an error dialog.
                                if (response.code() == 401) {
                                    logout();
                                } else {
                                    try {
                                        // A blocked client gets a non-cancelable dialog with the
                                        // server's message. Other error types map to a local
                                        // message through getErrorMessage, falling back to the
                                        // server's message, and both alerts carry event 1039. Any
                                        // exception, such as a null error object, lands in the
                                        // catch below.
                                        if ("client_is_blocked".equals(orderErrorUtil.getError().getType())) {
                                            OrderCreateErrorDialog dialog = new OrderCreateErrorDialog();
                                            Bundle args = new Bundle();
                                            args.putString("main_data", orderErrorUtil.getError().getMessage());
                                            dialog.setArguments(args);
                                            dialog.setCancelable(false);
                                            dialog.show(getSupportFragmentManager(), "OrderCreateErrorDialog");
                                        } else {

                                            String message = getOrderManager().getErrorMessage(Objects.requireNonNull(orderErrorUtil.getError()).getType()).getMessage();

                                            if (message != null) {
                                                showAlert(message, "error", 1039);
                                            } else {
                                                showAlert(orderErrorUtil.getError().getMessage(), "error", 1039);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // The last resort shows the server message if one was
                                        // parsed, otherwise the generic R.string.order_error.
                                        showAlert(orderErrorUtil != null && orderErrorUtil.getError() != null ? orderErrorUtil.getError().getMessage() : getString(R.string.order_error), "error", 1039);
                                    }
                                }

                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<OrderResult> call, @NonNull Throwable t) {
                            t.printStackTrace();
                            // Transport failures go through processErrorCheck, which decides
                            // between logout, a retry dialog and the no-connection path.
                            processErrorCheck(t);
                        }
                    }
            );
        } else {
            // The pickup-only request is handled the same way, except that here the success body
            // is logged after it is processed.
            getOrderManager().createNewOrder(
                    latFrom,
                    lonFrom,
                    orderTariff,
                    payment,
                    comment,
                    zoom,
                    promocode,
                    addressFrom,
                    predictedPrice,
                    predictedDistance,
                    useBonus,
                    airConditionerOn,
                    fixedClientCost,
                    priceServiceCost,
                    routePoint,
                    new Callback<OrderResult>() {
                        @Override
                        public void onResponse(@NonNull Call<OrderResult> call, @NonNull Response<OrderResult> response) {
                            Gson gson = new Gson();
                            if (response.isSuccessful()) {
                                if (response.body().isAlert() && response.body().getSurge_price() != null) {
                                    showTariffPriceSurged(response.body().getSurge_price(), response.body().getBase_fare());
                                } else {
                                    buttonCancel.setEnabled(true);
                                    processOrderResult(response.body(), orderTariff, payment);
                                }

                                mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.body()), response.raw().request().body());

                            } else {

                                OrderErrorUtil orderErrorUtil = gson.fromJson(response.errorBody().charStream(), OrderErrorUtil.class);

                                try {
                                    if(response.errorBody() != null){
                                        mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.errorBody().string()), response.raw().request().body());
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                if (response.code() == 401) {
                                    logout();
                                } else {
                                    try {
                                        if ("client_is_blocked".equals(orderErrorUtil.getError().getType())) {
                                            OrderCreateErrorDialog dialog = new OrderCreateErrorDialog();
                                            Bundle args = new Bundle();
                                            args.putString("main_data", orderErrorUtil.getError().getMessage());
                                            dialog.setArguments(args);
                                            dialog.setCancelable(false);
                                            dialog.show(getSupportFragmentManager(), "OrderCreateErrorDialog");
                                        } else {

                                            String message = getOrderManager().getErrorMessage(Objects.requireNonNull(orderErrorUtil.getError()).getType()).getMessage();

                                            if (message != null) {
                                                showAlert(message, "error", 1039);
                                            } else {
                                                showAlert(orderErrorUtil.getError().getMessage(), "error", 1039);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        showAlert(orderErrorUtil != null && orderErrorUtil.getError() != null ? orderErrorUtil.getError().getMessage() : getString(R.string.order_error), "error", 1039);
                                    }
                                }

                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<OrderResult> call, @NonNull Throwable t) {
                            t.printStackTrace();
                            processErrorCheck(t);
                        }
                    }
            );
        }

        // Pins and the address are refreshed at once from the local order while the request is
        // pending. updatePins returns early until a driver has been reported.
        initPinIcons();
        updatePins();
        updateInfo(this.order);
    }

    /**
     * Writes the keys that createOrder's preference branch reads back. Without a destination, zero
     * bits are stored, which that branch reads as no destination. Payment is written only when
     * non-null, so an earlier paymentObj value stays in place.
     */
    private void saveLastOrder(OrderInfo orderInfo) {
        getPreferences().save("fromLat", Double.doubleToLongBits(orderInfo.getA().getPosition().getLat()));
        getPreferences().save("fromLng", Double.doubleToLongBits(orderInfo.getA().getPosition().getLng()));

        if (orderInfo.getB() != null) {
            getPreferences().save("toLat", Double.doubleToLongBits(orderInfo.getB().getPosition().getLat()));
            getPreferences().save("toLng", Double.doubleToLongBits(orderInfo.getB().getPosition().getLng()));
        } else {
            getPreferences().save("toLat", Double.doubleToLongBits(0d));
            getPreferences().save("toLng", Double.doubleToLongBits(0d));
        }

        getPreferences().save("tariffObj", GsonSingleton.getGsonInstance().toJson(orderInfo.getTariff()));
        if (orderInfo.getPayment() != null) {
            getPreferences().save("paymentObj", GsonSingleton.getGsonInstance().toJson(orderInfo.getPayment()));
        }
        getPreferences().save("comment", orderInfo.getComment());
        getPreferences().save("fromStreet", orderInfo.getA().getName());
        getPreferences().save("predictedPrice", orderInfo.getPredictedPrice());
        getPreferences().save("predictedDistance", orderInfo.getPredictedDistance());
        getPreferences().save("useBonus", orderInfo.getUseBonus());

    }

    /**
     * Requires order to have a server id; the 1014 handler checks only that order is non-null. On
     * success the order is marked status 102, saved locally, and the user is sent back to the map
     * screen.
     */
    public void cancelOrder() {
        getOrderManager().cancelOrder(order.getId(), new Callback<JsonResult>() {
            @Override
            public void onResponse(@NonNull Call<JsonResult> call, @NonNull Response<JsonResult> response) {

                Gson gson = new Gson();
                if (response.isSuccessful()) {
                    order.setStatus(102);
                    getOrderManager().save(order, null);
                    openMapActivity();

                    mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.body()), response.raw().request().body());
                } else {
                    // The server error type is mapped to a local message where one exists,
                    // otherwise the server's own message is shown with event 1039.
                    OrderErrorUtil orderErrorUtil = gson.fromJson(response.errorBody().charStream(), OrderErrorUtil.class);

                    String message = getOrderManager().getErrorMessage(Objects.requireNonNull(orderErrorUtil.getError()).getType()).getMessage();

                    if (message != null) {
                        showAlert(message, "error", 1039);
                    } else {
                        showAlert(orderErrorUtil.getError().getMessage(), "error", 1039);
                    }

                    try {
                        if(response.errorBody() != null){
                            mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.errorBody().string()), response.raw().request().body());
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonResult> call, @NonNull Throwable t) {
                processError(t);
            }
        });
    }


    /**
     * Sorts a failure into one of four cases. A JsonResultException whose result reports
     * isHeshError logs out; otherwise its message, if any, goes to showAlertCheck. An
     * UnauthorizedException logs out. An IOException dispatches 1050, which onEvent turns into a
     * server-connection toast, and also shows the no-connection retry dialog. Any other throwable
     * is ignored.
     */
    public void processErrorCheck(Throwable t) {
        if (t instanceof JsonResultException) {
            JsonResult result = ((JsonResultException) t).getJsonResult();
            if (result.isHeshError()) {
                logout();
            } else {
                if (result.getMessage() != null)
                    showAlertCheck(result.getMessage());
            }
        } else if (t instanceof UnauthorizedException) {
            logout();
        } else if (t instanceof IOException) {
            dispatchEvent(1050);
            showAlertCheck(getString(R.string.no_connection));
        }
    }

    /**
     * A null message passes the filter. A message containing either support-contact phrase is
     * dropped with no dialog. Any other message shows the retry dialog when an order exists, and
     * otherwise finishes the activity.
     */
    private void showAlertCheck(final String message) {

        if (message == null || (!message.contains("Пожалуйста свяжитесь со службой поддержки") && !message.contains("Please contact this phone number for support"))) {

            if (order != null) {
                showRetryCurrentTariff(message);
            } else {
                finish();
            }
        }

    }

    /**
     * Works only once the order has a server id. The positive-click id 1014 is the event onEvent
     * handles by calling cancelOrder.
     */
    @OnClick(R.id.buttonCancel)
    @Nullable
    void onCancelClick() {
        if (order != null && order.getId() != null) {

            Bundle args = new Bundle();
            args.putString("TITLE", getString(R.string.cancel_order_confirm_title));
            args.putString("MESSAGE", getString(R.string.cancel_order_confirm));
            args.putString("POSITIVE_BUTTON_TEXT", getString(R.string.yes));
            args.putString("NEGATIVE_BUTTON_TEXT", getString(R.string.no));
            args.putInt("POSITIVE_CLICK_EVENT_ID", 1014);
            args.putLong("ORDER_ID", order.getId());
            CancelSearchDriverDialog orderStatusPreAcceptDialog = new CancelSearchDriverDialog();
            orderStatusPreAcceptDialog.show(getSupportFragmentManager(), "cancelDriverSearch");

            // The same bundle is sent to analytics with the elapsed search time in seconds and the
            // pickup coordinates.
            args.putString("time", Utils.roundDecimal((System.currentTimeMillis() - timestamp) / 1000.0));
            args.putDouble("lat", order.getFromLatitude());
            args.putDouble("lng", order.getFromLongitude());
            AnalyticsHelper.INSTANCE.trackEvent("click_cancel_button_none_driver", args);
        }
    }

    /**
     * Opens the map screen right away, without waiting for the reply. The toast therefore uses the
     * application context, because this activity has already finished.
     */
    private void sendReason(final String reason) {
        getOrderManager().sendCancellationReason(order.getId(), reason, new Callback<JsonResult>() {
            @Override
            public void onResponse(@NonNull Call<JsonResult> call, @NonNull Response<JsonResult> response) {
                Gson gson = new Gson();
                if (response.isSuccessful()) {
                    mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.body()), response.raw().request().body());
                }else{
                    try {
                        if(response.errorBody() != null){
                            mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.errorBody().string()), response.raw().request().body());
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Error responses have a null body, so the toast appears only for a successful
                // reply with a non-blank message.
                JsonResult jsonResult = response.body();
                if (jsonResult != null && jsonResult.getMessage() != null && !jsonResult.getMessage().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), jsonResult.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonResult> call, @NonNull Throwable t) {
                processError(t);
            }
        });
        openMapActivity();
    }

    /**
     * super.onEvent runs first so the base class still handles shared events. Ids not listed here
     * are ignored by this class.
     */
    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        switch (event.getId()) {
            // 1014 is the positive-click id set in onCancelClick's arguments.
            case 1014:
                if (order != null) {
                    cancelOrder();
                }
                break;
            // 1019 is the POSITIVE_CLICK id put in the retry dialog's arguments. Passing null
            // keeps the current tariff.
            case 1019:
                recreateOrder(null);
                break;
            case 1044:
                showNoConnection();
                break;
            case 1050:
                showNoServerConnection();
                break;
            // 1039 is attached to every error alert here, and 1047 is the retry dialog's
            // NEGATIVE_CLICK. Both return to the map screen.
            case 1039:
            case 1047:
                openMapActivity();
                break;
            case 1023:
                finish();
                break;
            // The event data is turned into a string with String.valueOf and sent as the
            // cancellation reason.
            case 1042: {
                sendReason(String.valueOf(event.getData()));
                break;
            }
        }
    }

    /**
     * Does nothing until a first order exists. The counter is raised before createOrder so that
     * the next not-found result checks the new parity. Old pins are cleared and the camera jumps
     * back to 16.25 before the zoom-out loop restarts.
     */
    private void recreateOrder(Tariff tariff) {
        if (order != null) {
            retryCount += 1;
            createOrder(tariff);
            clearOldPins();
            zoomIn();
            startMapZoomOutAnimation();
        }
    }

    /**
     * The animator is cancelled before the marker is removed, so a running animation does not keep
     * moving a removed marker.
     */
    private void clearOldPins() {
        if (lastTaxiPin != null) {
            if (lastTaxiPin.animatorSet != null) {
                lastTaxiPin.animatorSet.cancel();
            }
            if (lastTaxiPin.marker != null) {
                lastTaxiPin.marker.remove();
            }
            lastTaxiPin = null;
        }
    }

    private void zoomIn() {
        if (map != null) {
            map.moveCamera(16.25F, false);
        }
    }

    /**
     * Proceeds only when the server returned an order id. The local order gets that id, status
     * 103, the check interval, the included time, the tariff and the payment. presenter.onStart is
     * called only after the save completes, so the presenter starts once the saved order is in the
     * database.
     */
    private void processOrderResult(final OrderResult result, Tariff tariff, Payment payment) {
        if (result.getOrder() != null && result.getOrder().getId() != null) {
            order.setId(result.getOrder().getId());
            invalidateOptionsMenu();
            order.setStatus(103);
            order.setCheckInterval(result.getCheckInterval());
            order.setIncludedTime(result.getIncludedTime());
            order.setTariff(tariff);
            order.setPayment(payment);

            getOrderManager().save(order, new DBCallback() {
                @Override
                public void onComplete(Object data) {
                    presenter.onStart();
                }
            });
        }
    }

    /**
     * Offers another tariff only with OrderInfo and an odd retryCount. Otherwise, and on a failed
     * nearby-taxi request, it falls back to the plain retry dialog. A non-success reply is only
     * logged, so no dialog is shown.
     */
    public void showDriverNotFound(final Order order) {
        if (orderInfo != null && retryCount % 2 != 0) {

            final Tariff currentTariff = orderInfo.getTariff();

            getOrderManager().getNearTaxi(currentTariff, orderInfo.getA().getPosition().getLat(), orderInfo.getA().getPosition().getLng(), 16.0, new Callback<NearTaxis>() {
                @Override
                public void onResponse(@NonNull Call<NearTaxis> call, @NonNull Response<NearTaxis> response) {
                    if (response.isSuccessful()) {

                        NearTaxis taxis = response.body();
                        // Without a current tariff there is nothing to upgrade from, so the plain
                        // retry dialog is shown.
                        if (currentTariff != null) {
                            showNextTariffDialog(taxis.getClassEta(), currentTariff);
                        } else {
                            showRetryCurrentTariff(getString(R.string.driver_not_found_retry));
                        }

                        Gson gson = new Gson();
                        mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.body()), response.raw().request().body());
                    } else {
                        Gson gson = new Gson();
                        try {
                            if(response.errorBody() != null){
                                mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.errorBody().string()), response.raw().request().body());
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NearTaxis> call, @NonNull Throwable t) {
                    showRetryCurrentTariff(getString(R.string.driver_not_found_retry));
                }
            });

        } else {
            showRetryCurrentTariff(getString(R.string.driver_not_found_retry));
        }
    }

    /**
     * Collects the comfort and superman ETAs by looking up each tariff id in classEta. Unknown ids
     * are skipped, and a null or missing value counts as 0, meaning unavailable. For example,
     * {7:4} where id 7 has the comfort alias gives comfortEta 4, which is shown as a 4-minute
     * offer.
     */
    private void showNextTariffDialog(LinkedTreeMap<Long, Integer> classEta, final Tariff tariff) {

        int supermanEta = 0;
        int comfortEta = 0;

        if (classEta != null) {
            for (Long tariffId : classEta.keySet()) {
                Tariff searchTariff = tariffsPresenter.getTariffById(tariffId);
                if (searchTariff == null) continue;

                if (COMFORD.equals(searchTariff.getAlias())) {
                    comfortEta = classEta.get(tariffId) != null ? classEta.get(tariffId) : 0;
                }
                if (SUPERMAN.equals(searchTariff.getAlias())) {
                    supermanEta = classEta.get(tariffId) != null ? classEta.get(tariffId) : 0;
                }
            }
        }

        // Econom and econom-plus step up to comfort if it has an ETA, otherwise to superman.
        // Comfort steps up only to superman. Every other tariff, or an upgrade tariff missing from
        // tariffsPresenter, gets the plain retry dialog.
        if (ECONOM.equals(tariff.getAlias()) || ECONOM_PLUS.equals(tariff.getAlias())) {
            if (comfortEta != 0) {
                Tariff nextTariff = tariffsPresenter.getTariffByAlias(COMFORD);
                if (nextTariff != null) {
                    showDialogWithTariff(nextTariff, tariff, comfortEta);
                } else {
                    showRetryCurrentTariff(getString(R.string.driver_not_found_retry));
                }
            } else {
                if (supermanEta != 0) {
                    Tariff nextTariff = tariffsPresenter.getTariffByAlias(SUPERMAN);
                    if (nextTariff != null) {
                        showDialogWithTariff(nextTariff, tariff, supermanEta);
                    } else {
                        showRetryCurrentTariff(getString(R.string.driver_not_found_retry));
                    }
                } else {
                    showRetryCurrentTariff(getString(R.string.driver_not_found_retry));
                }
            }
        } else if (COMFORD.equals(tariff.getAlias())) {
            if (supermanEta != 0) {
                Tariff nextTariff = tariffsPresenter.getTariffByAlias(SUPERMAN);
                if (nextTariff != null) {
                    showDialogWithTariff(nextTariff, tariff, supermanEta);
                } else {
                    showRetryCurrentTariff(getString(R.string.driver_not_found_retry));
                }
            } else {
                showRetryCurrentTariff(getString(R.string.driver_not_found_retry));
            }
        } else {
            showRetryCurrentTariff(getString(R.string.driver_not_found_retry));
        }

    }

    /**
     * Requires order to be non-null, because order.getId() is read without a check. The dialog is
     * non-cancelable. show() throws IllegalStateException once the activity's state is saved, and
     * that is caught so a late callback does not crash.
     */
    private void showRetryCurrentTariff(String message) {
        playSound();
        Bundle args = new Bundle();
        args.putString("MESSAGE", message);
        args.putInt("POSITIVE_CLICK", 1019);
        args.putInt("NEGATIVE_CLICK", 1047);
        args.putString("NEGATIVE_TEXT", getString(R.string.no));
        args.putString("POSITIVE_TEXT", getString(R.string.retry));
        if (order.getId() != null) {
            args.putLong("ORDER_ID", order.getId());
        }
        args.putBoolean("CANCELABLE", false);
        try {
            NoAvailableCarsDialog dialog = new NoAvailableCarsDialog();
            dialog.setMessage(message);
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "noAvailableCars");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the upgrade offer from the lets_try_dialog layout. The positive button recreates the
     * order with nextTariff, and the negative button returns to the map screen.
     */
    private void showDialogWithTariff(final Tariff nextTariff, final Tariff currentTariff, int eta) {
        playSound();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.lets_try_dialog, null);

        TextView title = (TextView) view.findViewById(R.id.title);

        title.setText(getString(R.string.lets_try_title, currentTariff.getName(), nextTariff.getName()));

        String state = nextTariff.getState();
        ImageView imVState = view.findViewById(R.id.soon_sticker);
        // The sticker shows only for the states soon and new; any other state hides it.
        if ("soon".equals(state)) {
            imVState.setVisibility(View.VISIBLE);
            imVState.setImageResource(R.drawable.ic_soon);
        } else if ("new".equals(state)) {
            imVState.setVisibility(View.VISIBLE);
            imVState.setImageResource(R.drawable.ic_new);
        } else {
            imVState.setVisibility(View.GONE);
        }

        TextView tvTariffEta = (TextView) view.findViewById(R.id.tariff_eta);

        TextView tariffName = (TextView) view.findViewById(R.id.tariff_name);
        tariffName.setText(nextTariff.getName());

        TextView carDescription = (TextView) view.findViewById(R.id.tariff_description);
        carDescription.setText(nextTariff.getExtraDescription());

        WebImageView carImageView = (WebImageView) view.findViewById(R.id.car_image);
        // A cached car image is used when available; otherwise the view loads it from the URL.
        Bitmap carImage = imageUtils.getImageFromCache(nextTariff.getCarImage());
        if (carImage != null) {
            carImageView.setImageBitmap(carImage);
        } else {
            carImageView.setImageUrl(nextTariff.getCarImage());
        }

        // An ETA of 0 leaves the text empty instead of showing zero minutes.
        tvTariffEta.setText(eta != 0 ? getString(R.string.minute_format, eta) : "");

        builder.setView(view);
        builder.setPositiveButton(R.string.lets_try, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                recreateOrder(nextTariff);
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openMapActivity();
            }
        });
        builder.create().show();
    }

    /**
     * Initialization of the map
     */
    private void initMap() {
        // Does nothing until the map exists. With a known pickup, the camera moves there at zoom
        // 17 and the zoom-out loop starts. The map type is set only when it differs from what the
        // satellite preference calls for.
        if (map != null) {
            initPinIcons();

            if (order != null && order.getFromLatLng() != null) {
                map.moveCamera(order.getFromLatLng(), 17f, false);
                startMapZoomOutAnimation();
                updatePins();
            }

            if (settings.isMapTypeSatellite() && map.getMapType() != 4) {
                map.setMapType(4);
            } else if (!settings.isMapTypeSatellite() && map.getMapType() != 1) {
                map.setMapType(1);
            }
        }
    }

    /**
     * Needs map, order and driver to all be present. If the driver id changed, the old pin is
     * removed. The existing pin is then animated, or a new one is created at (0, 0) and animated
     * to the driver. Finally the camera is fitted around pickup and driver.
     */
    private void updatePins() {
        if(map == null){
            return;
        }

        if(order == null){
            return;
        }

        if(driver == null){
            return;
        }

        if (driver.getId() != lastDriverId || this.driver == null) {
            if (lastTaxiPin != null) {
                if (lastTaxiPin.animatorSet != null) {
                    lastTaxiPin.animatorSet.cancel();
                }
                if (lastTaxiPin.marker != null) {
                    lastTaxiPin.marker.remove();
                }
                lastTaxiPin = null;
            }
            lastDriverId = 0;
        }
        if (driver != null) {

            Bitmap onBD = this.onBD;
            if (lastTaxiPin != null) {
                NearTaxiInteractor.Companion.animateMarker(driver, lastTaxiPin, onBD, true);
            } else {
                AbstractMarkerOptions options = NearTaxiInteractor.Companion.addMarker(driver, onBD);
                if (options != null) {
                    AbstractMarker taxiMarker = this.map.addMarker(options);
                    lastTaxiPin = new TaxiPin(taxiMarker, 0D, 0D);
                    NearTaxiInteractor.Companion.animateMarker(driver, lastTaxiPin, onBD, true);
                }
            }
            lastDriverId = driver.getId();
            focusToDriver(driver);
        }
    }

    /**
     * Fits the camera to the pickup, the driver, and the driver mirrored through the pickup, so
     * the pickup stays centred. With pickup (41.30, 69.24) and driver (41.31, 69.25), the mirrored
     * point is (41.29, 69.23).
     */
    private void focusToDriver(Driver driver) {
        AbstractBounds bounds = new AbstractBounds();
        bounds.include(order.getFromLatLng());
        bounds.include(new AbstractPosition(
                2 * order.getFromLatitude() - driver.getLatitude(),
                2 * order.getFromLongitude() - driver.getLongitude()
        ));

        bounds.include(new AbstractPosition(driver.getLatitude(), driver.getLongitude()));

        // The current camera animation and any queued zoom-out tick are stopped first, so they do
        // not fight the bounds move. The zoom-out loop resumes when the move finishes.
        map.stopAnimation();
        handler.removeCallbacks(mapZoomOutRunner);

        try {
            map.moveCamera(bounds, 50, true, new AnimationCallback() {
                @Override
                public void onAnimationFinished() {
                    startMapZoomOutAnimation();
                }

                @Override
                public void onAnimationCancelled() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets to the default free pin on every call. The tariff's pin image replaces it only when
     * both order and orderInfo exist and the image is in the cache.
     */
    private void initPinIcons() {
        onBD = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_pin_free);

        if (order != null && orderInfo != null) {
            String tariffPinImage = null;
            if (orderInfo.getTariffPinImage() != null) {
                tariffPinImage = orderInfo.getTariffPinImage();
            }

            Bitmap taxiPinImage = imageUtils.getImageFromCache(tariffPinImage);
            if (taxiPinImage != null) {
                onBD = taxiPinImage;
            }
        }
    }

    public void showDriverCheckError(String message) {
        showAlertCheck(message);
    }

    /**
     * The back key is consumed, so the search can be left only through cancel or the dialogs'
     * actions.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startMapZoomOutAnimation() {
        nextZoomOut();
    }

    private void stopMapZoomOutAnimation() {
        handler.removeCallbacks(mapZoomOutRunner);
    }

    /**
     * Each tick first removes any pending runner, so at most one is queued. While zoom is above
     * 11, it lowers zoom by 0.002 and reposts itself after 50 ms. Going from 17 to 11 takes 3000
     * ticks, about 150 seconds. Once zoom reaches 11 or less, no tick is posted and the loop
     * stops.
     */
    private void nextZoomOut() {
        handler.removeCallbacks(mapZoomOutRunner);

        updatePins();
        if (map != null) {
            AbstractCameraPosition position = map.getCameraPosition();
            float zoom = position.getZoom();
            if (zoom > 11) {
                zoom -= 0.002f;
                zoom = Math.max(5, zoom);
                zoom = Math.min(position.getZoom(), zoom);

                if (mCenterLatLng == null) {
                    mCenterLatLng = order.getFromLatLng();
                }
                if (mCenterLatLng != null) {
                    map.moveCamera(mCenterLatLng, zoom, false);
                }
                handler.postDelayed(mapZoomOutRunner, 50);
            }
        }
    }

    /**
     * Calls nextZoomOut again; the same instance is posted and removed throughout.
     */
    private Runnable mapZoomOutRunner = new Runnable() {
        @Override
        public void run() {
            nextZoomOut();
        }
    };

    /**
     * The zoom-out loop is stopped so it does not keep posting camera moves while the activity is
     * not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopMapZoomOutAnimation();
        presenter.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy(this);
    }

    /**
     * The view is attached again because onStop called presenter.onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        presenter.attachView(this);
        presenter.onStart();
    }

    /**
     * Starts TestActivity as the map screen and finishes this activity.
     */
    private void openMapActivity() {
        startActivity(new Intent(this, TestActivity.class));
        finish();
    }

    private void openCancelingDialog() {
        CancelOrderReasonDialog orderReasonDialog = new CancelOrderReasonDialog();
        // The dialog is marked not accepted and cannot be dismissed by the user.
        orderReasonDialog.setAccepted(false);
        orderReasonDialog.setCancelable(false);
        orderReasonDialog.show(getSupportFragmentManager(), "cancelOrderReasons");
    }

    /**
     * Both toasts use the application context.
     */
    @Override
    protected void showNoConnection() {
        Toast.makeText(getApplication(), "NO CONNECTION", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void showNoServerConnection() {
        Toast.makeText(getApplication(), "NO SERVER CONNECTION", Toast.LENGTH_SHORT).show();
    }

    /**
     * The intent for the status screen is built first. On success, the order is rebuilt from the
     * fetched details, marked status 105 and saved, and navigation happens only after the save
     * completes. A network failure still navigates. A non-success reply is only logged and leaves
     * the user here. The zoom-out loop stops right away in every case.
     */
    @Override
    public void onDriverFound(final Order order) {
        final Intent intent = new Intent(this, OrderStatusActivity.class);
        intent.putExtra("main_data", Parcels.wrap(orderInfo));
        intent.putExtra("ORDER_ID", order.getId());
        orderManager.loadOrderDetails(order.getId(), new Callback<OrdersDetailsResult>() {
            @Override
            public void onResponse(Call<OrdersDetailsResult> call, Response<OrdersDetailsResult> response) {
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    OrdersDetailsResult ordersDetailsResult = response.body();
                    Order order = new Order(ordersDetailsResult.getOrder8());
                    order.setStatus(105);
                    orderManager.save(order, new DBCallback() {
                        @Override
                        public void onComplete(Object data) {
                            settings.saveAppInactiveTime(-1);

                            startActivity(intent);
                            finish();

                            Bundle bundle = new Bundle();
                            bundle.putString("time", Utils.roundDecimal((System.currentTimeMillis() - timestamp) / 1000.0));
                            AnalyticsHelper.INSTANCE.trackEvent("start_view_driver_search_page", bundle);
                        }
                    });

                    mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.body()), response.raw().request().body());

                } else {
                    Gson gson = new Gson();
                    try {
                        mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.errorBody().string()), response.raw().request().body());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<OrdersDetailsResult> call, Throwable t) {
                startActivity(intent);
                finish();
            }
        });

        stopMapZoomOutAnimation();
    }

    @Override
    public void onDriverNotFound(Order order) {
        // The not-found dialog appears, the zoom-out loop stops, and the elapsed search time is
        // sent to analytics.
        showDriverNotFound(order);
        stopMapZoomOutAnimation();

        Bundle bundle = new Bundle();
        bundle.putString("time", Utils.roundDecimal((System.currentTimeMillis() - timestamp) / 1000.0));
        AnalyticsHelper.INSTANCE.trackEvent("start_view_driver_search_page", bundle);
    }

    @Override
    public void onDriverCheckError(String message, Order order) {
        // Check errors share showAlertCheck's filter, and the zoom-out loop stops.
        showDriverCheckError(message);
        stopMapZoomOutAnimation();
    }

    @Override
    public void onDriversUpdate(Driver driver) {
        // Stores the latest driver and redraws its pin. updatePins also moves the camera around
        // that driver.
        this.driver = driver;
        updatePins();
    }

    @Override
    public void showError(String error) {
        // The presenter is stopped after the alert, which ends its updates until onStart attaches
        // it again.
        showAlertCheck(error);
        presenter.onStop(this);
    }

    @Override
    public void showOrderNotFound() {
        // A missing order is reported with the generic order error and also stops the presenter.
        showAlertCheck(getString(R.string.order_error));
        presenter.onStop(this);
    }

    /**
     * Supplies the title resource for the action bar.
     */
    @Override
    public int getActionBarTitle() {
        return R.string.order_search_title;
    }
}
