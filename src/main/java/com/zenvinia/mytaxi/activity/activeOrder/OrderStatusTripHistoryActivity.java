/*
 * Shows one taxi order on a map, with its price details in a bottom sheet, and lets the user
 * cancel the order or open its details. onCreate reads the order from the launching intent and
 * shows it at once. It then asks orderManager for the full order details and for the route. The
 * details reply replaces the order, forces status 110, refreshes the screen and fills the bottom
 * sheet, while the route reply draws a polyline. updatePins is the shared drawing step: it runs on
 * map ready, on every layout pass, from updateUi, and from goToMyLocation. It places the start and
 * end markers and fits the camera, with three boolean flags deciding whether later calls may move
 * the camera again.
 */
package com.zenvinia.mytaxi.activity.activeOrder;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.gartavan.event.Event;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.BaseActivity;
import com.zenvinia.mytaxi.activity.activeOrder.fragments.OrderPriceFragment;
import com.zenvinia.mytaxi.api.JsonResult;
import com.zenvinia.mytaxi.api.OrdersDetailsResult;
import com.zenvinia.mytaxi.fragment.MTSupportMapFragment;
import com.zenvinia.mytaxi.manager.DBCallbackOpt;
import com.zenvinia.mytaxi.model.Order;
import com.zenvinia.mytaxi.model.OrderInfo;
import com.zenvinia.mytaxi.model.Tariff;
import com.zenvinia.mytaxi.model.User;
import com.zenvinia.mytaxi.model.map.AbstractMap;
import com.zenvinia.mytaxi.model.map.AbstractPosition;
import com.zenvinia.mytaxi.model.map.GoogleMapsImpl;
import com.zenvinia.mytaxi.model.map.camera.AbstractBounds;
import com.zenvinia.mytaxi.model.map.marker.AbstractMarker;
import com.zenvinia.mytaxi.model.map.marker.AbstractMarkerOptions;
import com.zenvinia.mytaxi.model.map.polyline.AbstractPolyline;
import com.zenvinia.mytaxi.model.map.polyline.AbstractPolylineOptions;
import com.zenvinia.mytaxi.navigationFragments.data.models.GetRouteResponse;
import com.zenvinia.mytaxi.ui.view.TaxiPin;
import com.zenvinia.mytaxi.util.ImageUtils;
import com.zenvinia.mytaxi.util.NotificationUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields such as settings, orderManager, mLogManager and noInternetIsShowing are not declared here
 * and come from BaseActivity. The activity is its own click listener for the back button and the
 * my-location button.
 */
public class OrderStatusTripHistoryActivity extends BaseActivity implements View.OnClickListener {

    private static final int LOCATION_PERMISSIONS = 33;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    View additional;
    @BindView(R.id.mapHolder)
    View mapHolder;
    @BindView(R.id.llOrderStatus)
    View llOrderStatus;
    @BindView(R.id.appStatusMessage)
    TextView appStatusMessage;
    @BindView(R.id.llAppStatus)
    View llAppStatus;
    @BindView(R.id.statusMessage)
    TextView statusMessage;
    @BindView(R.id.map_my_location)
    View myLocation;
    @BindView(R.id.fabBack)
    View fabBack;
    ImageUtils imageUtils;
    private boolean hybridMode;
    private AbstractMap googleMap;
    private AbstractPolyline polyline;
    private OrderInfo orderInfo;
    /**
     * mFitToBoundsLocked is set after a camera fit and makes later updatePins calls skip the
     * camera until goToMyLocation clears it. mPostFitTimerStarted lets at most one delayed refit
     * be queued. mPostFitWithoutB starts true and is only ANDed or set false here, so it can only
     * be reset by the block in onCreate.
     */
    private boolean mPostFitWithoutB = true, mFitToBoundsLocked = false, mPostFitTimerStarted = false, infoWindowShown = false;
    private TaxiPin taxiPin;
    private AbstractMarker fromMarker, toMarker;
    private Order order;
    private Integer lastDrawnEta = 0, eta, lastDrawnDestinationEta = 0, destinationEta;
    private boolean cancelledByUser = false;
    /**
     * Typed as Object so each one can hold either a cached Bitmap or a drawable resource id.
     * defaultPinIcon falls back to R.drawable.ic_pin_free.
     */
    private Object taxiPinIcon, defaultPinIcon, arrivedIcon;
    BottomSheetBehavior<View> behavior;
    View bottomSheet;
    private BottomSheetDialog bottomSheetDialog;
    private boolean isShowNoGpsDriverConnection = false;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Created while the activity is constructed, so the 3-second refit posted from updatePins runs
     * on the main thread.
     */
    private Handler mHandler = new Handler();
    long lastRoute;
    long timestamp;
    /**
     * Filled on each global layout. orderInfoHolderHeight keeps its default 0 unless assigned, so
     * a 1000 px map at density 2 gives pinAvailableHeight = 1000 − 140 − 0 = 860.
     */
    int mapHeight, mapWidth, pinWidth, pinHeight, pinAvailableHeight, pinBoundsPadding, orderInfoHolderHeight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_history_order_activity);
        final View dim = findViewById(R.id.dim);
        bottomSheet = findViewById(R.id.bottomSheet);
        behavior = BottomSheetBehavior.from(bottomSheet);
        // The collapsed sheet shows 130 dp of content.
        behavior.setPeekHeight((int) getResources().getDimension(R.dimen.dp130));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Dims the content behind the sheet as it opens. For example, a fully expanded
                // sheet (offset 1) gives alpha 0.8, and a half-open one gives 0.4.
                dim.setAlpha(slideOffset * 0.8f);
            }
        });

        imageUtils = new ImageUtils(this);
        orderInfo = Parcels.unwrap(getIntent().getParcelableExtra("main_data"));
        setSupportActionBar(toolbar);
        // Read once and used only to pick the destination pin drawable. initMap reads the setting
        // again each time the map becomes ready.
        hybridMode = settings.isMapTypeSatellite();
        myLocation.setOnClickListener(this);
        fabBack.setOnClickListener(this);
        //Remote Config
        this.mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Until values are fetched, Remote Config serves the defaults in R.xml.remote_config.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config);


        // The order arrives as a Serializable extra. A present but null value ends the activity
        // before any map or network work.
        if (getIntent().hasExtra("order")) {
            order = (Order) getIntent().getSerializableExtra("order");
            if (order == null) {
                finish();
                return;
            }
            // onCreate already runs on the main thread, so runOnUiThread runs this block at once.
            // The map starts loading and the first screen state is drawn before either network
            // reply.
            runOnUiThread(() -> {
                // Unfinished orders dispatch event 1036, while finished ones report the screen
                // name.
                if (!order.isFinished())
                    dispatchEvent(1036);
                else
                    sendScreenToGA("Active order");
                // Resets all three camera-fit flags so the first fits for this order start fresh.
                mFitToBoundsLocked = false;
                mPostFitTimerStarted = false;
                mPostFitWithoutB = true;
                initMap();
                updateUi(order);
            });
        }

        // This covers an intent with no "order" extra at all, which would otherwise fail at
        // order.getId() below.
        if (order == null) {
            finish();
            return;
        }

        // A successful reply replaces order with one built from getOrder8() and forces status 110.
        // updatePins needs that status before it draws the start marker. The isFinishing check
        // avoids touching views and fragments of an activity that is closing.
        orderManager.loadOrderDetails(order.getId(), new Callback<OrdersDetailsResult>() {
            @Override
            public void onResponse(Call<OrdersDetailsResult> call, Response<OrdersDetailsResult> response) {
                Gson gson = new Gson();
                if (response.isSuccessful()) {
                    order = new Order(response.body().getOrder8());
                    order.setStatus(110);
                    if (!isFinishing()) {
                        updateUi(order);
                        updateBottomSheet(order);
                    }
                    // Every reply is logged with its URL, HTTP code, body as JSON and request
                    // body.
                    mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.body()), response.raw().request().body());
                } else {
                    try {
                        if (response.errorBody() != null)
                            mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.errorBody().string()), response.raw().request().body());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<OrdersDetailsResult> call, Throwable t) {

            }
        });

        // If no user is held globally, loads the user with id 1 from the local store and falls
        // back to an empty User when none is stored.
        if (global().USER == null) {
            getUserManager().get(1L, new DBCallbackOpt() {
                @Override
                public void onComplete(Object received) {
                    if (received == null) {
                        global().USER = new User();
                    } else {
                        global().USER = (User) received;
                    }
                }
            });
        }

        // The listener is never removed, so updatePins runs again after every layout pass. Pin
        // size is 38 × 70 dp and bounds padding is 10 dp, converted to pixels with the screen
        // density.
        mapHolder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mapHeight = mapHolder.getHeight();
                mapWidth = mapHolder.getWidth();
                pinWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38, getResources().getDisplayMetrics());
                pinHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
                pinAvailableHeight = mapHeight - pinHeight - orderInfoHolderHeight;
                pinBoundsPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

                updatePins();
            }
        });

        initMap();
        timestamp = System.currentTimeMillis();
        isShowNoGpsDriverConnection = false;

        // The route is requested with the order's from and to points, and getPoints turns the
        // reply into map positions between them.
        orderManager.orderRoute(order.getId(), new Callback<GetRouteResponse>() {
            @Override
            public void onResponse(Call<GetRouteResponse> call, Response<GetRouteResponse> response) {
                Gson gson = new Gson();
                if (response.isSuccessful()) {
                    GetRouteResponse getRouteResponse = response.body();
                    ArrayList<AbstractPosition> positions;
                    if (getRouteResponse != null) {
                        positions = getRouteResponse.getPoints(new AbstractPosition(order.getFromLatitude(), order.getFromLongitude(), 0), new AbstractPosition(order.getToLatitude(), order.getToLongitude(), 0));
                    } else {
                        positions = null;
                    }
                    // A line is drawn only when the map is ready and the route has more than 3
                    // points. For example, a reply of 3 points leaves the map without a line. The
                    // camera then animates to the line's bounds with 30 px padding.
                    if (positions != null && positions.size() > 3 && googleMap != null) {
                        AbstractPolylineOptions polylineOptions = new AbstractPolylineOptions();
                        polylineOptions.addAll(positions);
                        AbstractPolyline polyline = googleMap.addPolyline(polylineOptions);
                        googleMap.moveCamera(polyline.getBounds(), 30, true, null);
                    }
                    mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.body()), response.raw().request().body());
                } else {
                    try {
                        if (response.errorBody() != null)
                            mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.errorBody().string()), response.raw().request().body());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetRouteResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item ids 1202 and 1203 are matched again in onPrepareOptionsMenu and
        // onOptionsItemSelected. The value 2 equals MenuItem.SHOW_AS_ACTION_ALWAYS, so both show
        // as actions.
        menu.add(0, 1202, 1, R.string.cancel).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        menu.add(0, 1203, 2, R.string.details).setShowAsAction(2);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem cancel = menu.findItem(1202);
        MenuItem details = menu.findItem(1203);


        // Recomputed after each invalidateOptionsMenu in updateUi. Cancel needs an order with an
        // id that reports itself cancellable and whose status is not 106.
        cancel
                .setVisible(order != null && order.getId() != null &&
                        order.isCancellable() &&
                        order.getStatus() != 106);

        // Details are offered only for finished orders.
        details
                .setVisible(order != null && order.isFinished());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so any selection counts as handled here.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == 1202) {
            cancelOrder();
        } else if (item.getItemId() == 1203) {
            showOrderDetails();
        }
        return true;
    }

    /**
     * On success the order is marked 102 (cancelled by the user) and the screen is refreshed, which
     * hides the cancel item. A refusal shows the response's status message.
     */
    private void cancelOrder() {
        // Transport failures go to processError rather than to showAlert.
        orderManager.cancelOrder(order.getId(), new Callback<JsonResult>() {
            @Override
            public void onResponse(Call<JsonResult> call, Response<JsonResult> response) {
                if (response.isSuccessful()) {
                    order.setStatus(102);
                    updateUi(order);
                } else {
                    showAlert(response.message());
                }
            }

            @Override
            public void onFailure(Call<JsonResult> call, Throwable t) {
                processError(t);
            }
        });
    }

    private void showOrderDetails() {
        // Forwards every extra of the launching intent, so the target receives the same order data
        // plus ORDER_ID.
        Intent intent = new Intent(this, OrderPriceFragment.class);
        if (getIntent()!= null) {
            intent.putExtras(getIntent());
        }
        intent.putExtra("ORDER_ID", order.getId());
        startActivity(intent);

    }

    @Override
    public int getActionBarTitle() {
        return 0;
    }

    @Override
    public void onEvent(Event event) {
        // 1050 and 1054 both show the server message, and 1044 shows the network message. All
        // three set noInternetIsShowing. 1052 only clears the flag and leaves the status panel as
        // it is.
        super.onEvent(event);
        switch (event.getId()) {
            case 1050:
                showNoServerConnection();
                noInternetIsShowing = true;
                break;
            case 1044:
                showNoConnection();
                noInternetIsShowing = true;
                break;
            case 1052:
                noInternetIsShowing = false;
                break;
            case 1054:
                showNoServerConnection();
                noInternetIsShowing = true;
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, which registers the listeners again, so events are handled only
        // while the screen is in the foreground.
        removeAllListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lastRoute = 0;
    }

    private void initMap() {
        // The map fragment must exist in the layout under R.id.map, because the cast result is
        // used without a check. Map-ready wraps GoogleMap in GoogleMapsImpl and calls updatePins
        // at once, since markers cannot be added before this.
        MTSupportMapFragment mapFragment = (MTSupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                OrderStatusTripHistoryActivity.this.googleMap = new GoogleMapsImpl(googleMap);

                if (OrderStatusTripHistoryActivity.this.googleMap != null) {
                    updatePins();
                    // Brings the map type in line with the current satellite setting, changing it
                    // only when it differs.
                    if (settings.isMapTypeSatellite() && OrderStatusTripHistoryActivity.this.googleMap.getMapType() != GoogleMap.MAP_TYPE_HYBRID) {
                        OrderStatusTripHistoryActivity.this.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    } else if (!settings.isMapTypeSatellite() && OrderStatusTripHistoryActivity.this.googleMap.getMapType() != GoogleMap.MAP_TYPE_NORMAL) {
                        OrderStatusTripHistoryActivity.this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    }


                    // Padding of 160 dp at the top and 100 dp at the bottom narrows the area that
                    // camera fits and centering use.
                    OrderStatusTripHistoryActivity.this.googleMap.setPadding(0,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getResources().getDisplayMetrics()),
                            0,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
                }
            }
        });
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap for use as a marker
     * icon. Bitmap.createBitmap throws if either intrinsic dimension is not positive.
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

    private void updatePins() {
        // Also reached from the layout listener before the map is ready or the order is set, so
        // both are required.
        if (order == null || googleMap == null) return;
        // building default pin icon if not already
        if (defaultPinIcon == null) {
            Tariff tariff = order.getTariff();
            if (tariff != null) {
                final Bitmap image = imageUtils.getImageFromCache(tariff.getPinDefault());

                if (image != null)
                    defaultPinIcon = image;
            }
            if (defaultPinIcon == null)
                defaultPinIcon = R.drawable.ic_pin_free;
        }
        // The taxi icon is set only when the driver has a position and the order is pending or in
        // progress.
        if (order.getDriver() != null &&
                order.getDriver().getLatLng() != null) {
            if (order.isPending() ||
                    order.isInProgress()) {
                taxiPinIcon = defaultPinIcon;
            }
        }

        // Keeps the user's blue location dot hidden on this screen.
        showMyGpsLocationOnMap(false);



        // from position pin

        if (order.getStatus() == 110 && fromMarker == null) {
            AbstractPosition fromPosition = order.getFromLatLng();
            if (fromPosition != null) {

                AbstractMarkerOptions<Object> markerOpts = new AbstractMarkerOptions<>(fromPosition);
                markerOpts.setAnchorX(0.5f);
                markerOpts.setAnchorY(0.9f);
                markerOpts.setIcon(getBitmap(R.drawable.ic_pin_start));
                markerOpts.setZIndex(1);
                fromMarker = googleMap.addMarker(markerOpts);
            }
        }

        // to position pin
        if (order.getToLatLng() == null || order.getStatus() == 105) {
            if (toMarker != null) {
                toMarker.remove();
                toMarker = null;
            }
        } else if (lastDrawnDestinationEta == destinationEta && toMarker != null && order.getStatus() == 107) {
            toMarker.setPosition(order.getToLatLng());
        } else {
            // Otherwise the end marker is built when missing, or rebuilt only when its position
            // differs from the order's destination. The same position leaves it untouched.
            Bitmap marker = getBitmap(hybridMode ? R.drawable.pin__hybrid_mini : R.drawable.ic_pin_end_mini);
            if (toMarker != null) {
                if (!toMarker.getPosition().equals(order.getToLatLng())) {
                    toMarker.remove();
                    AbstractMarkerOptions<Object> markerOpts = new AbstractMarkerOptions<>(order.getToLatLng());
                    markerOpts.setAnchorX(0.5f);
                    markerOpts.setAnchorY(0.9f);
                    markerOpts.setIcon(marker);
                    markerOpts.setZIndex(1);
                    toMarker = googleMap.addMarker(markerOpts);
                }
            } else {
                AbstractMarkerOptions<Object> markerOpts = new AbstractMarkerOptions<>(order.getToLatLng());
                markerOpts.setAnchorX(0.5f);
                markerOpts.setAnchorY(0.9f);
                markerOpts.setIcon(marker);
                markerOpts.setZIndex(1);
                toMarker = googleMap.addMarker(markerOpts);
            }
        }

        // The flag survives only if it was already set, the status is 105 and an end marker
        // exists.
        mPostFitWithoutB = mPostFitWithoutB && order.getStatus() == 105 && toMarker != null;

        // автомасштаб пинов
        if (mFitToBoundsLocked) {
            return;
        }

        // Collects the start marker, the taxi pin and the end marker, leaving out the end marker
        // when status is 106.
        final AbstractBounds bounds = new AbstractBounds();
        if (fromMarker != null) bounds.include(fromMarker.getPosition());
        if (taxiPin != null && taxiPin.marker != null) bounds.include(taxiPin.marker.getPosition());
        if (toMarker != null && order.getStatus() != 106)
            bounds.include(toMarker.getPosition());


        if ((fromMarker != null || toMarker != null) || (taxiPin != null && taxiPin.marker != null)) {
            // With two or more points, the camera fits them with 150 px padding and no animation.
            // Then either one refit is queued after 3000 ms, which clears mPostFitWithoutB so that
            // refit locks, or the camera is locked at once. For example, with start and end
            // markers and the flag off, the first call fits and locks, and later calls skip the
            // camera until goToMyLocation runs.
            if (bounds.getPoints().size() > 1) {
                try {
                    googleMap.moveCamera(bounds,  150, false, null);
                    if (mPostFitWithoutB) {
                        if (!mPostFitTimerStarted) {
                            mPostFitTimerStarted = true;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPostFitWithoutB = false;
                                    updatePins();
                                }
                            }, 3000);
                        }
                    } else {
                        mFitToBoundsLocked = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!bounds.getPoints().isEmpty()) {
                // A single point is centred instead of fitted.
                googleMap.moveCamera(bounds.getPoints().get(0), false);
            }
        } else {
            // With no markers at all, the camera centres on the order's pickup point.
            googleMap.moveCamera(order.getFromLatLng(), false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers the events cleared in onPause. goToMyLocation unlocks the camera, so coming
        // back to the screen fits the pins again.
        addEventListeners(1044, 1049, 1050, 1052, 1054);
        goToMyLocation();
    }

    /**
     * Disabling as well as hiding keeps a hidden button from firing.
     */
    private void showFab(boolean show) {
        fabBack.setEnabled(show);
        if (show) {
            fabBack.setVisibility(View.VISIBLE);
        } else {
            fabBack.setVisibility(View.GONE);
        }
    }

    private void updateUi(Order order) {
        // Reached with null from cancelOrder or from a details reply without an order, and either
        // one closes the screen.
        if (order == null) {
            finish();
            return;
        }

         // The sheet is shown only when the order has both a driver and order details.
         if (order.getDriver() != null &&
                order.getOrderDetails() != null) {

            bottomSheet.setVisibility(View.VISIBLE);
        } else {
            bottomSheet.setVisibility(View.GONE);
        }


        // Clears the notification whose id is the hash of the order id, so getId() must not be
        // null here.
        NotificationUtils.removeNotification(this, order.getId().hashCode());
        showFab(true);

        myLocation.setVisibility(View.GONE);
        findViewById(R.id.llOrderStatus).setVisibility(View.GONE);
        // Triggers onPrepareOptionsMenu, which recomputes the cancel and details items for the new
        // status.
        invalidateOptionsMenu();

        if (order.isFinished()) {
            hideOrderStatus();
            showMyGpsLocationOnMap(false);
        }
        updatePins();
    }


    /**
     * Only finished orders get a sheet fragment. It is an OrderPriceFragment tagged "orderPrice"
     * whose arguments become the launching intent's extras.
     */
    private void updateBottomSheet(Order order) {
        Fragment fragment = null;
        String tag = null;

        if (order != null) {
            if (order.isFinished()) {
                fragment = OrderPriceFragment.Companion.getInstance(order);
                fragment.setArguments(getIntent().getExtras());
                tag = "orderPrice";

                switchBottomSheetFragment(fragment, tag);
            }
        }
    }

    /**
     * Detaches the current primary fragment and then attaches the tagged fragment if it exists, or
     * adds the given one if it does not. A repeated call with the same tag reuses the first
     * instance and ignores the new fragment. commitNowAllowingStateLoss applies the change at
     * once, even after state has been saved.
     */
    private void switchBottomSheetFragment(Fragment fragment, String tag) {
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();

        final Fragment top = fm.getPrimaryNavigationFragment();
        if (top != null) ft.detach(top);

        Fragment currentFragment = fm.findFragmentByTag(tag);
        if (currentFragment == null) {
            ft.add(R.id.fragmentContainer, fragment, tag);
            currentFragment = fragment;
        } else {
            ft.attach(currentFragment);
        }
        ft.setPrimaryNavigationFragment(currentFragment);
        ft.setReorderingAllowed(true);
        ft.commitNowAllowingStateLoss();
    }

    /**
     * Changes the dot only when it differs from the requested state, and does nothing without fine
     * location permission.
     */
    private void showMyGpsLocationOnMap(boolean show) {
        if (googleMap != null && checkPermission()) {
            boolean isBlueDotShown = googleMap.isMyLocationIndicator();
            if (show && !isBlueDotShown) {
                googleMap.setMyLocationIndicator(true);
            } else if (!show && isBlueDotShown) {
                googleMap.setMyLocationIndicator(false);
            }
        }
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The my-location button does not centre on the user. It unlocks the camera and fits the
        // order's pins again.
        switch (v.getId()) {
            case R.id.fabBack:
                onBackPressed();
                break;
            case R.id.map_my_location:
                goToMyLocation();
                break;
        }
    }

    private void goToMyLocation() {
        mFitToBoundsLocked = false;
        updatePins();
    }

    private void setAppStatus(int strId) {
        setAppStatus(getString(strId));
    }

    /**
     * The order panel and the app panel are exclusive: showing one hides the other.
     */
    void setOrderStatus(String text) {
        llOrderStatus.setVisibility(View.VISIBLE);
        llAppStatus.setVisibility(View.GONE);
        statusMessage.setText(text);
    }

    void hideOrderStatus() {
        llOrderStatus.setVisibility(View.GONE);
    }

    void setAppStatus(String text) {
        llOrderStatus.setVisibility(View.GONE);
        llAppStatus.setVisibility(View.VISIBLE);
        appStatusMessage.setText(text);
    }

    /**
     * Both kinds of connection loss show the same no-connection text.
     */
    @Override
    protected void showNoConnection() {
        setAppStatus(R.string.no_connection);
    }

    @Override
    protected void showNoServerConnection() {
        setAppStatus(R.string.no_connection);
    }


    /**
     * Only fine location is checked, so an app granted only coarse location gets false.
     */
    private boolean checkPermission() {
        int checkPermissionFine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        return checkPermissionFine == PackageManager.PERMISSION_GRANTED;
    }

    // ------------------------------------------------------ Bottom sheet control -------------------------------------------------------- //

    public void onPeekChanged(int height) {
        // Animates the behavior's peekHeight property over 500 ms, decelerating. ObjectAnimator
        // reaches the value through the behavior's setPeekHeight(int).
        if (behavior != null) {
            final ObjectAnimator snapAnimator = ObjectAnimator.ofInt(behavior, "peekHeight", height);
            snapAnimator.setDuration(500);
            snapAnimator.setInterpolator(new DecelerateInterpolator());
            snapAnimator.start();
        }
    }

    /**
     * Sheet controls used from outside the activity. Each one is skipped while behavior is unset,
     * and behavior is assigned in onCreate.
     */
    public void expand() {
        if (behavior != null) behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void collapse() {
        if (behavior != null) behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void hide() {
        if (behavior != null) behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }


}
