/*
 * Three-minute countdown that ticks each second and writes the remaining time as mm:ss into the
 * verify screen's timer text. Each tick checks the fragment's binding first, so ticks that come
 * after the view is gone change nothing.
 */
package app.phone2;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.FragmentVerifyUpdatePhoneNumber;

public final class VerifyCodeTimer extends CountDownTimer {
    public final FragmentVerifyUpdatePhoneNumber fragment;

    public VerifyCodeTimer(final FragmentVerifyUpdatePhoneNumber fragment) {
        super(180000L, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        final FragmentVerifyUpdatePhoneNumber fragment = this.fragment;
        if (fragment._binding != null) {
            final TextView timerView = fragment.getBinding().timerText;

            // Remaining time shown as mm:ss
            String minutes = String.valueOf(millisUntilFinished / 60000L % 60L);

            String seconds = String.valueOf(millisUntilFinished / 1000 % 60 % 60);

            if (minutes.length() == 1) {
                minutes = '0' + minutes;
            }

            if (seconds.length() == 1) {
                seconds = '0' + seconds;
            }

            timerView.setText(minutes + ':' + seconds);
        }

    }
}
