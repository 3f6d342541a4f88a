/*
 * Lets the user pick a point on a map by panning the camera under a fixed center pin, then returns
 * that point's coordinates and the address shown in the label to the calling activity as a
 * RESULT_OK intent. It starts with an AddFavoriteFragment shown over the map. switchToMap hides
 * the fragment and moves the camera, and the back button shows the fragment again. Each time the
 * camera stops, onCameraIdle asks the AddressInteractor for the address at the map center, and the
 * AddressContract callbacks changeAddress and processError write the outcome into the label. The
 * map arrives asynchronously, so the activity's own onMapReady runs from the getMapAsync callback
 * and creates the LocationHelper there.
 */
package com.zenvinia.mytaxi.activity;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.gartavan.event.Event;
import com.gartavan.event.EventListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.adapter.PlaceAdapter;
import com.zenvinia.mytaxi.view.TouchSupportMapFragment;
import com.zenvinia.mytaxi.model.OrderInfo;
import com.zenvinia.mytaxi.model.Place;
import com.zenvinia.mytaxi.model.TrackLocation;
import com.zenvinia.mytaxi.navigationFragments.ui.settings.AddFavoriteFragment;
import com.zenvinia.mytaxi.ui.contract.AddressContract;
import com.zenvinia.mytaxi.ui.interactor.AddressInteractor;
import com.zenvinia.mytaxi.util.Global;
import com.zenvinia.mytaxi.util.LocationHelper;
import com.zenvinia.mytaxi.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Acts as its own camera-idle listener and as the AddressContract receiver for the address lookups
 * started in onCameraIdle.
 */
public class MapPickerActivityNew extends BaseActivity
        implements EventListener, AddressContract, GoogleMap.OnCameraIdleListener {

    private static final String TAG = "MapPickerActivityNew";

    /**
     * Null until getMapAsync delivers the map. While it is null, select() only retries
     * initGoogleMap and the camera helpers skip their work.
     */
    private GoogleMap map;

    private List<Place> places = new ArrayList<>();

    @BindView(R.id.buttonMyLocation)
    View buttonMyLocation;

    @BindView(R.id.fubBack)
    View fabBack;

    @BindView(R.id.addressTextView)
    TextView addressTextView;

    private PlaceAdapter adapter;

    /**
     * Set to true by the my-location button and to false by select(). While it is true, event 1002
     * recenters the camera on the current location.
     */
    private boolean locationTrackingMode;
    private LocationHelper mLocationHelper;
    private OrderInfo orderInfo;
    private float cachedScale = 1f;

    @BindView(R.id.center_pin)
    LottieAnimationView center_pin;

    private AddressInteractor addressInteractor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_picker_activity_new);
        // Subscribes to event id 1002, which onEvent handles.
        addEventListeners(1002);
        // The fragment is put on screen first, so the user starts on it rather than on the bare
        // map.
        showFragment();
        // mLocationHelper is only assigned in onMapReady, so on a fresh creation this branch does
        // nothing.
        if (mLocationHelper != null) {
            mLocationHelper.onCreate();
        }
        sendScreenToGA("Places");
        sendScreenToGA("Places: Favorites");
        // onCameraIdle depends on this interactor to look up the address under the pin.
        addressInteractor = new AddressInteractor(this, getAddressManager());
        // onMapReady uses this order's A or B point to place the starting camera. When it is null,
        // the camera is not positioned from it.
        orderInfo = Parcels.unwrap(getIntent().getParcelableExtra("main_data"));

        initGoogleMap();
        // The back button returns from the map to the fragment without finishing the activity.
        fabBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment();
            }
        });
    }

    /**
     * Everything that needs the map runs inside the callback, because the map is only available
     * once getMapAsync delivers it. The cast requires R.id.map to hold a TouchSupportMapFragment.
     */
    private void initGoogleMap() {
        TouchSupportMapFragment mapFragment =
                (TouchSupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        mapFragment.getMapAsync(
                new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        map = googleMap;
                        // If no map is delivered, the my-location button is hidden, since there is
                        // nothing to recenter.
                        if (map != null) {
                            UiSettings uiSettings = map.getUiSettings();
                            uiSettings.setCompassEnabled(false);
                            uiSettings.setMyLocationButtonEnabled(false);
                            uiSettings.setZoomControlsEnabled(false);
                            uiSettings.setRotateGesturesEnabled(false);
                            uiSettings.setTiltGesturesEnabled(false);
                            map.setMaxZoomPreference(18.490294f);
                            // Padding changes where the camera target sits on screen. As a result,
                            // the target read in onCameraIdle and select() is the center of the
                            // padded region, not of the full view.
                            map.setPadding(50, 130, 50, (int) getResources().getDimension(R.dimen.dp140));
                            map.setOnCameraIdleListener(MapPickerActivityNew.this);
                            // On every camera move, isDragging is set and the pin plays frames 0
                            // to 28 once. The loop listener then switches to the repeating range
                            // if the camera is still moving.
                            map.setOnCameraMoveStartedListener(
                                    new GoogleMap.OnCameraMoveStartedListener() {
                                        @Override
                                        public void onCameraMoveStarted(int reason) {
                                            isDragging = true;
                                            // Only user gestures clear the label. Programmatic
                                            // moves keep the old text until onCameraIdle reloads
                                            // it.
                                            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                                                addressTextView.setText("");
                                            }
                                            center_pin.setMinFrame(0);
                                            center_pin.setMaxFrame(28);
                                            center_pin.setRepeatCount(0);
                                            center_pin.playAnimation();
                                            // Clearing the listeners before adding the loop
                                            // listener keeps repeated move starts from stacking
                                            // several copies of it.
                                            center_pin.removeAllAnimatorListeners();
                                            center_pin.addAnimatorListener(centerPinDragLoopAnimation);
                                        }
                                    });
                            // Recenters on a location already stored in Global, if there is one.
                            getMyLocation();
                            // setMyLocationEnabled needs a runtime location permission, so either
                            // fine or coarse permission must be granted first.
                            if (ActivityCompat.checkSelfPermission(
                                    getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED
                                    || ActivityCompat.checkSelfPermission(
                                    getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED) {
                                map.setMyLocationEnabled(true);

                                if (PermissionUtils.hasLocationPermissions(getApplicationContext())) {
                                    // The custom source feeds the map's my-location layer and also
                                    // stores each fix in Global.CURRENT_LOCATION.
                                    map.setLocationSource(new CurrentLocationProvider(getApplicationContext()));
                                }
                            }
                            // Calls the activity's own onMapReady, not the callback method that
                            // has the same name.
                            MapPickerActivityNew.this.onMapReady();
                        } else {
                            buttonMyLocation.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Adds the fragment under the tag "AddFavoriteFragment" the first time, passing it this
     * activity's extras. Later calls only show that same instance. executePendingTransactions
     * applies the change immediately instead of later on the main thread.
     */
    private void showFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AddFavoriteFragment");
        if (fragment == null) {
            fragment = new AddFavoriteFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.root, fragment, "AddFavoriteFragment")
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Takes the window token from the content view, which works even when no view has focus.
     */
    void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
    }

    /**
     * Reverse of showFragment: hides the fragment if it exists, then closes the keyboard through
     * both helpers.
     */
    private void hideFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AddFavoriteFragment");
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }
        getSupportFragmentManager().executePendingTransactions();
        hideKeyboard(MapPickerActivityNew.this);
        hideKeyboard();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLocationHelper != null) {
            mLocationHelper.onStop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mLocationHelper != null) {
            mLocationHelper.onPause();
        }
    }

    /**
     * Resuming restarts the helper with the same onStart call that onStart makes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mLocationHelper != null) {
            mLocationHelper.onStart();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (mLocationHelper != null) {
            mLocationHelper.onStart();
        }
    }


    /**
     * Reuses the launching intent as the result, so any extras it already carried go back with it.
     * ID and place_name are re-put only when present, while alias is put even when absent, as
     * null. The chosen coordinates and details are added before the activity finishes.
     */
    public void onSelect(Place place) {
        Intent intent = getIntent();
        if (getIntent().hasExtra("ID")) intent.putExtra("ID", getIntent().getLongExtra("ID", 0));
        if (getIntent().hasExtra("place_name"))
            intent.putExtra("place_name", getIntent().getStringExtra("place_name"));
        intent.putExtra("alias", getIntent().getStringExtra("alias"));
        intent.putExtra("LATITUDE", place.getLatitude());
        intent.putExtra("LONGITUDE", place.getLongitude());
        intent.putExtra("ADDRESS_DETAILS", place.getDetails());

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Starts the camera at order point B when SELECTING_B_PLACE is true and B exists, otherwise at
     * point A, using that place's stored zoom. For example, SELECTING_B_PLACE true with getB()
     * null falls back to A. It then creates the LocationHelper and applies the saved map type.
     */
    private void onMapReady() {
        if (orderInfo != null) {
            Place place;
            if (getIntent().getBooleanExtra("SELECTING_B_PLACE", false)
                    && orderInfo.getB() != null) place = new Place(orderInfo.getB());
            else place = new Place(orderInfo.getA());
            double lat = place.getLatitude();
            double lon = place.getLongitude();
            float zoom = place.getZoom();
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), zoom));
        }
        mLocationHelper = new LocationHelper(this);
        mLocationHelper.onCreate();
        // The map type changes only when it differs from the setting. The label text turns white
        // on hybrid imagery and black on the normal map.
        if (settings.isMapTypeSatellite() && map.getMapType() != GoogleMap.MAP_TYPE_HYBRID) {
            map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            addressTextView.setTextColor(Color.WHITE);
        } else if (!settings.isMapTypeSatellite() && map.getMapType() != GoogleMap.MAP_TYPE_NORMAL) {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            addressTextView.setTextColor(Color.BLACK);
        }
    }

    private void onMapMove() {
        locationTrackingMode = false;
    }

    /**
     * A stored fix younger than 20000 ms is used at once; for example, a fix 15 s old recenters
     * immediately. An older or missing fix starts LocationHelper updates instead, if permission is
     * held. onEvent for id 1002 then recenters, because tracking mode is on, and stops those
     * updates.
     */
    @OnClick(R.id.buttonMyLocation)
    void onMapMyLocationClick() {
        locationTrackingMode = true;
        TrackLocation trackLocation = Global.getInstance().CURRENT_LOCATION;
        if (trackLocation != null && System.currentTimeMillis() - trackLocation.getSystemTime() < 20000) {
            Log.d(TAG, "onMapMyLocationClick: getMyLocation is called");
            getMyLocation();
        } else if (PermissionUtils.hasLocationPermissions(getApplicationContext())) {
            if (mLocationHelper != null) {
                mLocationHelper.startUpdates();
            }
        }
    }

    /**
     * Returns the current camera center and zoom together with whatever the label shows. The label
     * may be empty if the lookup failed or has not yet answered after a gesture. Without a map, it
     * only retries initialization and returns nothing.
     */
    @OnClick(R.id.select)
    void select() {
        if (map != null) {
            locationTrackingMode = false;
            LatLng latLng = map.getCameraPosition().target;
            float zoom = map.getCameraPosition().zoom;
            Place place = new Place(latLng.latitude, latLng.longitude, zoom);
            place.setStreet(addressTextView.getText().toString());
            onSelect(place);
        } else {
            initGoogleMap();
        }
    }

    /**
     * Animates to zoom 17.25 at the stored location over 300 ms. Does nothing without a map or a
     * stored fix.
     */
    private void getMyLocation() {
        if (map != null && Global.getInstance().CURRENT_LOCATION != null) {
            CameraUpdate cameraUpdate =
                    CameraUpdateFactory.newLatLngZoom(
                            Global.getInstance().CURRENT_LOCATION.getLatLng(), 17.25f);
            map.animateCamera(cameraUpdate, 300, null);
        }
    }

    /**
     * Like getMyLocation, but for a given place, at zoom 16.25 over 200 ms. A null place or map is
     * ignored.
     */
    public void goToLocation(Place place) {
        if (map != null && place != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 16.25f);
            map.animateCamera(cameraUpdate, 200, null);
        }
    }

    /**
     * Runs after every camera stop, including programmatic moves, so each position that select()
     * can return has had a lookup started. The pin plays frames 110 to 135 once. Clearing
     * isDragging stops the loop listener from starting the loop if the first segment ends after
     * this point.
     */
    @Override
    public void onCameraIdle() {
        LatLng target = map.getCameraPosition().target;
        addressInteractor.loadAddress(target.latitude, target.longitude);
        center_pin.setRepeatCount(0);
        center_pin.setMinFrame(110);
        center_pin.setMaxFrame(135);
        center_pin.playAnimation();
        isDragging = false;
    }

    /**
     * Hides the fragment, shows the given address and centers at zoom 17.25 on the given point. If
     * either coordinate is null, it centers on a fixed default coordinate and then animates to the
     * stored current location, if there is one.
     */
    public void switchToMap(Double lat, Double lng, String address) {
        hideFragment();
        addressTextView.setText(address);
        if ((lat != null) && (lng != null)) {
            if (map != null)
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17.25f));

        } else {
            if (map != null)
                map.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                                new LatLng(41.300648534632586, 69.24324944615364), 17.25f));
            getMyLocation();
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Handles only event id 1002. It recenters when tracking mode is on, and in every case stops
     * LocationHelper updates, so updates started by the my-location button end after one such
     * event.
     */
    @Override
    public void onEvent(Event event) {
        if (event.getId() == 1002) {
            if (locationTrackingMode) {
                getMyLocation();
            }
            if (mLocationHelper != null) {
                mLocationHelper.stopUpdates();
            }
        }
    }

    /**
     * Set when the camera starts moving and cleared in onCameraIdle. centerPinDragLoopAnimation
     * reads it to decide whether to loop.
     */
    boolean isDragging;
    private Animator.AnimatorListener lastPointWaitAnimationEnd =
            new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    center_pin.removeAnimatorListener(this);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            };
    /**
     * Attached at move start. When the one-shot frames 0 to 28 end, it removes itself and, if the
     * camera is still moving, loops frames 29 to 108 until onCameraIdle sets a new range.
     */
    private Animator.AnimatorListener centerPinDragLoopAnimation =
            new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    center_pin.removeAnimatorListener(this);
                    if (isDragging) {
                        center_pin.setMinFrame(29);
                        center_pin.setMaxFrame(108);
                        center_pin.setRepeatCount(LottieDrawable.INFINITE);
                        center_pin.playAnimation();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            };
    private Animator.AnimatorListener centerPinEndAnimation =
            new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    center_pin.removeAnimatorListener(this);
                    if (isDragging) {
                        center_pin.setMinFrame(29);
                        center_pin.setMaxFrame(108);
                        center_pin.setRepeatCount(LottieDrawable.INFINITE);
                        center_pin.playAnimation();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            };

    /**
     * A failed lookup leaves the label empty, so select() then returns an empty street.
     */
    @Override
    public void processError(Throwable e) {
        addressTextView.setText("");
    }

    /**
     * A null address is shown as empty text.
     */
    @Override
    public void changeAddress(String address, boolean draggable) {
        addressTextView.setText(address == null ? "" : address);
    }

    /**
     * LocationSource for the map's my-location layer. The map calls activate and deactivate, and
     * each fix is both saved to Global.CURRENT_LOCATION and passed on to the map.
     */
    public class CurrentLocationProvider
            implements LocationSource, LocationListener {

        private LocationManager locationManager;
        private OnLocationChangedListener listener;

        public CurrentLocationProvider(Context context) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        /**
         * Requests GPS fixes with a minimum interval of 30000 ms and a minimum distance of 10 m,
         * and network fixes every 60000 ms with no distance minimum, each only if that provider
         * exists. Both providers report to this same listener.
         */
        @Override
        public void activate(OnLocationChangedListener listener) {
            this.listener = listener;
            LocationProvider locationProviderGPS = locationManager.getProvider(LocationManager.GPS_PROVIDER);

            if (locationProviderGPS != null) {
                locationManager.requestLocationUpdates(locationProviderGPS.getName(), 30000, 10, this);
            }

            LocationProvider locationProviderNet = locationManager
                    .getProvider(LocationManager.NETWORK_PROVIDER);
            if (locationProviderNet != null) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60 * 1000,
                        0, this);// 60 sec.
            }
        }

        @Override
        public void deactivate() {
            // One call removes both provider registrations, since both use this listener.
            locationManager.removeUpdates(this);
        }

        @Override
        public void onLocationChanged(Location location) {
            // Before activate there is no map listener, so fixes are dropped and Global is not
            // updated.
            if (listener != null) {
                Global.getInstance().CURRENT_LOCATION = new TrackLocation(location);
                listener.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    /**
     * Supplies the add-to-favourite string as the action bar title.
     */
    @Override
    public int getActionBarTitle() {
        return R.string.add_to_favourite;
    }
}
