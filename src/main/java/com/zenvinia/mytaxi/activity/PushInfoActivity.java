/*
 * Shows a push notification's text in a dialog-sized window 90% of the screen wide, and cancels
 * the matching system notification as soon as it opens. The text comes from the "MESSAGE" extra
 * and the notification id from "ID". The close button opens the "URL" extra in a Custom Tab when
 * that extra is present, then finishes the activity. The WebViewClient field sends link
 * navigations to other apps and hides the progress indicator when a page finishes loading.
 */
package com.zenvinia.mytaxi.activity;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import butterknife.BindView;

import com.zenvinia.mytaxi.R;

public class PushInfoActivity extends BaseActivity {

    @BindView(R.id.simpleMessageContainer)
    View simpleMessageContainer;
    @BindView(R.id.buttonClose)
    View buttonClose;
    @BindView(R.id.message)
    TextView message;

    /**
     * Link taps are never loaded in the WebView; each URL goes to whatever app handles
     * ACTION_VIEW. Returning true marks the load as handled even when no such app was found and
     * the exception was swallowed.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(intent);

            } catch (ActivityNotFoundException ex) {
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgress();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requesting no title must come before super.onCreate and setContentView, since window
        // features cannot be requested once content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.push_info_activity);
        // Example: on a 1080-pixel-wide display the window is 972 pixels wide, with its height
        // wrapping the content.
        int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        getWindow().setLayout(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);

        simpleMessageContainer.setVisibility(View.VISIBLE);
        message.setText(getIntent().getStringExtra("MESSAGE"));
        // The activity itself is the listener, and the base class sees each click first through
        // super.onClick.
        buttonClose.setOnClickListener(this);
        // With no "ID" extra, the default 0 is used, so notification id 0 is the one cancelled.
        int notificationID = getIntent().getIntExtra("ID", 0);
        NotificationManager nMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nMgr.cancel(notificationID);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.buttonClose:
                // Any exception from building or launching the Custom Tab is only printed, so
                // finish below still runs.
                if (getIntent().hasExtra("URL")) {
                    try {
                        String url = getIntent().getStringExtra("URL");
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(this, Uri.parse(url));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached on every close tap, with or without a URL; clicks on any other id do
                // nothing here.
                finish();
        }
    }

    @Override
    public int getActionBarTitle() {
        return R.string.app_name;
    }
}
