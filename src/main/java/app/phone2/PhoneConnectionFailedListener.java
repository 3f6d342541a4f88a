/*
 * When the Google API client fails to connect, the edit-phone-number fragment still goes on to
 * check the user's location, the same step LocationSettingsCallback takes when settings are met.
 */
package app.phone2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.EditPhoneNumberFragment;

public final class PhoneConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    public final EditPhoneNumberFragment fragment;

    public PhoneConnectionFailedListener(final EditPhoneNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnectionFailed(final ConnectionResult it) {
        // The ConnectionResult is not inspected, so every failure takes this path.
        final EditPhoneNumberFragment fragment = this.fragment;
        fragment.checkUserLocation();
    }
}
