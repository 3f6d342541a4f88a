/*
 * Handles the result of a location settings check for the edit-phone-number screen. The result is
 * cast to LocationSettingsResult, and its status code picks the path. When the user can fix the
 * settings, the status's resolution intent is launched from the fragment's activity for a result.
 * When the settings are already met, the fragment goes on to check the user's location. Any other
 * code is ignored.
 */
package app.phone2;

import android.app.PendingIntent;
import android.content.IntentSender;

import androidx.activity.ComponentActivity;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.EditPhoneNumberFragment;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

public final class LocationSettingsCallback<R extends Result> implements ResultCallback {
    public final EditPhoneNumberFragment fragment;

    @Override
    public void onResult(final Result response) {
        final LocationSettingsResult result = (LocationSettingsResult) response;
        final Status status = result.getStatus();
        switch (status.getStatusCode()) {
            // Location settings need a user-resolvable change
            case 6:
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity at this point.
                final ComponentActivity activity = this.fragment.requireActivity();

                try {
                    final PendingIntent resolution = status.getResolution();
                    if (resolution != null) {
                        Preconditions.checkNotNull(resolution);
                        final IntentSender intentSender = resolution.getIntentSender();
                        // The activity gets request code 23 back in its result callback for this
                        // dialog; no fill-in intent, flag mask, flag values or extra flags are
                        // passed.
                        activity.startIntentSenderForResult(intentSender, 23, null, 0, 0, 0);
                    }
                } catch (IntentSender.SendIntentException ignored) {
                }
                break;
            // Location settings are satisfied
            case 0:
                final EditPhoneNumberFragment fragment = this.fragment;
                fragment.checkUserLocation();
                break;
            default:
                break;
        }

    }

    public LocationSettingsCallback(final EditPhoneNumberFragment fragment) {
        this.fragment = fragment;
    }
}
