/*
 * Abstract base for the app's screens. In onCreate it asks App to inject its settings, managers
 * and preferences, then applies the saved language with font scale pinned to 1. It registers for
 * global event 1013, which finishes the activity, and sets the action bar title from a "TITLE"
 * extra or a subclass resource. It also offers shared helpers: alert and progress dialogs, event
 * dispatch through the process-wide GlobalEventHandler, mapping of request errors to logout,
 * alerts or events, and ButterKnife binding after every setContentView. Its listeners are removed
 * in onDestroy, and isActive follows the resume/pause cycle.
 */
package com.zenvinia.mytaxi.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gartavan.event.Event;
import com.gartavan.event.EventListener;
import com.gartavan.event.GlobalEventHandler;
import com.gartavan.net.exception.NoConnectionException;
import com.gartavan.net.exception.ServerErrorException;
import com.gartavan.net.exception.UnauthorizedException;
import com.gartavan.util.Preferences;
import com.google.gson.JsonParseException;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.api.JsonResult;
import com.zenvinia.mytaxi.api.exception.JsonResultException;
import com.zenvinia.mytaxi.application.App;
import com.zenvinia.mytaxi.dialog.Alert;
import com.zenvinia.mytaxi.dialog.AlertDialogFragment;
import com.zenvinia.mytaxi.dialog.MTAlertDialog;
import com.zenvinia.mytaxi.dialog.ProgressDialogFragment;
import com.zenvinia.mytaxi.ga.AnalyticsHelper;
import com.zenvinia.mytaxi.manager.AddressManager;
import com.zenvinia.mytaxi.manager.CommentManager;
import com.zenvinia.mytaxi.manager.CorporateManager;
import com.zenvinia.mytaxi.manager.LogManager;
import com.zenvinia.mytaxi.manager.NotificationManager;
import com.zenvinia.mytaxi.manager.OrderManager;
import com.zenvinia.mytaxi.manager.PaymentManager;
import com.zenvinia.mytaxi.manager.UserManager;
import com.zenvinia.mytaxi.navigationFragments.data.Logout;
import com.zenvinia.mytaxi.util.Global;
import com.zenvinia.mytaxi.util.Settings;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity implements EventListener,
 View.OnClickListener {

    @Inject public Settings settings;

    @Inject public OrderManager orderManager;
    @Inject UserManager userManager;
    @Inject PaymentManager paymentManager;
    @Inject public AddressManager addressManager;
    @Inject CorporateManager corporateManager;
    @Inject CommentManager commentManager;
    @Inject NotificationManager notificationManager;
    @Inject public LogManager mLogManager;
    @Inject Preferences preferences;

    /**
     * True from onCreate or onResume until onPause, so it reports whether the activity is in the
     * foreground.
     */
    private boolean isActive;
    protected boolean noInternetIsShowing;
    /**
     * Screen names for sendScreenToGA; GA_TAXI_COMPANY_NAME is a format pattern with one %s slot
     * that must be filled in before use.
     */
    public static final String GA_MAIN = "Main";
    public static final String GA_MENU = "Menu";
    public static final String GA_REGISTER = "Register";
    public static final String GA_SETTINGS = "Settings";
    public static final String GA_FEEDBACK = "Feedback";
    public static final String GA_PROFILE = "Profile";
    public static final String GA_EDIT_PROFILE = "Edit Profile";
    public static final String GA_USER_AGREEMENT = "User Agreement";
    public static final String GA_PHONE_EDIT = "Phone edit";
    public static final String GA_CONFIRM_PHONE = "Confirm phone";
    public static final String GA_CONFIRM_EMAIL = "Confirm Email";
    public static final String GA_INTERFACE_LANGUAGE = "Interface Language";
    public static final String GA_VEHICLE_CLASS = "Vehicle class";
    public static final String GA_INTRO = "Intro";
    public static final String GA_TOUR = "Tour";
    public static final String GA_FAQ = "FAQ";
    public static final String GA_ABOUT = "About";
    public static final String GA_PLACES = "Places";
    public static final String GA_PLACES_NEAR = "Places: Near";
    public static final String GA_PLACES_MEDICINE = "Places: Medicine";
    public static final String GA_PLACES_EDUCATION = "Places: Education";
    public static final String GA_PLACES_TRANSPORT = "Places: Transport";
    public static final String GA_PLACES_SERVICES = "Places: Services";
    public static final String GA_PLACES_SEARCH = "Places: Search";
    public static final String GA_PLACES_MAP = "Places: Map";
    public static final String GA_PLACES_FAVORITES = "Places: Favorites";
    public static final String GA_TAXI_COMPANIES = "Taxi companies";
    public static final String GA_DRIVER_DETAILS = "Driver details";
    public static final String GA_SEARCH_DRIVER = "Search driver";
    public static final String GA_TRIPS = "Trips";
    public static final String GA_ADS = "Ads";
    public static final String GA_EXPRESS = "Express";
    public static final String GA_ACTIVE_ORDER = "Active order";
    public static final String GA_TAXI_COMPANY_NAME = "Taxi company: %s";

    /**
     * Only the most recently shown progress dialog is kept, so hideProgress dismisses just that
     * one.
     */
    private ProgressDialogFragment progressDialogFragment;

    /**
     * A no-argument Handler binds to the Looper of the thread that creates the activity, which is
     * the main thread.
     */
    protected Handler handler = new Handler();

    private MediaPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((App) getApplication()).inject(this);
        // The locale is applied before super.onCreate and before any subclass inflates its layout,
        // so resources load in the chosen language.
        invalidateLocale();
        super.onCreate(savedInstanceState);
        isActive = true;
        // Registration for 1013 pairs with onEvent, which finishes the activity, and with
        // removeAllListeners in onDestroy.
        addEventListeners(1013);
        if (getSupportActionBar() != null) {
            // A "TITLE" extra takes priority over getActionBarTitle; a resource id of 0 leaves the
            // default title untouched.
            if (getIntent() != null && getIntent().hasExtra("TITLE")) {
                getSupportActionBar().setTitle(getIntent().getStringExtra("TITLE"));
            } else if (getActionBarTitle() != 0) {
                getSupportActionBar().setTitle(getResources().getString(getActionBarTitle()));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBundleExtra("PUSH") != null) {
            if (getClass().getName().equals("com.zenvinia.mytaxi.activity.activeOrder.OrderStatusActivity")) {
                return;
            }
        }
    }

    /**
     * Rewrites the shared resource configuration with the language code from settings and a fixed
     * font scale.
     */
    private void invalidateLocale() {
        String lang = settings.getLanguage();
        Configuration conf = getResources().getConfiguration();
        conf = getResources().getConfiguration();
        // The locale also becomes the JVM default, so locale-sensitive formatting elsewhere
        // follows the same language.
        Locale loc = new Locale(lang);
        Locale.setDefault(loc);
        conf.locale = loc;
        // Together with the scaledDensity line, this makes sp equal dp: for a density of 2.0,
        // scaledDensity becomes 1.0 * 2.0 = 2.0, whatever the user's system font size is.
        conf.fontScale = 1.0F;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        // Refreshes the metrics from the default display before scaledDensity is overwritten.
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = conf.fontScale * metrics.density;
        getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
    }

    /**
     * Subclasses return a string resource id for the action bar title, or 0 for none.
     */
    public abstract int getActionBarTitle();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button is routed to onHomeClick; true is returned for every item, so the
        // superclass handling never runs for any menu item.
        if (item.getItemId() == android.R.id.home) {
            onHomeClick();
        }
        return true;
    }

    /**
     * By default, going up simply closes this screen; subclasses override this to navigate
     * elsewhere.
     */
    protected void onHomeClick() {
        finish();
    }

    @Override
    public void onEvent(Event event) {
        // Only event 1013 is handled here; subclasses that register other ids must override this
        // method and can call super to keep this behavior.
        if (event.getId() == 1013) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    @Deprecated
    public void onClick(View v) {
    }

    protected void showNoConnection() {
    }

    protected void showNoServerConnection() {
    }

    public Preferences getPreferences() {
        return preferences;
    }

    /**
     * Shows a non-cancelable MTAlertDialog under the given fragment tag, with positiveEventId
     * attached to its positive click.
     */
    public void showAlert(String message, String tag, Integer positiveEventId) {
        new MTAlertDialog.Builder(getSupportFragmentManager(), tag)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveClickEventId(positiveEventId)
                .show();
    }

    /**
     * A title resource of 0 is passed along with the message.
     */
    public void showAlert(String message) {
        showAlert(0, message);
    }

    public void showAlert(int titleRes, String message) {
        showAlert(new Alert(titleRes, message));
    }

    public void showAlert(int messageRes) {
        showAlert(new Alert(messageRes));
    }

    public void showAlert(Alert alert) {
        // Any exception thrown while showing the dialog is swallowed, so the alert is silently not
        // shown.
        try {
            new AlertDialogFragment().show(getSupportFragmentManager(), alert);
        } catch (Exception ignored) {
        }
    }

    public void dispatchEvent(int eventId) {
        dispatchEvent(new Event(eventId));
    }

    protected void dispatchEvent(int eventId, Object param) {
        dispatchEvent(new Event(eventId, param));
    }

    protected void dispatchEvent(Event event) {
        // Events go to the process-wide GlobalEventHandler, so every listener registered for the
        // id receives them, including other activities.
        GlobalEventHandler.getInstance().dispatchEvent(event);
    }

    protected void setOnClickListeners(int... resIds) {
        // Each id must exist in the current layout; a missing view makes findViewById return null
        // and the call throws.
        for (int resId : resIds) {
            findViewById(resId).setOnClickListener(this);
        }
    }

    protected void setOnClickListeners(View... views) {
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    public void addEventListeners(int... eventIds) {
        // This activity is registered once for each given id.
        GlobalEventHandler.getInstance().addEventListeners(this, eventIds);
    }

    protected void removeEventListener(int eventId) {
        GlobalEventHandler.getInstance().removeEventListener(eventId, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every registration of this activity from the global handler, so events no longer
        // reach the destroyed instance.
        removeAllListeners();
    }

    public void removeAllListeners() {
        GlobalEventHandler.getInstance().removeAllOccurency(this);
    }

    public void processError(Throwable error) {
        // Uses 1039 as the default event id for the alert's positive button.
        processError(error, 1039);
    }

    /**
     * The order of the checks matters: SocketTimeoutException is an IOException, so it must be
     * tested before the final IOException branch. A timeout dispatches 1050, while a plain
     * ConnectException reaches the last branch and dispatches 1054. Throwables that match no
     * branch are ignored.
     */
    public void processError(Throwable error, Integer positiveEventId) {
        if (error instanceof JsonResultException) {
            JsonResult result = ((JsonResultException) error).getJsonResult();
            if (result != null) {
                // An isHeshError result forces logout instead of an alert; a result with a null
                // message shows nothing, and a null result falls back to the exception's own
                // message under a different tag.
                if (result.isHeshError()) {
                    logout();
                } else if (result.getMessage() != null) {
                    showAlert(result.getMessage(), "RESULT_ERROR_DIALOG", positiveEventId);
                }
            } else {
                showAlert(error.getMessage(), "OTHER_ERROR_DIALOG", positiveEventId);
            }
        } else if (error instanceof UnauthorizedException) {
            logout();
        }  else if(error instanceof SocketTimeoutException){
            dispatchEvent(1050);
        } else if(error instanceof ServerErrorException) {
            dispatchEvent(1050);
        } else if(error instanceof JsonParseException) {
            dispatchEvent(1050);
        } else if (error instanceof NoConnectionException) {
            dispatchEvent(1044);
        } else if (error instanceof UnknownHostException || error instanceof IOException) {
            dispatchEvent(1054);
        }
    }

    public boolean isTestServer() {
        // The endpoint setting is compared against a fixed test URL; calling equals on the literal
        // means a null endpoint simply gives false.
        return "https://apitest.rideservice.example/".equals(settings.getEndpoint());
    }

    public void logout() {
        // Settings are cleaned before the restart, so the restarted app starts from the cleared
        // state.
        Logout.INSTANCE.cleanUp(settings);
        Logout.INSTANCE.restartApp(this);
    }

    protected Global global() {
        return Global.getInstance();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Deprecated
    protected void setText(int resId, String text) {
        // The view must exist and be a TextView, otherwise the cast or the setText call throws.
        TextView tv = (TextView) findViewById(resId);
        tv.setText(text);
    }

    @Deprecated
    protected void setText(TextView tv, String text) {
        tv.setText(text);
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void showProgress() {
        // Each call creates a new fragment and replaces the stored reference; errors from show are
        // swallowed.
        progressDialogFragment = new ProgressDialogFragment();
        try {
            progressDialogFragment.show(getSupportFragmentManager(), new Bundle());
        } catch (Exception ignored) {
        }
    }

    public void showProgress(boolean isCancelable) {
        progressDialogFragment = new ProgressDialogFragment();
        try {
            Bundle bundle = new Bundle();
            // The cancelable flag is passed to the fragment in a Bundle under "IS_CANCELABLE".
            bundle.putBoolean("IS_CANCELABLE", isCancelable);
            progressDialogFragment.show(getSupportFragmentManager(), bundle);
        } catch (Exception ignored) {
        }
    }

    public void showProgress(String message) {
        progressDialogFragment = new ProgressDialogFragment();
        try {
            Bundle bundle = new Bundle();
            // The message text is passed under "MESSAGE".
            bundle.putString("MESSAGE", message);
            progressDialogFragment.show(getSupportFragmentManager(), bundle);
        } catch (Exception ignored) {
        }
    }

    public void hideProgress() {
        // If showProgress was never called, this does nothing; errors from dismiss are swallowed.
        if (progressDialogFragment != null) {
            try {
                progressDialogFragment.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    public OrderManager getOrderManager() {
        return orderManager;
    }

    public PaymentManager getPaymentManager() {
        return paymentManager;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public AddressManager getAddressManager() {
        return addressManager;
    }

    public CorporateManager getCorporateManager() {
        return corporateManager;
    }

    public CommentManager getCommentManager() {
        return commentManager;
    }

    public boolean isActive() {
        return isActive;
    }

    public void playSound() {
        // MediaPlayer.create returns null when the resource cannot be prepared, which is why the
        // null check is needed; once playback completes, the player releases itself.
        mPlayer = MediaPlayer.create(this, R.raw.push);
        if (mPlayer != null) {
            mPlayer.setOnCompletionListener(mp -> mp.release());
            mPlayer.start();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload binds ButterKnife right after the content is set, so the
        // annotated views resolve against the newly set view hierarchy.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    private void showPushTextInfo(String push, String pushUrl) {
        // Opens PushInfoActivity with the push text and URL as the "MESSAGE" and "URL" extras,
        // using the application context to build the intent.
        Intent intent = new Intent(getApplicationContext(), PushInfoActivity.class);
        intent.putExtra("MESSAGE", push);
        intent.putExtra("URL", pushUrl);
        startActivity(intent);
    }

    public String getLanguage() {
        return settings.getLanguage();
    }

    protected void sendScreenToGA(String screenName) {
        // Tracking goes through the AnalyticsHelper singleton, with this activity passed as the
        // context.
        AnalyticsHelper.INSTANCE.trackScreen(this, screenName);
    }
}
