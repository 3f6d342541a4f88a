/*
 * Shows a WebView page that is opened only after the user manager returns an auth code; the
 * language, that code and the caller's coordinates are appended to the URL passed in the intent.
 * onCreate wires up the presenter, the WebView clients and a Google API client, and onStart and
 * onStop connect and disconnect that client. checkGps uses the client when the page asks for
 * geolocation. Back and home first walk back through the WebView history before the activity
 * closes. The activity also handles bus event 1015 through willBeRight, and reacts to presenter
 * status updates by showing or hiding the driver dialog and alerts.
 */
package com.zenvinia.mytaxi.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.gartavan.event.Event;
import com.gartavan.net.LoaderCallback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.api.DriverCheckResult;
import com.zenvinia.mytaxi.api.ExpressResult;
import com.zenvinia.mytaxi.api.exception.JsonResultException;
import com.zenvinia.mytaxi.application.App;
import com.zenvinia.mytaxi.dialog.Alert;
import com.zenvinia.mytaxi.dialog.DriverDialogFragment;
import com.zenvinia.mytaxi.model.Order;
import com.zenvinia.mytaxi.ui.contract.OrderStatusContract;
import com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenterImpl;
import com.zenvinia.mytaxi.util.Settings;

import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpressActivity extends BaseActivity implements OrderStatusContract {

    /**
     * LOCATION_PERMISSIONS is the request code passed to requestPermissions in GeoWebChromeClient;
     * LOCATION_REQUEST is passed to the settings resolution dialog in checkGps.
     */
    private final static int LOCATION_PERMISSIONS = 2;
    private final static int LOCATION_REQUEST = 3;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Inject
    Settings settings;
    @Inject
    OrderStatusPresenterImpl presenter;

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Built in onCreate and connected only between onStart and onStop; checkGps passes it to the
     * location settings check.
     */
    private GoogleApiClient googleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Cookies are cleared before any page loads, so each visit starts without a session left
        // over from an earlier run.
        ExpressActivity.clearCookies(this);
        setContentView(R.layout.web_activity);
        presenter.attachView(this);
        presenter.onCreate();

        webView.setWebViewClient(webViewClient);

        String title = getIntent().getStringExtra("TITLE");
        if (title != null) {
            getSupportActionBar().setTitle(title);
        }

        sendScreenToGA("Express");

        // These defaults apply when the caller passes no coordinates; both values end up in the
        // lat and lon URL parameters.
        final double lat = getIntent().getDoubleExtra("LATITUDE", 41.300648534632586);
        final double lng = getIntent().getDoubleExtra("LONGITUDE", 69.24324944615364);
        getIntent().getStringExtra("userName");
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE makes every load go to the network, so the page is never served from a
        // cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebChromeClient(new GeoWebChromeClient());
        // The spinner stays up until the auth code call completes or fails; onPageFinished hides
        // it too.
        showProgress();
        getUserManager().getExpressAuthCode(new LoaderCallback() {
            @Override
            public void onComplete(Object data, boolean fromCache) {
                ExpressResult result = (ExpressResult) data;
                hideProgress();
                // If the result is null, no page is loaded and the screen stays empty once the
                // spinner is gone.
                if (result != null) {
                    // Parameters are appended with '&', so the URL extra must already carry a
                    // query string. Locale.US keeps a dot as the decimal separator and %f prints
                    // six decimals; for example, a lat of 41.5 becomes 41.500000 on any device
                    // locale.
                    String url = getIntent().getStringExtra("URL") +
                            "&lang=" + ExpressActivity.this.settings.getLanguage() +
                            "&authCode=" + result.getAuthCode() +
                            "&lat=" + String.format(Locale.US, "%f", lat) +
                            "&lon=" + String.format(Locale.US, "%f", lng);
                    webView.loadUrl(url);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                hideProgress();
                // Skips the dialog when the activity is already finishing, so no dialog is
                // attached to a closing window.
                if (!isFinishing()) {
                    String title = getString(R.string.noConnection);
                    // A JsonResultException shows the server's own message; any other failure
                    // shows the generic no-connection text.
                    String msg = throwable instanceof JsonResultException ? ((JsonResultException) throwable).getJsonResult().getMessage() : title;
                    AlertDialog.Builder t = new AlertDialog.Builder(ExpressActivity.this);
                    t.setMessage(msg);
                    // Both OK and cancel close the activity, because the page cannot be opened
                    // without an auth code.
                    t.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    t.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    t.create().show();
                }
            }
        });

        // All three connection callbacks are empty, so connect, suspend and failure never change
        // this activity's behaviour.
        googleApiClient = new GoogleApiClient.Builder(App.Companion.getContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {

                    }

                    @Override
                    public void onConnectionSuspended(int i) {

                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

                    }
                }).build();
    }

    @Override
    public void onEvent(Event event) {
        // Base handling runs first; only event id 1015 is handled here, and its data is a Bundle
        // carrying ORDER_ID and TAG.
        super.onEvent(event);
        switch (event.getId()) {
            case 1015:
                Bundle data = (Bundle) event.getData();
                willBeRight(data);
                break;
        }
    }

    private void willBeRight(Bundle data) {
        // getLong returns 0 when ORDER_ID is missing, and that 0 is sent on as the order id.
        final Long orderId = data.getLong("ORDER_ID");
        final String tag = data.getString("TAG");
        showProgress();
        getOrderManager().willBeRight(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // On success, the dialog added under TAG is dismissed, but only while it is
                    // still added and isActive holds.
                    DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
                    if (dialog != null && dialog.isAdded() && isActive()) {
                        dialog.dismiss();
                    }
                    Gson gson = new Gson();
                    try {
                        // The body can be read only once, so it is read here as a string and then
                        // JSON-encoded by Gson, which logs it as a quoted JSON string; an
                        // IOException from the read is only printed.
                        mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.body() != null ? response.body().string() : null), response.raw().request().body());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Gson gson = new Gson();
                    try {
                        // Error responses are logged the same way from errorBody, and the dialog
                        // is left open.
                        if (response.errorBody() != null) {
                            mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()), gson.toJson(response.errorBody().string()), response.raw().request().body());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only hides the spinner; no message is shown and the dialog
                // stays open.
                hideProgress();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // let's add some menu items
        int groupId = 0;
        // The item ids built here, 0 for share and 1 for close, are the values
        // onOptionsItemSelected switches on, so the order of the two adds must match that switch.
        int itemId = 0;
        int orderId = Menu.NONE;
        int showAsAction = MenuItem.SHOW_AS_ACTION_ALWAYS;
        String title = getString(R.string.share);

        // show the share button
        MenuItem item = menu.add(groupId, itemId++, orderId, title);
        item.setIcon(R.drawable.ic_share).setShowAsAction(showAsAction);

        title = getString(R.string.close);

        // show the exit button
        item = menu.add(++groupId, itemId++, ++orderId, title);
        item.setIcon(R.drawable.btn_close_normal).setShowAsAction(showAsAction);

        // always call the parent
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // get Id
        final int itemId = item.getItemId();

        // switch event based on its item id
        switch (itemId) {

            // share
            case 0:
                // send share intent
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");

                    // Shares the page currently shown when the WebView has a URL; otherwise it
                    // falls back to the start URL from the intent.
                    String url = getIntent().getStringExtra("URL"); // start url

                    final String currentUrl = webView.getUrl(); // webView url

                    if (currentUrl != null) {
                        url = currentUrl;
                    }

                    // let's make sure we don't have a param
                    if (url.contains("?")) {
                        url = url.substring(0, url.lastIndexOf("?"));
                    }

                    shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));

                } catch (Exception e) {
                }
                break;

            case 1:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Clear Cookies
     *
     * @param context The Context
     */
    public static void clearCookies(Context context) {

        // From API 22 on, removeAllCookies plus flush is used; older releases use
        // CookieSyncManager with a manual sync so the removal is written out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.d("TAG", "Using clearCookies code for API >=" + Build.VERSION_CODES.LOLLIPOP_MR1);

            // A null callback means the outcome of the removal is not reported.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            Log.d("TAG", "Using clearCookies code for API <" + Build.VERSION_CODES.LOLLIPOP_MR1);
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    private void loadHtml(String html) {
        // Relative links inside the HTML resolve against the settings endpoint.
        webView.loadDataWithBaseURL(settings.getEndpoint(), html, "text/html", "UTF-8", null);
    }


    @Override
    public void onBackPressed() {
        // Back moves through the page history first; the activity closes only from the first page.
        if (webView.canGoBack()){
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onHomeClick() {
        // The up button follows the same rule as back.
        if (webView.canGoBack()){
            webView.goBack();
        } else {
            super.onHomeClick();
        }
    }


    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links stay in the WebView (false) and show the progress bar, which
            // onPageFinished hides again. Any other scheme, such as tel: or mailto:, goes to an
            // external app, and returning true stops the WebView from loading it.
            if (URLUtil.isNetworkUrl(url)) {
                progressBar.setVisibility(View.VISIBLE);
                return false;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            hideProgress();
        }

    };

    class GeoWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {

            // The runtime permission request applies only from Marshmallow on; older releases
            // grant location at install time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION},
                        LOCATION_PERMISSIONS);
            }

            checkGps();

            // The origin is granted geolocation immediately, and retain=false means the page is
            // asked again on its next request.
            callback.invoke(origin, true, false);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress runs from 0 to 100 and feeds the progress bar directly.
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // attachView is repeated on each start, pairing with the presenter's onStop call.
        presenter.attachView(this);
        presenter.onStart();
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop(this);
        googleApiClient.disconnect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy(this);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.app_name;
    }

    @Override
    public void onStatusUpdate(Order order, DriverCheckResult result) {
        // Each status is handled once: the isLastStatusShowed flag gates the switch, and
        // afterwards the flag is set and the order saved, even for statuses outside the switch.
        if (order != null && !order.isLastStatusShowed()) {
            if (order != null)
                switch (order.getStatus()) {
                    case 101:
                        // Status 101 hides the driver dialog, shows alert 201 with the
                        // canceled-by-driver text and plays a sound; 106 shows a new driver
                        // dialog; 107 only hides it.
                        DriverDialogFragment.hide(getSupportFragmentManager(), order);
                        Alert alert = new Alert(201, getString(R.string.order_canceled_by_driver));
                        showAlert(alert);
                        playSound();
                        break;
                    case 106:
                        DriverDialogFragment f = new DriverDialogFragment();
                        f.show(getSupportFragmentManager(), order);
                        playSound();
                        break;
                    case 107:
                        DriverDialogFragment.hide(getSupportFragmentManager(), order);
                        playSound();
                        break;
                }
            order.setLastStatusShowed(true);
            getOrderManager().save(order, null);
        }
    }

    public void checkGps() {

        LocationRequest locationRequest;

        // High accuracy with a 30 s interval and a 5 s fastest interval; these values only feed
        // the settings check, and no location updates are requested.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        //**************************
        builder.setAlwaysShow(true); //this is the key ingredient
        //**************************

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location requests here.
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(ExpressActivity.this, LOCATION_REQUEST);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way
                        // to fix the settings, so we won't show the dialog.
                        break;
                }
            }
        });
    }
}
