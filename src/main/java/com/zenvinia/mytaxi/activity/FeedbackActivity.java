/*
 * Post-trip rating screen: it loads the order for ORDER_ID, shows its total cost, and shows the
 * condition-cost line only when that cost is non-zero. The user rates the ride and may pick one
 * complaint button. A rating of 3 or less reveals the complaint buttons; a higher rating shows a
 * share button instead. Home, submitting an order with no driver, or an order finished more than
 * six hours ago sets status 110 and saves the order, then dispatches event 1013 and opens
 * StartActivity. The back key is blocked with a reminder to rate.
 */
package com.zenvinia.mytaxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.manager.DBCallback;
import com.zenvinia.mytaxi.model.Order;
import com.zenvinia.mytaxi.model.OrderDetails;
import com.zenvinia.mytaxi.util.DateTime;
import com.zenvinia.mytaxi.util.NotificationUtils;

import java.util.Date;
import java.util.List;

public class FeedbackActivity extends BaseActivity {

    /**
     * 1000 * 60 * 60 = 3,600,000 ms, one hour; updateUi compares the elapsed time against six of
     * these.
     */
    private static final long HOURS = 1000 * 60 * 60;
    @BindView(R.id.conditionCost)
    TextView conditionCost;
    @BindView(R.id.totalCost)
    TextView totalCost;
    @BindView(R.id.whatDidNotWork)
    View whatDidNotWork;
    @BindView(R.id.shareButton)
    View shareButton;
    @BindView(R.id.buttonsContainer)
    View buttonsContainer;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.comments)
    EditText commentsInput;

    @BindViews({R.id.arrivalTime, R.id.professionalism, R.id.driving, R.id.tripRoute,
            R.id.carQuality, R.id.other})
    List<View> feedbackButtons;

    private Order order;
    private long timestamp;
    /**
     * Parsed from the clicked button's tag; null means no complaint is chosen, and onSubmit resets
     * it for ratings of 4 or more.
     */
    private Integer selectedOptionsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        timestamp = System.currentTimeMillis();
        initUi();
        sendScreenToGA("Feedback");
        final Long orderId = getIntent().getLongExtra("ORDER_ID", 0);

        if (getIntent().getBooleanExtra("PLAY_SOUND", false)) {
            playSound();
        }

        getOrderManager().get(orderId, new DBCallback() {
            @Override
            public void onComplete(Object data) {
                order = (Order) data;
                // The load result is handed to the main thread with runOnUiThread before updateUi
                // touches any views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUi();
                    }
                });
            }
        });
        // The complaint buttons start hidden until a low rating is chosen.
        showFeedbackButtons(false);
    }

    private void initUi() {
        shareButton.setVisibility(View.GONE);
        buttonsContainer.setVisibility(View.VISIBLE);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating cannot rest below one star: any lower value is set back to 1, and
                // that setRating call fires this listener again with 1, which then shows the
                // buttons.
                if (rating < 1) {
                    ratingBar.setRating(1);
                    return;
                }

                if (rating <= 3) {
                    showFeedbackButtons(true);
                } else {
                    showFeedbackButtons(false);
                }
            }
        });

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_close_normal);
    }

    /**
     * Updating the screen
     */
    private void updateUi() {
        // If no order was found, the screen closes.
        if (order == null) {
            finish();
            return;
        }
        Date finishedTime = null;
        boolean expired = false;
        if (order != null && order.getFinishedTime() != null) {
            finishedTime = DateTime.parse(order.getFinishedTime());
            if (finishedTime != null) {
                long currentTime = System.currentTimeMillis();
                // For example, a trip finished at 10:00 and checked at 16:01 gives 6 h 1 min,
                // which is more than 6 h, so it counts as expired; an unparsable finish time
                // counts as not expired.
                expired = currentTime - finishedTime.getTime() > HOURS * 6;
            }
        }

        if (expired) {
            finishOrder();
        }

        // Removes the notification whose id is the order id's hashCode.
        NotificationUtils.removeNotification(this, order.getId().hashCode());

        OrderDetails payment = order.getOrderDetails();
        // Without order details there is no cost to show, so the screen closes.
        if (payment == null) {
            finish();
            return;
        }
        totalCost.setText(getString(R.string.cost_in_som, payment.getTotalCost()));
        conditionCost.setVisibility(order.getOrderDetails().getConditionCost() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Show or hide feedback buttons
     *
     * @param show - If true show the feedback buttons
     */
    private void showFeedbackButtons(boolean show) {
        // Showing the buttons hides share and hiding them shows share, so only one of the two is
        // visible at a time.
        if (show) {
            shareButton.setVisibility(View.GONE);
            whatDidNotWork.setVisibility(View.VISIBLE);
            buttonsContainer.setVisibility(View.VISIBLE);
        } else {
            buttonsContainer.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Feedback button clicked
     * Get the id of the feedback
     *
     * @param view Button view
     */
    @OnClick({R.id.arrivalTime, R.id.professionalism, R.id.driving, R.id.tripRoute,
            R.id.carQuality, R.id.other})
    void onFeedbackButtonClick(View view) {
        for (View v : feedbackButtons) {
            // Selects only the clicked button, so exactly one of the six complaints is marked.
            v.setSelected(view == v);
        }

        try {
            // A tag that is not an integer leaves the previous selection unchanged.
            selectedOptionsId = Integer.parseInt(view.getTag().toString());
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Submit button clicked
     * Check for required data and finish the order if it has no driver
     */
    @OnClick(R.id.submitButton)
    void onSubmit() {
        if (order == null) {
            return;
        }

        int rate = (int) ratingBar.getRating();

        // getRating is truncated to an int; the listener keeps the value at 1 or above once it has
        // changed, so 0 is seen only before the user touches the bar.
        if (rate == 0) {
            showAlert(getString(R.string.please_rate_your_ride));
            return;
        }

        if (rate >= 4) {
            // Ratings of 4 and 5 discard any complaint chosen earlier.
            selectedOptionsId = null;

            for (View b : feedbackButtons) {
                b.setSelected(false);
            }

        }

        showProgress();

        String comment = commentsInput.getText().toString();

        // The order is closed from here only when no driver is assigned.
        if (order.getDriver() == null) {
            finishOrder();
        }
    }

    private void finishOrder() {
        order.setStatus(110);
        // The event and the navigation run in the save callback, so they happen only after status
        // 110 is stored.
        orderManager.save(order, new DBCallback() {
            @Override
            public void onComplete(Object data) {
                dispatchEvent(1013);
                startActivity(new Intent(getApplicationContext(), StartActivity.class));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home, shown with a close icon, finishes the order instead of navigating up.
        if (id == android.R.id.home) {
            finishOrder();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the screen on return once the order has loaded; before that, the load callback
        // calls updateUi itself.
        if (order != null) {
            updateUi();
        }
    }

    @Override
    public int getActionBarTitle() {
        return R.string.thanks_for_riding;
    }

    @OnClick(R.id.shareButton)
    void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "www.mytaxi.uz");
        startActivity(Intent.createChooser(intent, getString(R.string.share_the_love)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and only repeats the rating prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAlert(getString(R.string.please_rate_your_ride));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
