/*
 * Shows one taxi order on a map with a bottom sheet, and keeps the markers, camera, status line
 * and dialogs in step with the order's status. onCreate loads the order from the local order
 * manager by the ORDER_ID extra, starts the map, and fetches details from the server when no
 * driver is stored. The injected presenter then pushes updates through onStatusUpdate, which
 * stores the order and DriverCheckResult in fields and calls updateUi. updateUi sets the status
 * text and then runs updatePins and updateChain, which share the fields order, result, map,
 * fromMarker, toMarker, taxiPin and chainMarker. Cancelling follows events: 1014 cancels on the
 * server, a reason dialog opens, and 1042 sends the chosen reason and returns to StartActivity.
 */
package com.zenvinia.mytaxi.activity.activeOrder;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.gartavan.event.Event;
import com.gartavan.util.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.BaseActivity;
import com.zenvinia.mytaxi.activity.OrderCheckActivity;
import com.zenvinia.mytaxi.activity.RoundedBottomSheetDialog;
import com.zenvinia.mytaxi.activity.StartActivity;
import com.zenvinia.mytaxi.activity.activeOrder.fragments.OnTheWayFragment;
import com.zenvinia.mytaxi.api.DriverCheckResult;
import com.zenvinia.mytaxi.api.JsonResult;
import com.zenvinia.mytaxi.api.OrdersDetailsResult;
import com.zenvinia.mytaxi.api.newApi.OrderErrorUtil;
import com.zenvinia.mytaxi.application.App;
import com.zenvinia.mytaxi.fragment.MTSupportMapFragment;
import com.zenvinia.mytaxi.ga.AnalyticsHelper;
import com.zenvinia.mytaxi.manager.DBCallback;
import com.zenvinia.mytaxi.manager.DBCallbackOpt;
import com.zenvinia.mytaxi.modal.CancelSearchDriverDialog;
import com.zenvinia.mytaxi.modal.CanceledByDriverDialog;
import com.zenvinia.mytaxi.modal.cancelReasons.CancelOrderReasonDialog;
import com.zenvinia.mytaxi.model.BaseTaxiLocation;
import com.zenvinia.mytaxi.model.Order;
import com.zenvinia.mytaxi.model.OrderInfo;
import com.zenvinia.mytaxi.model.Tariff;
import com.zenvinia.mytaxi.model.User;
import com.zenvinia.mytaxi.model.map.AbstractMap;
import com.zenvinia.mytaxi.model.map.AbstractPosition;
import com.zenvinia.mytaxi.model.map.GoogleMapsImpl;
import com.zenvinia.mytaxi.model.map.camera.AbstractBounds;
import com.zenvinia.mytaxi.model.map.camera.CameraEventListener;
import com.zenvinia.mytaxi.model.map.camera.CameraStartMovingListener;
import com.zenvinia.mytaxi.model.map.marker.AbstractMarker;
import com.zenvinia.mytaxi.model.map.marker.AbstractMarkerOptions;
import com.zenvinia.mytaxi.model.map.polyline.AbstractPolyline;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;
import com.zenvinia.mytaxi.navigationFragments.data.models.AirConditioner;
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.rateOrder.RateOrderDialogFragment;
import com.zenvinia.mytaxi.ui.contract.OrderStatusContract;
import com.zenvinia.mytaxi.ui.interactor.NearTaxiInteractor;
import com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenterImpl;
import com.zenvinia.mytaxi.ui.view.TaxiPin;
import com.zenvinia.mytaxi.util.ImageUtils;
import com.zenvinia.mytaxi.util.MarkerUtil;
import com.zenvinia.mytaxi.util.NotificationUtils;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OrderStatusContract so the presenter can deliver status updates and drive the bottom
 * sheet (expand, collapse, hide), and the peek listener so a rounded bottom sheet dialog can
 * resize this screen's sheet.
 */
public class OrderStatusActivity extends BaseActivity implements View.OnClickListener,
        OrderStatusContract,
        RoundedBottomSheetDialog.OnBottomSheetPeekChangeListener {
    private static final String TAG = "OrderStatusActivity";
    private static final String TRACKINGDEBUG = "TRACKINGORDERDEBUG";

    @BindView(R.id.statusMessage)
    TextView statusMessage;
    @BindView(R.id.appStatusMessage)
    TextView appStatusMessage;
    @BindView(R.id.llOrderStatus)
    View llOrderStatus;
    @BindView(R.id.llAppStatus)
    View llAppStatus;
    @BindView(R.id.driverStatus)
    View driverStatus;
    @BindView(R.id.map_my_location)
    View myLocation;
    @BindView(R.id.fab_back)
    FloatingActionButton fabBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mapHolder)
    View mapHolder;
    @BindView(R.id.chainPin)
    LottieAnimationView chainPin;
    @BindView(R.id.chainStatus)
    View chainStatus;
    /**
     * Last zoom seen by the camera-move listener; it starts at the same 17.25 that onMapReady
     * first moves the camera to. updateIcon scales the car icon by this value, so each change
     * rebuilds the icon.
     */
    float currentZoom = 17.25f;
    private AbstractMarker fromMarker;
    private AbstractMarker toMarker;
    private boolean hybridMode;
    private boolean mPostFitWithoutB = true;
    private GoogleMap gmap;
    private boolean mFitToBoundsLocked = false;
    /**
     * Guards the delayed re-fit in animateZoom so only one is scheduled; the order-lookup callback
     * in onCreate resets it to false.
     */
    private boolean mPostFitTimerStarted = false;
    /**
     * Keeps the pickup marker's info window from being reopened automatically on every
     * arrival-status update; willBeRight also sets it when it opens the window itself.
     */
    private boolean infoWindowShown = false;
    /**
     * When true, updatePins recentres the camera through animateZoom for the tracked statuses. A
     * user drag of the map sets it false so the camera stops following; goToMyLocation and
     * animateZoom set it back to true.
     */
    private boolean isAnimating = false;
    /**
     * Created with the no-argument constructor while the activity is built, so it posts to the
     * main thread's looper and the delayed animateZoom runs on the UI thread.
     */
    private Handler mHandler = new Handler();
    private AbstractMap map;
    private Integer eta;
    private Integer destinationEta;
    private BottomSheetDialog bottomSheetDialog;
    private AbstractPolyline polyline;
    /**
     * Latest DriverCheckResult from the presenter. It is null until the first onStatusUpdate;
     * while null, updatePins stops before drawing the car and updateChain removes the chain
     * marker.
     */
    private DriverCheckResult result;
    private AbstractMarker chainMarker;
    /**
     * Status seen by the previous updatePins call, starting at 0. Comparing against it fires the
     * analytics screen events only once per status change.
     */
    int lastStatus;
    private boolean isShowNoGpsDriverConnection = false;
    /**
     * Hides the no-GPS driver banner: it cancels all Croutons, fades driverStatus out and clears
     * the flag, so updatePins can show the banner again the next time GPS is lost.
     */
    private Runnable clearCrouton = () -> {
        Crouton.cancelAllCroutons();
        isShowNoGpsDriverConnection = false;
        ExtensionsKt.setVisibilityWithAlpha(driverStatus, false);
    };

    /**
     * Set once the user's own cancellation has been saved, so showLastStatus does not open the
     * driver-cancelled dialog for status 101.
     */
    private boolean cancelledByUser = false;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    long lastRoute;
    /**
     * Set at the end of onCreate; analytics report elapsed time from here. For example, a cancel
     * 90 seconds later sends waiting_time 90000.
     */
    long timestamp;
    Order order;
    int mapHeight;
    int mapWidth;
    int pinWidth;
    int pinHeight;
    int orderInfoHolderHeight;
    int pinAvailableHeight;
    int pinBoundsPadding;
    /**
     * Unwrapped from the "main_data" extra and handed back to OrderCheckActivity by recreateOrder,
     * so a recreated order starts from the same input.
     */
    private OrderInfo orderInfo;

    /**
     * Tracks the last known connectivity: isOnline() at creation, false on events 1044, 1050 and
     * 1054, and true on 1052 or on any presenter status update.
     */
    private boolean hasConnected = false;
    View bottomSheet;
    BottomSheetBehavior<View> behavior;
    /**
     * Request code sent with the runtime permission request and matched in
     * onRequestPermissionsResult.
     */
    private final static int LOCATION_PERMISSIONS = 33;

    @Inject
    OrderStatusPresenterImpl presenter;
    ImageUtils imageUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status);
        // The view is attached before presenter.onCreate; onStart attaches it again before
        // presenter.onStart.
        presenter.attachView(this);
        presenter.onCreate();
        myLocation.setVisibility(View.INVISIBLE);
        // The my-location button starts hidden and auto-follow starts on, so the camera tracks the
        // order until the user drags the map.
        isAnimating = true;

        bottomSheet = findViewById(R.id.bottomSheet);
        behavior = BottomSheetBehavior.from(bottomSheet);
        View dim = findViewById(R.id.dim);

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The dim overlay follows the sheet: slide offset 0 gives alpha 0, and fully
                // expanded (offset 1) gives 0.8. The chain pin is hidden while the sheet slides
                // because it sits at fixed screen margins computed from the map.
                dim.setAlpha(slideOffset * 0.8f);
                if (chainPin.getVisibility() == View.VISIBLE) {
                    chainPin.setVisibility(View.GONE);
                }
            }
        });

        imageUtils = new ImageUtils(this);

        // A missing extra gives id 0, and the local lookup below is made with that id.
        Long orderId = getIntent().getLongExtra("ORDER_ID", 0L);
        orderInfo = Parcels.unwrap(getIntent().getParcelableExtra("main_data"));

        setSupportActionBar(toolbar);

        // The satellite setting is read once here; it chooses the hybrid drawables for the pins
        // and the chain marker for the life of the activity.
        hybridMode = settings.isMapTypeSatellite();
        myLocation.setOnClickListener(this);
        fabBack.setOnClickListener(this);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        // Remote config uses the bundled XML defaults until fetched values are available;
        // onAdditionalClicked reads a flag from it.
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config);

        // A null result from the local store ends the activity. The rest runs inside
        // runOnUiThread, so the map and view calls happen on the main thread whichever thread
        // delivers the callback.
        getOrderManager().get(orderId, (DBCallback) o -> {
            order = (Order) o;
            if (order == null) {
                finish();
                return;
            }

            runOnUiThread(() -> {
                if (!order.isFinished()) {
                    // Unfinished orders dispatch event 1036; finished ones only send the "Active
                    // order" screen view.
                    dispatchEvent(1036);
                } else {
                    sendScreenToGA("Active order");
                }

                mFitToBoundsLocked = false;
                mPostFitTimerStarted = false;
                mPostFitWithoutB = true;
                // A second map request: its onMapReady runs with order now set, so updatePins gets
                // past its null guard and draws the pins.
                initMap();
                if (order.getDriver() == null) {
                    // With no stored driver, the details come from the server. A 2xx response with
                    // a body becomes a saved Order shown through updateUi. A missing body, an
                    // error code or a network failure ends the activity. Both 2xx and error
                    // responses are logged.
                    orderManager.loadOrderDetails(orderId, new Callback<OrdersDetailsResult>() {
                        @Override
                        public void onResponse(Call<OrdersDetailsResult> call, Response<OrdersDetailsResult> response) {
                            Gson gson = new Gson();
                            Order orderDetailsResult = null;
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    orderDetailsResult = new Order(response.body().getOrder8());
                                }
                                if (orderDetailsResult != null) {
                                    // The status already stored locally is kept in place of the
                                    // status carried by the server details.
                                    orderDetailsResult.setStatus(order.getStatus());
                                    orderDetailsResult.save();
                                    updateUi(orderDetailsResult);
                                } else {
                                    finish();
                                }
                                mLogManager.processLogs(response.raw().request().url().toString(),
                                        String.valueOf(response.code()),
                                        gson.toJson(response.body()),
                                        response.raw().request().body());
                            } else {
                                try {
                                    mLogManager.processLogs(response.raw().request().url().toString(),
                                            String.valueOf(response.code()),
                                            gson.toJson(response.errorBody().string()),
                                            response.raw().request().body());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<OrdersDetailsResult> call, Throwable t) {
                            finish();
                        }
                    });
                }
            });
        });


        if (global().USER == null) {
            // With no user in global state, user id 1 is loaded from the database; a null result
            // installs an empty User, so later reads of global().USER are not null.
            getUserManager().get(1L, new DBCallbackOpt() {
                @Override
                public void onComplete(Object o) {
                    if (o == null) {
                        global().USER = new User();
                    } else {
                        global().USER = (User) o;
                    }
                }
            });
        }

        // Runs on every layout pass and is never removed, so the map size and pin metrics follow
        // size changes. Example at density 2: a 1200 px tall map gives pinHeight 140 px, and with
        // orderInfoHolderHeight at 0, pinAvailableHeight is 1060 px.
        mapHolder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mapHeight = mapHolder.getHeight();
                mapWidth = mapHolder.getWidth();
                pinWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38, getResources().getDisplayMetrics());
                pinHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
                pinAvailableHeight = mapHeight - pinHeight - orderInfoHolderHeight;
                pinBoundsPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

            }
        });

        // First map request, made before the order lookup above may have finished.
        initMap();
        timestamp = System.currentTimeMillis();
        isShowNoGpsDriverConnection = false;

        hasConnected = isOnline();
        // Only takes effect if the lookup above has already filled order by this point.
        if (order != null) {
            updateBottomSheet(order);
        }
        // Prepares currentIcon before any car marker exists; with no order or no tariff it leaves
        // the icon unchanged.
        updateIcon();
        // Air conditioner availability is fetched only while the stored state is false and the
        // order id is known.
        if (!settings.getAirConditionerState()) {
            if (order != null && order.getId() != null)
                checkAirConditionerAvailability(order.getId());
        }
    }

    /**
     * No active network counts as offline; a connection that is still being set up counts as
     * online.
     */
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) App.Companion.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Menu ids 1202 (cancel) and 1203 (details) are always shown as action buttons when
        // visible; onPrepareOptionsMenu decides their visibility.
        menu.add(Menu.NONE, 1202, 1, R.string.cancel)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 1203, 2, R.string.details)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    private void initUiTransparent() {
        Window w = getWindow();
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)
            return;
        w.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            w.setStatusBarColor(getResources().getColor(android.R.color.transparent, null));
    }

    /**
     * Sets or clears window flag bits. Example: flags 0b0100 with bits 0b0001 and on=true gives
     * 0b0101; on=false with the same bits gives 0b0100 again.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem cancelOrderMenu = menu.findItem(1202);
        MenuItem orderDetailsMenu = menu.findItem(1203);

        // Cancel is offered only for a loaded order that has an id, is cancellable and is not in
        // status 106; details only for finished orders.
        cancelOrderMenu.setVisible(order != null && order.getId() != null && order.isCancellable()
                && order.getStatus() != 106);
        orderDetailsMenu.setVisible(order != null && order.isFinished());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        if (item.getItemId() == 1202) {
            showCancelOrderConfirm();
        }

        return true;
    }

    /**
     * Maps reason ids "1" to "6" to analytics events and attaches the milliseconds since
     * timestamp. Any other id, including "null" from missing event data, sends nothing.
     */
    private void sendSelectedReason(String reasonId) {
        Bundle bundle = new Bundle();
        long result = (System.currentTimeMillis() - timestamp);
        bundle.putLong("time", result);
        switch (reasonId) {
            case "1":
                AnalyticsHelper.INSTANCE.trackEvent("ordered_by_mistake_option", bundle);
                break;
            case "2":
                AnalyticsHelper.INSTANCE.trackEvent("already_caught_a_ride_option", bundle);
                break;
            case "3":
                AnalyticsHelper.INSTANCE.trackEvent("wrong_address_option", bundle);
                break;
            case "4":
                AnalyticsHelper.INSTANCE.trackEvent("waited_too_long_option", bundle);
                break;
            case "5":
                AnalyticsHelper.INSTANCE.trackEvent("drivers_request_option", bundle);
                break;
            case "6":
                AnalyticsHelper.INSTANCE.trackEvent("other_reason_option", bundle);
                break;
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);

        // Dispatches on event id: recreate the order, return to the start screen, hide progress,
        // show or clear the connection status, handle a chosen cancel reason, or cancel the order.
        switch (event.getId()) {
            case 1019:
            case 1020:
            case 2002:
                recreateOrder();
                break;

            case 1056:
            case 2001:
                returnToMainActivity();
                break;

            case 1049:
                hideProgress();
                break;

            case 1044:
                showNoConnection();
                // noInternetIsShowing is an inherited flag; it is set alongside hasConnected so
                // both record the outage.
                noInternetIsShowing = true;
                hasConnected = false;
                break;

            case 1050:
            case 1054:
                showNoServerConnection();
                noInternetIsShowing = true;
                hasConnected = false;
                break;
            case 1052:
                noInternetIsShowing = false;
                hasConnected = true;
                break;
            case 1042:
                // The reason is sent before the analytics call; onCancelReasonSelect leaves the
                // activity once the server answers.
                onCancelReasonSelect(String.valueOf(event.getData()));
                sendSelectedReason(String.valueOf(event.getData()));
                break;

            case 1014:
                // Cancelling needs a loaded order. The bundle carries eta only when updateUi set
                // one for an arriving order, plus the time since timestamp.
                if (order != null) {
                    cancelOrder();
                    final Bundle bundle = new Bundle();
                    if (eta != null) {
                        bundle.putInt("eta", eta);
                    }
                    final long result = (System.currentTimeMillis() - timestamp);
                    bundle.putLong("waiting_time", result);
                    AnalyticsHelper.INSTANCE.trackEvent("event_order_cancelled", bundle);
                }
        }
    }

    /**
     * Opens OrderCheckActivity with TYPE 1103 and the original orderInfo when there is one, then
     * finishes this screen.
     */
    private void recreateOrder() {
        Intent intent = new Intent(this, OrderCheckActivity.class);
        if (orderInfo != null) {
            intent.putExtra("main_data", Parcels.wrap(orderInfo));
        }
        intent.putExtra("TYPE", 1103);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the listener registration that onResume makes, and records when the app went
        // inactive.
        removeAllListeners();
        settings.saveAppInactiveTime(System.currentTimeMillis());
    }

    @Override
    protected void onStart() {
        super.onStart();
        lastRoute = 0;
        presenter.attachView(this);
        presenter.onStart();

        // Without an "order" extra, a known order is reloaded from the database and redrawn.
        // goToMyLocation runs right after the reload is issued and uses whatever order the field
        // holds at that moment.
        if (!getIntent().hasExtra("order")) {
            if (order != null) {
                getOrderManager().get(order.getId(), new DBCallback() {
                    @Override
                    public void onComplete(Object o) {
                        order = (Order) o;
                        updateUi(order);
                    }
                });
                goToMyLocation();
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy(this);
    }

    private boolean isOrderStatusRecentlyChecked() {
        return (System.currentTimeMillis() - global().orderStatusCheckTime) < 15000;
    }

    @Override
    public int getActionBarTitle() {
        return 0;
    }

    /**
     * Calls the server's will-be-right endpoint and logs the reply. If the activity is still
     * active it hides the will-be-soon banner, and it reopens the pickup info window. A network
     * failure is ignored.
     */
    public void willBeRight(Long orderId) {
        getOrderManager().willBeRight(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    try {
                        mLogManager.processLogs(response.raw().request().url().toString(),
                                String.valueOf(response.code()),
                                gson.toJson(body != null ? body.string() : null),
                                response.raw().request().body());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        mLogManager.processLogs(response.raw().request().url().toString(),
                                String.valueOf(response.code()),
                                gson.toJson(response.errorBody().string()),
                                response.raw().request().body());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (isActive()) {
                    showWillBeSoon(false);
                }
                if (fromMarker != null) {
                    infoWindowShown = true;
                    fromMarker.showInfoWindow();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Does nothing until updateBottomSheet has created the on-the-way fragment.
     */
    public void showWillBeSoon(boolean show) {
        if (onTheWayFragment != null)
            onTheWayFragment.showWillBeSoon(show);
    }

    /**
     * On success the order is saved locally with status 102, and only after the save completes
     * does the reason dialog open and cancelledByUser become true. On an error the server error
     * JSON is parsed, logged, and shown in an alert with id 1039. A network failure hides progress
     * and hands the throwable to processError.
     */
    private void cancelOrder() {
        getOrderManager().cancelOrder(order.getId(), new Callback<JsonResult>() {
            @Override
            public void onResponse(Call<JsonResult> call, Response<JsonResult> response) {
                Gson gson = new Gson();
                if (response.isSuccessful()) {
                    order.setStatus(102);
                    getOrderManager().save(order, new DBCallback() {
                        @Override
                        public void onComplete(Object o) {
                            showCancellingReasons();
                            cancelledByUser = true;
                        }
                    });
                    mLogManager.processLogs(response.raw().request().url().toString(),
                            String.valueOf(response.code()),
                            gson.toJson(response.body()),
                            response.raw().request().body());
                } else {
                    OrderErrorUtil errorUtil = gson.fromJson(response.errorBody().charStream(), OrderErrorUtil.class);
                    try {
                        if (response.errorBody() != null) {
                            mLogManager.processLogs(response.raw().request().url().toString(),
                                    String.valueOf(response.code()),
                                    gson.toJson(response.errorBody().string()),
                                    response.raw().request().body());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Without a parsed error object, the alert shows the HTTP reason phrase.
                    if (errorUtil == null || errorUtil.getError() == null) {
                        showAlert(response.message(), "error", 1039);
                        return;
                    }
                    // The order manager's message for the error type wins; the server's own
                    // message is used only when that lookup gives null.
                    String errorMessage = getOrderManager().getErrorMessage(Objects.requireNonNull(errorUtil.getError()).getType()).getMessage();
                    if (errorMessage != null) {
                        showAlert(errorMessage, "error", 1039);
                    } else {
                        showAlert(errorUtil.getError().getMessage(), "error", 1039);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonResult> call, Throwable t) {
                hideProgress();
                processError(t);
            }
        });
    }

    /**
     * Stores the server's availability flag in settings on success. Error responses are only
     * logged, and network failures are ignored.
     */
    private void checkAirConditionerAvailability(Long orderId) {
        getOrderManager().getAirConditionerAvailability(orderId, new Callback<AirConditioner>() {
            @Override
            public void onResponse(Call<AirConditioner> call, Response<AirConditioner> response) {
                Gson gson = new Gson();
                if (response.isSuccessful()) {
                    settings.setAirConditionerEnabled(response.body().getAvailable());
                    mLogManager.processLogs(response.raw().request().url().toString(),
                            String.valueOf(response.code()),
                            gson.toJson(response.body()),
                            response.raw().request().body());
                } else {
                    try {
                        if (response.errorBody() != null) {
                            mLogManager.processLogs(response.raw().request().url().toString(),
                                    String.valueOf(response.code()),
                                    gson.toJson(response.errorBody().string()),
                                    response.raw().request().body());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<AirConditioner> call, Throwable t) {

            }
        });
    }


    /**
     * Each call requests the map from the fragment with id map. When it is ready the callback
     * wraps it in GoogleMapsImpl, installs the camera listeners, moves to zoom 17.25, draws the
     * pins, sets the map type and applies padding.
     */
    private void initMap() {
        MTSupportMapFragment mapFragment = (MTSupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                gmap = googleMap;
                map = new GoogleMapsImpl(googleMap);
                map.setMapTypeIsSat(hybridMode);

                map.setOnCameraMoveStartedListener(new CameraStartMovingListener() {
                    @Override
                    public void onEvent(int reason) {
                        // The chain pin sits at screen margins computed for the old camera, so it
                        // is hidden on any movement. Only a user gesture brings back the
                        // my-location button and turns off auto-follow.
                        chainPin.setVisibility(View.GONE);
                        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                            if (myLocation.getVisibility() == View.INVISIBLE) {
                                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                                        R.anim.fade_in);
                                myLocation.startAnimation(animation);
                                myLocation.setVisibility(View.VISIBLE);
                                isAnimating = false;
                            }
                        }
                    }
                });

                map.setOnCameraIdleListener(new CameraEventListener() {
                    @Override
                    public void onEvent() {
                        // When the camera settles, the chain overlay is repositioned; it is shown
                        // again only in status 112 with chain coordinates.
                        updateChain();
                        if (result != null && result.getChainCoordinates() != null
                                && order.getStatus() == 112) {
                            chainPin.setVisibility(View.VISIBLE);
                        }
                    }
                });

                map.setOnCameraMoveListener(new CameraEventListener() {
                    @Override
                    public void onEvent() {
                        // Floats are compared exactly, so any new zoom rebuilds the icon at that
                        // scale and reapplies it to the car marker.
                        float zoom = map.getZoom();
                        if (currentZoom != zoom) {
                            currentZoom = zoom;

                            if (taxiPin != null && taxiPin.marker != null) {
                                updateIcon();
                                taxiPin.marker.setIcon(currentIcon);
                            }
                        }
                    }
                });

                if (map != null) {
                    map.moveCamera(17.25f, false);
                    updatePins();
                    // Type 4 is used when the satellite setting is on and 1 otherwise; the type is
                    // set only when it differs from the current one.
                    if (settings.isMapTypeSatellite() && map.getMapType() != 4) {
                        map.setMapType(4);
                    } else if (!settings.isMapTypeSatellite() && map.getMapType() != 1) {
                        map.setMapType(1);
                    }

                    // This local pinHeight shadows the field. At density 3 the padding is 480 px
                    // at the top and 300 px at the bottom.
                    int pinHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getResources().getDisplayMetrics());
                    int effectivelyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
                    map.setPadding(0, pinHeight, 0, effectivelyHeight);
                }
            }
        });
    }

    /**
     * Draws the drawable at its intrinsic size onto a new ARGB_8888 bitmap, which is what the
     * marker options take as an icon.
     */
    private Bitmap getBitmap(int drawableRes) {
        Drawable drawable = getResources().getDrawable(drawableRes);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private Bitmap currentIcon;

    /**
     * In status 105 or 112 with GPS reported lost, the icon is the no-GPS pin. Otherwise, with a
     * tariff, it is the tariff's cached pin when that scales to a bitmap, else the free pin. Every
     * choice is scaled by currentZoom, and without an order or tariff the icon is left as it was.
     */
    private void updateIcon() {
        if (result != null && result.getCar().isGpsLost()
                && (order.getStatus() == 105
                || order.getStatus() == 112)) {
            currentIcon = ImageUtils.scale(BitmapFactory.decodeResource(getResources(), R.drawable.ic_pin_nogps), currentZoom);
        } else {
            if (order != null && order.getTariff() != null) {
                currentIcon = ImageUtils.scale(BitmapFactory.decodeResource(getResources(), R.drawable.ic_pin_free), currentZoom);
                Tariff curTariff = order.getTariff();
                if (curTariff != null) {
                    Bitmap bitmap = imageUtils.getImageFromCache(curTariff.getPinDefault());
                    // scale may return null (for example when the cache has no image), and the
                    // check below then keeps the free pin.
                    bitmap = ImageUtils.scale(bitmap, currentZoom);
                    if (bitmap != null) {
                        currentIcon = bitmap;
                    }
                }
            }
        }
    }

    /**
     * The car marker: created once from the first non-empty route, animated along later routes,
     * and removed when the order is finished.
     */
    private TaxiPin taxiPin;
    /**
     * Built on the first update in status 106; while it is non-null, the pickup marker is not
     * replaced again.
     */
    private Object arrivedIcon;

    /**
     * Draws the order's markers for the current status and then recentres the camera. It returns
     * early when result is null, so the car, the status 105/112/110 pickup markers, the
     * destination marker and the camera fit all wait for the first driver update. lastStatus is
     * written at the end so the status-change checks compare with the previous call.
     */
    private void updatePins() {
        if (order == null || map == null) {
            return;
        }

        if (order.getStatus() == 106) {
            if (lastStatus != order.getStatus()) {
                AnalyticsHelper.INSTANCE.trackScreen(this, "screen_car_arrived");
                Bundle bundle = new Bundle();
                final long result = (System.currentTimeMillis() - timestamp);
                bundle.putLong("waiting_time", result);
                AnalyticsHelper.INSTANCE.trackEvent("event_driver_arrived", bundle);
            }
            if (arrivedIcon == null) {
                if (map != null) {
                    AbstractPosition toPosition = order.getFromLatLng();
                    if (toPosition != null) {
                        // On arrival, any existing pickup marker is replaced by the plain start
                        // pin, anchored at (0.5, 0.9) so the point sits near its bottom centre.
                        if (fromMarker != null) {
                            fromMarker.remove();
                            fromMarker = null;
                        }
                        arrivedIcon = getBitmap(R.drawable.ic_pin_start);

                        AbstractMarkerOptions<Object> options = new AbstractMarkerOptions<>(toPosition);
                        options.setAnchorX(0.5f);
                        options.setAnchorY(0.9f);
                        options.setIcon(arrivedIcon);
                        options.setZIndex(1);
                        fromMarker = map.addMarker(options);
                    }
                }
            }
            if (!infoWindowShown) {
                infoWindowShown = true;
                fromMarker.showInfoWindow();
            }
        } else if (fromMarker != null) {
            fromMarker.hideInfoWindow();
        }

        // Entering status 107 is tracked once; the pickup marker is then removed on every 107
        // update.
        if (order.getStatus() == 107 && lastStatus != order.getStatus()) {
            AnalyticsHelper.INSTANCE.trackScreen(this, "screen_car_ontheway");
            mFitToBoundsLocked = false;
        }
        if (order.getStatus() == 107) {
            if (fromMarker != null) {
                fromMarker.remove();
                fromMarker = null;
            }
        }

        if (result == null) {
            return;
        }

        if (result != null && result.getCar() != null && !result.getCar().getRoute().isEmpty()) {
            // The reversed route is used for the emptiness checks and the animation. The first
            // marker position comes from the unreversed route at index size-1. Example: route [A,
            // B, C] reverses to [C, B, A], and the marker starts at C, the first point of the
            // reversed list.
            List<BaseTaxiLocation> gpsRoute = Utils.reverseList(result.getCar().getRoute());
            if (order.getDriver() != null && result != null && !gpsRoute.isEmpty()) {
                updateIcon();
                if (result != null && result.getCar().isGpsLost() &&
                    (order.getStatus() == 105 ||
                        order.getStatus() == 112)) {
                    // The banner is faded in only once while GPS stays lost in status 105 or 112;
                    // any other case posts clearCrouton.
                    if (!isShowNoGpsDriverConnection) showNoGpsDriverConnection();
                } else {
                    runOnUiThread(clearCrouton);
                }
            }
            try {
                // add the taxi marker once, then animate it along the route
                if ((!order.isFinished()) && (result != null && !gpsRoute.isEmpty())) {
                    if (taxiPin == null) {
                        // The marker is created only when the options come back non-null. Any
                        // exception while creating or animating it is printed, and updatePins
                        // carries on.
                        AbstractMarkerOptions<Object> mapLocation = NearTaxiInteractor.Companion.addMarker(result.getCar().getRoute().get(gpsRoute.size() - 1), ImageUtils.scale(currentIcon, currentZoom));
                        if (mapLocation != null) {
                            AbstractMarker mapMarker = map.addMarker(mapLocation);
                            taxiPin = new TaxiPin(mapMarker, 0.0, 0.0);
                        }
                    }
                    if (result != null) {
                        NearTaxiInteractor.Companion.animateMarker(gpsRoute, taxiPin, currentIcon, true);
                    }
                } else {
                    if (taxiPin != null && taxiPin.marker != null) {
                        taxiPin.marker.remove();
                        taxiPin = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // In status 105 or 112 the pickup marker is created once, with the hybrid drawable when
        // the satellite map is on.
        if (order.getStatus() == 105 || order.getStatus() == 112) {
            if (lastStatus != order.getStatus()) {
                AnalyticsHelper.INSTANCE.trackScreen(this, "screen_car_arriving");
            }
            if (fromMarker == null) {
                AbstractPosition toPosition = order.getFromLatLng();
                if (toPosition != null) {
                    AbstractMarkerOptions<Object> options = new AbstractMarkerOptions<>(toPosition);
                    options.setAnchorX(0.5f);
                    options.setAnchorY(0.9f);
                    options.setIcon(getBitmap(hybridMode ? R.drawable.ic_pin__hybrid_start : R.drawable.ic_pin_start));
                    options.setZIndex(1);
                    fromMarker = map.addMarker(options);
                }
            }
        }

        // The device location dot is on for statuses 105, 112 and 106 and off for all others.
        switch (order.getStatus()) {
            case 105:
            case 112:
                showMyGpsLocationOnMap(true);
                break;
            case 106:
                showMyGpsLocationOnMap(true);
                break;
            case 110:
                showMyGpsLocationOnMap(false);
                break;
            default:
                showMyGpsLocationOnMap(false);
                break;
        }

        if (order.getStatus() == 110 && fromMarker == null) {
            AbstractPosition toPosition = order.getFromLatLng();
            if (toPosition != null) {
                AbstractMarkerOptions<Object> options = new AbstractMarkerOptions<>(toPosition);
                options.setAnchorX(0.5f);
                options.setAnchorY(0.9f);
                int pin = hybridMode ? R.drawable.ic_pin__hybrid_start : R.drawable.ic_pin_start;
                options.setIcon(getBitmap(pin));
                options.setZIndex(1);
                fromMarker = map.addMarker(options);
            }
        }

        // The destination marker shows when a destination exists and the status is neither 105 nor
        // 112. In 107 an existing marker is moved; otherwise it is recreated only when its
        // position differs, or created if absent. It is centre-anchored, and in any other case it
        // is removed.
        if (order.getToLatLng() != null && order.getStatus() != 105 && order.getStatus() != 112) {
            if (toMarker != null && order.getStatus() == 107) {
                toMarker.setPosition(order.getToLatLng());
            } else {
                Bitmap bitmap = getBitmap(hybridMode ? R.drawable.pin__hybrid_mini : R.drawable.ic_pin_end_mini);
                if (toMarker != null) {
                    if (!toMarker.getPosition().equals(order.getToLatLng())) {
                        toMarker.remove();
                        AbstractMarkerOptions<Object> options = new AbstractMarkerOptions<>(order.getToLatLng());
                        options.setIcon(bitmap);
                        options.setAnchorX(0.5f);
                        options.setAnchorY(0.5f);
                        options.setZIndex(1);
                        toMarker = map.addMarker(options);
                    }
                } else {
                    AbstractMarkerOptions<Object> options = new AbstractMarkerOptions<>(order.getToLatLng());
                    options.setIcon(bitmap);
                    options.setAnchorX(0.5f);
                    options.setAnchorY(0.5f);
                    options.setZIndex(1);
                    toMarker = map.addMarker(options);
                }
            }
        } else {
            if (toMarker != null) {
                toMarker.remove();
                toMarker = null;
            }
        }

        // Auto-follow recentres only for the arriving, will-be-right, arrived (105, 112, 106) and
        // on-the-way (107) statuses.
        if (isAnimating && (order.getStatus() == 105
                || order.getStatus() == 112 || order.getStatus() == 106)) {
            animateZoom();
        }

        if (isAnimating && order.getStatus() == 107) {
            animateZoom();
        }
        lastStatus = order.getStatus();
    }

    /**
     * Collects the pickup, the car, the destination (except in 106) and the chain point (only in
     * 112). With no markers at all the camera goes to the pickup position. Two or more points fit
     * the camera to their bounds and schedule one re-fit after 8 s. Exactly one point is centred
     * at zoom 17.25. Example: in 107 with car and destination, the camera fits to those two
     * points.
     */
    private void animateZoom() {
        isAnimating = true;
        AbstractBounds mBounds = new AbstractBounds();
        if (fromMarker != null) {
            mBounds.include(fromMarker.getPosition());
        }
        if (taxiPin != null && taxiPin.marker != null) {
            mBounds.include(taxiPin.marker.getPosition());
        }
        if (toMarker != null && order.getStatus() != 106) {
            mBounds.include(toMarker.getPosition());
        }
        if (chainMarker != null && order.getStatus() == 112) {
            mBounds.include(chainMarker.getPosition());
        }
        if (fromMarker == null && toMarker == null && (taxiPin == null || taxiPin.marker == null)) {
            map.moveCamera(order.getFromLatLng(), true);
            return;
        }
        if ((mBounds.getPoints().size() > 1)) {
            try {
                map.moveCamera(mBounds, 150, true, null);
                if (!mPostFitTimerStarted) {
                    mPostFitTimerStarted = true;
                    int timeOut = 8000;
                    // The re-fit calls animateZoom again, but the timer flag stays true, so no
                    // further re-fit is scheduled until onCreate's order callback clears it.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPostFitWithoutB = false;
                            animateZoom();
                        }
                    }, timeOut);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            map.moveCamera(mBounds.getPoints().get(0), 17.25f, true);
        }
    }

    /**
     * Works only in status 112. It shows the chain status view, creates or moves the chain marker
     * to the result's chain coordinates, and centres the chainPin overlay on the marker's screen
     * point. Without coordinates, in other statuses, or with no result, the marker is removed, and
     * outside 112 the status view is hidden.
     */
    private void updateChain() {
        if (result == null) {
            if (chainMarker != null) {
                chainMarker.remove();
                chainMarker = null;
            }
            return;
        }

        BaseTaxiLocation chainCoord = result.getChainCoordinates();
        if (order.getStatus() == 112) {
            if (chainStatus.getVisibility() != View.VISIBLE)
                ExtensionsKt.setVisibilityWithAlpha(chainStatus, true);
            if (chainCoord != null) {
                if (chainMarker == null) {
                    Bitmap bitmap = getBitmap(hybridMode ? R.drawable.ic_chain__hybrid_points : R.drawable.ic_chain_points);
                    if (chainMarker != null) {
                        if (chainMarker.getPosition().getLat() != chainCoord.getLatitude()
                                || chainMarker.getPosition().getLng() != chainCoord.getLongitude()) {
                            chainMarker.setPosition(new AbstractPosition(chainCoord.getLatitude(), chainCoord.getLongitude()));
                        }
                    } else {
                        AbstractMarkerOptions<Object> options = new AbstractMarkerOptions<>(chainCoord);
                        options.setIcon(bitmap);
                        options.setAnchorX(0.5f);
                        options.setAnchorY(0.5f);
                        options.setZIndex(1);
                        chainMarker = map.addMarker(options);
                    }
                } else {
                    chainMarker.setPosition(new AbstractPosition(chainCoord.getLatitude(), chainCoord.getLongitude()));
                }

                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) chainPin.getLayoutParams();
                Point screenPoint = chainMarker.getScreenPosition(gmap);
                // Margins centre the overlay on the marker. Example: screen point (300, 500) with
                // a 60 x 60 pin gives topMargin 470 and leftMargin 270.
                params.topMargin = (int) (screenPoint.y - params.height / 2);
                params.leftMargin = (int) (screenPoint.x - params.width / 2);
                chainPin.setLayoutParams(params);
            } else {
                if (chainMarker != null) {
                    chainMarker.remove();
                    chainMarker = null;
                }
            }
        } else {
            if (chainMarker != null) {
                chainMarker.remove();
                chainMarker = null;
            }
            chainStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the text marker layout, writes the eta or "..." when it is null, picks the hybrid
     * or normal main pin, and renders the view to a bitmap.
     */
    private Bitmap drawEta(Integer eta, boolean showAddress) {
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.marker_with_text, null);
        TextView tv = (TextView) view.findViewById(R.id.textView);
        if (eta != null) {
            tv.setText(String.valueOf(eta));
        } else {
            tv.setText("...");
        }
        ((ImageView) view.findViewById(R.id.marker)).setImageResource(hybridMode ? R.drawable.ic_pin_hybrid_main : R.drawable.ic_pin_main);
        return MarkerUtil.createDrawableFromView(this, view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers for the connectivity and progress events; onPause removes the listeners again.
        addEventListeners(1044,
                1049,
                1050,
                1052,
                1054);
        goToMyLocation();
    }

    private OnTheWayFragment onTheWayFragment;

    private void updateRoute() {
    }

    /**
     * Plays the sound and toggles the will-be-soon banner for the current status. For 101 it shows
     * the driver-cancelled dialog unless the user cancelled. It then saves the order as shown;
     * updateUi calls this only while that flag is false.
     */
    private void showLastStatus() {
        switch (order.getStatus()) {
            case 101:
                if (!cancelledByUser) {
                    requestRecreate();
                }
                break;

            case 109:
                showWillBeSoon(false);
                playSound();
                break;

            case 105:
                playSound();
                break;

            case 106:
                if (!order.isCanceled()) {
                    showWillBeSoon(true);
                    playSound();
                }
                break;

            case 107:
                showWillBeSoon(false);
                playSound();
                break;

            default:
                break;
        }
        order.setLastStatusShowed(true);
        getOrderManager().save(order, null);
    }

    private void showFab(boolean show) {
        // Enabled state follows visibility, so a hidden button cannot take clicks.
        fabBack.setEnabled(show);
        if (show) {
            fabBack.show();
        } else {
            fabBack.hide();
        }
    }

    private void requestRecreate() {
        showWillBeSoon(false);
        new CanceledByDriverDialog().show(getSupportFragmentManager(), "CanceledByDriverDialog");
        playSound();
    }

    /**
     * Null ends the activity. Otherwise it clears the order's notification (id 42 hashes to 42),
     * sets the status line and eta, and redraws pins and chain. Only when the on-the-way fragment
     * exists does it pass the order on and, for status 109, load details to show the rating
     * dialog.
     */
    final void updateUi(Order order) {
        if (order == null) {
            finish();
            return;
        }
        NotificationUtils.removeNotification(this, order.getId().hashCode());

        if (order.isFinished()) {
            myLocation.setVisibility(View.GONE);
            findViewById(R.id.llOrderStatus).setVisibility(View.GONE);
            showFab(true);
        } else {
            showFab(false);
            findViewById(R.id.llOrderStatus).setVisibility(View.VISIBLE);
        }

        if (!order.isLastStatusShowed()) {
            showLastStatus();
        }

        boolean orderCarArriving = order.getStatus() == 105;
        boolean orderCarArrived = order.getStatus() == 106;
        boolean orderWillBeRight = order.getStatus() == 112;

        // eta is cleared on each update, so the cancel analytics report it only while the car is
        // arriving.
        eta = null;

        if (orderCarArriving || orderWillBeRight) {
            if (order.getArriving() != null) {
                try {
                    eta = order.getArriving();
                    setOrderStatus(getString(R.string.arrive_with_eta, eta), false);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            showMyGpsLocationOnMap(true);
        } else if (orderCarArrived) {
            setOrderStatus(R.string.arrived, true);
            showMyGpsLocationOnMap(true);
        } else if (order.isInProgress()) {
            setOrderStatus(R.string.on_the_way, false);
            showMyGpsLocationOnMap(false);
        } else if (order.isFinished()) {
            hideOrderStatus();
            showMyGpsLocationOnMap(false);
        }

        updatePins();
        updateChain();
        updateRoute();

        if (onTheWayFragment == null) return;
        onTheWayFragment.setupOrder(order);

        // Skipped once the activity is finishing, so no rating request starts while it closes.
        if (order.getStatus() == 109 &&
                !isFinishing()) {
            orderManager.loadOrderDetails(order.getId(), new Callback<OrdersDetailsResult>() {
                @Override
                public void onResponse(Call<OrdersDetailsResult> call, Response<OrdersDetailsResult> response) {
                    Gson gson = new Gson();
                    // Checking the tag keeps repeated 109 updates from stacking several rating
                    // dialogs.
                    boolean dialogShown = getSupportFragmentManager().findFragmentByTag("RateOrderDialogFragment") != null;
                    if (response.isSuccessful() && !dialogShown) {
                        try {
                            Order finishedOrder = new Order(response.body().getOrder8());
                            RateOrderDialogFragment orderRateDialogFragment = new RateOrderDialogFragment();
                            orderRateDialogFragment.setOrder(finishedOrder);
                            orderRateDialogFragment.show(getSupportFragmentManager(), "RateOrderDialogFragment");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (response.isSuccessful()) {
                        mLogManager.processLogs(response.raw().request().url().toString(),
                                String.valueOf(response.code()),
                                gson.toJson(response.body()),
                                response.raw().request().body());
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                mLogManager.processLogs(response.raw().request().url().toString(),
                                        String.valueOf(response.code()),
                                        gson.toJson(response.errorBody().string()),
                                        response.raw().request().body());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<OrdersDetailsResult> call, Throwable t) {
                }
            });
        }
    }

    // Bottom Sheet //
    private void updateBottomSheet(Order order) {
        // Creates the on-the-way sheet only for in-progress, arriving (105) or arrived (106)
        // orders; other statuses leave the sheet empty.
        if (order == null) return;
        boolean orderCarArriving = order.getStatus() == 105;
        boolean orderCarArrived = order.getStatus() == 106;
        if (order.isInProgress() || orderCarArrived || orderCarArriving) {
            onTheWayFragment = OnTheWayFragment.Companion.newInstance(order.getId(), orderManager);
            switchBottomSheetFragment(onTheWayFragment, "onTheWay");
        }
    }

    /**
     * Detaches the current primary navigation fragment, then reattaches the fragment already
     * registered under the tag or adds the given one. If the tag exists, the passed instance is
     * not used. commitNowAllowingStateLoss runs the change at once, even after state has been
     * saved.
     */
    private void switchBottomSheetFragment(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment parent = fm.getPrimaryNavigationFragment();
        if (parent != null) {
            ft.detach(parent);
        }

        Fragment f = fm.findFragmentByTag(tag);
        if (f == null) {
            ft.add(R.id.fragmentContainer, fragment, tag);
        } else {
            ft.attach(f);
            fragment = f;
        }

        ft.setPrimaryNavigationFragment(fragment);
        ft.setReorderingAllowed(true);
        ft.commitNowAllowingStateLoss();
    }

    /**
     * Does nothing until the map exists or without fine-location permission, and changes the
     * indicator only when it differs from the requested state.
     */
    private void showMyGpsLocationOnMap(boolean visible) {
        if (map != null) {
            if (!checkPermission()) {
                return;
            }

            boolean isVisible = map.isMyLocationIndicator();
            if (visible) {
                if (!isVisible) map.setMyLocationIndicator(true);
            } else {
                if (isVisible) map.setMyLocationIndicator(false);
            }
        }
    }

    /**
     * The confirmation dialog opens only for a loaded order with an id.
     */
    public void showCancelOrderConfirm() {
        if (order != null && order.getId() != null) {
            CancelSearchDriverDialog alertFragment = new CancelSearchDriverDialog();
            alertFragment.show(getSupportFragmentManager(), "cancelOrderConfirm");
        }
    }

    /**
     * Finishes first, then starts StartActivity from this context.
     */
    private void returnToMainActivity() {
        finish();
        Intent mainIntent = new Intent(this, StartActivity.class);
        startActivity(mainIntent);
    }

    private void showCancellingReasons() {
        CancelOrderReasonDialog dialog = new CancelOrderReasonDialog();
        dialog.setAccepted(true);
        // Not cancelable, so the user cannot dismiss the reason dialog with back or an outside
        // touch.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "cancelOrderReasons");
    }

    /**
     * With no order it goes straight back to the start screen. Otherwise it sends the reason, logs
     * the reply, shows a non-blank server message as a toast, and returns to the start screen
     * whatever the HTTP code. A network failure only goes to processError and stays here.
     */
    private void onCancelReasonSelect(String reason) {
        if (order == null) {
            returnToMainActivity();
            return;
        }

        getOrderManager().sendCancellationReason(order.getId(), reason, new Callback<JsonResult>() {
            @Override
            public void onResponse(Call<JsonResult> call, Response<JsonResult> response) {
                Gson gson = new Gson();
                if (response.isSuccessful()) {
                    mLogManager.processLogs(response.raw().request().url().toString(),
                            String.valueOf(response.code()),
                            gson.toJson(response.body()),
                            response.raw().request().body());
                } else {
                    try {
                        if (response.errorBody() != null) {
                            mLogManager.processLogs(response.raw().request().url().toString(),
                                    String.valueOf(response.code()),
                                    gson.toJson(response.errorBody().string()),
                                    response.raw().request().body());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                JsonResult r = response.body();
                if (r != null && r.getMessage() != null && !r.getMessage().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), r.getMessage(), Toast.LENGTH_SHORT).show();
                }

                returnToMainActivity();
            }

            @Override
            public void onFailure(Call<JsonResult> call, Throwable t) {
                processError(t);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; this activity then handles only the my-location and back
        // buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.map_my_location:
                goToMyLocation();
                break;
            case R.id.fab_back:
                onBackPressed();
                break;

        }

    }

    /**
     * Builds the extra-options sheet. A true remote flag hides "add destinations", and the tariff
     * line shows "name, payment" only when both are known.
     */
    private void onAdditionalClicked() {
        bottomSheetDialog = new BottomSheetDialog(this);

        @SuppressLint("InflateParams") View content = getLayoutInflater().inflate(R.layout.additional_bottomsheet_dialog, null);

        content.findViewById(R.id.share).setOnClickListener(this);
        content.findViewById(R.id.add_destinations).setOnClickListener(this);


        if (mFirebaseRemoteConfig.getBoolean("show_change_destination_point"))
            content.findViewById(R.id.add_destinations).setVisibility(View.GONE);
        else
            content.findViewById(R.id.add_destinations).setVisibility(View.VISIBLE);

        View tariffContainer = content.findViewById(R.id.tariff_name_container);
        TextView tariffNameView = (TextView) content.findViewById(R.id.tariff_name);

        if (order != null && order.getTariff() != null && order.getPayment() != null) {
            tariffNameView.setText(order.getTariff().getName() + ", " + order.getPayment().getTitle());
        } else {
            tariffContainer.setVisibility(View.GONE);
        }

        bottomSheetDialog.setContentView(content);
        bottomSheetDialog.show();
    }

    /**
     * Turns auto-follow back on, fades the button out, and recentres through updatePins on the
     * order's markers rather than on the device position.
     */
    private void goToMyLocation() {
        mFitToBoundsLocked = false;
        isAnimating = true;
        if (myLocation.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            myLocation.startAnimation(animation);
            myLocation.setVisibility(View.INVISIBLE);
        }

        updatePins();
    }

    /**
     * Runtime permissions exist only from API 23, so older devices get no request; the answer
     * returns with code 33.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestLocationPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSIONS) {
            // Only the first result, coarse location, is checked before recentring.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goToMyLocation();
            }
        }
    }

    private void setAppStatus(int resId) {
        setAppStatus(getString(resId));
    }

    private void setOrderStatus(int resId, boolean blue) {
        setOrderStatus(getString(resId), blue);
    }

    @SuppressLint("NewApi")
    void setOrderStatus(String status, boolean isBlue) {
        llOrderStatus.setVisibility(View.VISIBLE);
        llAppStatus.setVisibility(View.GONE);
        statusMessage.setText(status);
        if (isBlue) {
            try {
                statusMessage.setTextColor(getResources().getColor(R.color.blue));
            } catch (NoSuchMethodError e) {
                Log.d(TAG, "setOrderStatus: " + e.toString());
            }
        } else {
            try {
                statusMessage.setTextColor(getResources().getColor(R.color.black));
            } catch (NoSuchMethodError e) {
                Log.d(TAG, "setOrderStatus: " + e.toString());
            }
        }
    }

    void hideOrderStatus() {
        llOrderStatus.setVisibility(View.GONE);
    }

    /**
     * Replaces the order status row with an app message; both connection handlers below show the
     * same no-connection string.
     */
    void setAppStatus(String text) {
        llOrderStatus.setVisibility(View.GONE);
        llAppStatus.setVisibility(View.VISIBLE);
        appStatusMessage.setText(text);
    }

    @Override
    protected void showNoConnection() {
        setAppStatus(R.string.no_connection);
    }

    @Override
    protected void showNoServerConnection() {
        setAppStatus(R.string.no_connection);
    }

    /**
     * Sets the flag so updatePins does not fade the banner in again each update; clearCrouton
     * clears it.
     */
    protected void showNoGpsDriverConnection() {
        isShowNoGpsDriverConnection = true;
        ExtensionsKt.setVisibilityWithAlpha(driverStatus, true);
    }

    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onStatusUpdate(Order updatedOrder, DriverCheckResult driverCheckResult) {
        hasConnected = true;
        order = updatedOrder;
        result = driverCheckResult;
        updateUi(updatedOrder);
        hideProgress();
    }

    @Override
    public void onPeekChanged(int peekHeight) {
        if (behavior != null) {
            ObjectAnimator anim = ObjectAnimator.ofInt(behavior, "peekHeight", peekHeight);
            anim.setDuration(500);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.start();
        }
    }

    @Override
    public void expand() {
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void collapse() {
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void hide() {
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }
}
