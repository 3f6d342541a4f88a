/*
 * Shows the About screen: it sets up the toolbar with an up arrow and the title from
 * getActionBarTitle, reports the screen name, and fills the version label from the app's version
 * name and code. Click handlers bound through Butter Knife either open external social pages or a
 * mail composer through implicit intents, or open WebActivity and IntroActivity inside the app.
 * onTouchEvent keeps a tap counter in count and startMillis, grouping taps into three-second
 * windows.
 */
package com.zenvinia.mytaxi.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.TextView;


import butterknife.BindView;
import butterknife.OnClick;

import com.gartavan.util.Utils;
import com.zenvinia.mytaxi.R;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.versionText)
    TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // The toolbar is installed before getSupportActionBar is read, so the title and the up
        // arrow apply to this toolbar.
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getActionBarTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sendScreenToGA("About");

        // R.string.version is a format string; the version name and the version code fill its
        // arguments in that order.
        versionText.setText(getString(R.string.version, Utils.getVersionName(this), Utils.getVersionCode(this)));
    }

    @OnClick(R.id.goFacebook)
    void goToFacebook() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sampleapp"));

        // startActivity throws when no installed app can handle the intent. The exception is
        // swallowed, so the tap does nothing and the screen stays open; the other external links
        // below work the same way.
        try {
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.goTwitter)
    void goToTwitter() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/SampleApp"));

        try {
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.goTelegram)
    void goToTelegram() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/sample_app"));

        try {
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.goInstagram)
    void goToInstagram() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/sampleapp"));

        try {
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.goEmail)
    void goToEmail() {
        // ACTION_SEND with an HTML MIME type lets the user pick a mail or sharing app. EXTRA_EMAIL
        // must be a String array, and here it holds one address taken from resources.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.mytaxi_email)});

        try {
            startActivity(intent);
        } catch (Exception e) {
        }
    }


    /**
     * count is the number of taps in the current window and startMillis is when that window began;
     * zero means no tap has been recorded yet.
     */
    private int count;
    private long startMillis;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventaction = event.getAction();

        switch (eventaction) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            // Example: taps lifted at t, t+1000 and t+2500 ms give count 3. A tap at t+4000 is
            // more than 3000 ms after t, so it starts a new window with count 1. Only ACTION_UP
            // returns true; down and move return false.
            case MotionEvent.ACTION_UP:
                long curTime = System.currentTimeMillis();

                // Counts taps made within three seconds of the first one
                if (startMillis != 0 && curTime - startMillis <= 3000) {
                    count++;
                } else {
                    startMillis = curTime;
                    count = 1;
                }
                return true;
        }
        return false;
    }

    @OnClick(R.id.faq)
    void goToFaq() {
        // The FAQ and user agreement handlers both open WebActivity with the same TYPE value and
        // differ only in title and alias.
        Intent intent = new Intent(AboutActivity.this, WebActivity.class);
        intent.putExtra("TITLE", getString(R.string.faq));
        intent.putExtra("TYPE", 1307);
        intent.putExtra("alias", "faq");
        startActivity(intent);
    }

    @OnClick(R.id.goToUserAgreement)
    void goToUserAgreement() {
        Intent intent = new Intent(AboutActivity.this, WebActivity.class);
        intent.putExtra("TITLE", getString(R.string.user_agreement));
        intent.putExtra("TYPE", 1307);
        intent.putExtra("alias", "user_agreement");
        startActivity(intent);
    }

    @OnClick(R.id.quickTour)
    void goToQuickTour() {
        Intent intent = new Intent(getApplicationContext(), IntroActivity.class);
        intent.putExtra("IS_STARTUP", false);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled like Back.
        // The superclass result is still returned afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.about;
    }
}
