/*
 * Shows the driver assigned to an order. On create it loads the order by ID from the order
 * manager, then fills in photo, name, review count, rating, car and registration date, and enables
 * a dial button. The injected presenter is attached in both onCreate and onStart and is told of
 * stop and destroy. It reports status changes through onStatusUpdate, which shows or hides the
 * driver dialog, alerts on cancellation, and saves a flag so a status already shown is skipped.
 * Event 1015 sends the willBeRight request, dismisses the dialog named by a tag and logs the
 * response.
 */
package com.zenvinia.mytaxi.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.gartavan.event.Event;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.api.DriverCheckResult;
import com.zenvinia.mytaxi.dialog.Alert;
import com.zenvinia.mytaxi.dialog.DriverDialogFragment;
import com.zenvinia.mytaxi.manager.DBCallback;
import com.zenvinia.mytaxi.model.Driver;
import com.zenvinia.mytaxi.model.Order;
import com.zenvinia.mytaxi.ui.contract.OrderStatusContract;
import com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenterImpl;
import com.zenvinia.mytaxi.view.CircleTransform;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverProfileActivity extends BaseActivity implements OrderStatusContract {
    @Inject
    OrderStatusPresenterImpl presenter;

    private ImageView driverImage;

    /**
     * Null until the order loads; callToDriver checks it, so a tap before then does nothing.
     */
    private Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.driver_profile);
        presenter.attachView(this);
        presenter.onCreate();
        sendScreenToGA("Driver details");

        // A missing ORDER_ID extra yields 0, which is still passed to the lookup.
        Long orderId = getIntent().getLongExtra("ORDER_ID", 0);
        // The result is applied through runOnUiThread because updateUi touches views. A null
        // result leaves the layout unfilled.
        getOrderManager().get(orderId, new DBCallback() {
            @Override
            public void onComplete(final Object object) {
                if (object != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateUi((Order) object);
                        }
                    });
                }
            }
        });
    }

    private void updateUi(Order order) {
        this.order = order;
        if (order != null && order.getDriver() != null) {
            Driver driver = order.getDriver();
            driverImage = (ImageView) findViewById(R.id.driverImage);
            // The photo is loaded only for a non-empty URL. The placeholder shows while it loads,
            // and the image passes through CircleTransform before display.
            if (driver.getProfileImageUrl() != null && driver.getProfileImageUrl().length() > 0)
                Picasso.get().load(driver.getProfileImageUrl()).placeholder(R.drawable.driver_image).transform(new CircleTransform()).into(driverImage);

            setText(R.id.driverName, driver.getName());
            // getScore serves as the review count. Zero or below shows the no-reviews text. A
            // count of 3 is passed both as the plural quantity and as the format argument.
            int reviewsCount = driver.getScore();
            if (reviewsCount <= 0) {
                setText(R.id.driverScore, getString(R.string.no_reviews));
            } else {
                setText(R.id.driverScore, getResources().getQuantityString(R.plurals.review_pluarals, reviewsCount, reviewsCount));
            }
            ((RatingBar) findViewById(R.id.driverRatingBar)).setRating(driver.getRating());

            // For example, color "White" and model "Corolla" give "White Corolla". A color alone
            // leaves a trailing space, and both null give an empty string.
            StringBuilder carInfo = new StringBuilder();
            if (driver.getCarColor() != null) {
                carInfo.append(driver.getCarColor());
                carInfo.append(" ");
            }
            if (driver.getCarModel() != null) {
                carInfo.append(driver.getCarModel());
            }

            setText(R.id.carModel, carInfo.toString());
            setText(R.id.carNumber, driver.getCarNumber());

            setText(R.id.registeredDate, driver.getRegisteredDate());

            // The enabled state reflects canCallToDriver only at load time.
            findViewById(R.id.callButton).setEnabled(order.canCallToDriver());
            setOnClickListeners(new int[]{R.id.callButton});
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.callButton) {
            callToDriver();
        }
    }

    private void callToDriver() {
        // The check is repeated here because the order may have changed since the button state was
        // set.
        if (order != null && order.canCallToDriver()) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The phone number becomes the tel URI's scheme-specific part. ACTION_DIAL only
            // prefills the dialer and does not place the call.
            intent.setData(Uri.fromParts("tel", order.getDriver().getPhone(), ""));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException activityException) {
                // With no app able to dial, the number is shown in a toast so the user can still
                // read it.
                Toast.makeText(this, order.getDriver().getPhone(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is disabled and only shows the logo icon in the action bar.
        menu.add(Menu.NONE, 0, Menu.NONE, R.string.app_name)
                .setEnabled(false)
                .setIcon(R.drawable.ic_logo)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaching again on every start means the presenter holds this view after a stop and
        // start cycle, before its onStart runs.
        presenter.attachView(this);
        presenter.onStart();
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

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Event 1015 must carry a Bundle holding ORDER_ID and TAG. Other events are left to the
        // base class.
        if (event.getId() == 1015) {
            willBeRight((Bundle) event.getData());
        }
    }

    private void willBeRight(Bundle data) {
        // getLong returns 0 when the key is absent.
        Long orderId = data.getLong("ORDER_ID");
        final String tag = data.getString("TAG");
        // Both onResponse and onFailure hide this progress indicator, so it never stays up.
        showProgress();
        getOrderManager().willBeRight(orderId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // The dialog is found by the tag sent with the event. It is dismissed only
                    // while it is added and the activity is active.
                    DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
                    if (dialog != null && dialog.isAdded() && isActive()) {
                        dialog.dismiss();
                    }
                    // The body text is passed through Gson again, so it is logged as a quoted JSON
                    // string. A null body logs as "null". Calling string() consumes the body.
                    Gson gson = new Gson();
                    ResponseBody body = response.body();
                    try {
                        mLogManager.processLogs(
                                response.raw().request().url().toString(),
                                String.valueOf(response.code()),
                                gson.toJson(body != null ? body.string() : null),
                                response.raw().request().body());
                    } catch (IOException e) {
                        // A read failure is only printed, and the progress indicator is already
                        // hidden by then.
                        e.printStackTrace();
                    }
                } else {
                    Gson gson = new Gson();
                    try {
                        // On an error response, a log entry is written only when an error body
                        // exists.
                        if (response.errorBody() != null) {
                            mLogManager.processLogs(
                                    response.raw().request().url().toString(),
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
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure only hides the progress indicator and shows the user no message.
                hideProgress();
            }
        });
    }

    @Override
    public void onStatusUpdate(Order order, DriverCheckResult checkResult) {
        if (order != null) {
            // Status 106 shows the driver dialog and 107 hides it. Status 101 hides it and raises
            // alert 201. Each of these plays a sound, and any other status changes nothing on
            // screen.
            if (!order.isLastStatusShowed()) {
                switch (order.getStatus()) {
                    case 106:
                        new DriverDialogFragment().show(getSupportFragmentManager(), order);
                        playSound();
                        break;

                    case 107:
                        DriverDialogFragment.hide(getSupportFragmentManager(), order);
                        playSound();
                        break;

                    case 101:
                        DriverDialogFragment.hide(getSupportFragmentManager(), order);
                        showAlert(new Alert(201, getString(R.string.order_canceled_by_driver)));
                        playSound();
                        break;
                }
            }
            // The flag is set and saved for every status, so a repeated update for the same order
            // does not show the dialog or play the sound again.
            order.setLastStatusShowed(true);
            getOrderManager().save(order, null);
        }
    }

    @Override
    public int getActionBarTitle() {
        return R.string.driver_profile;
    }
}
