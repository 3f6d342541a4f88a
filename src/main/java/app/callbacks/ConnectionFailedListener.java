/*
 * Sends the start screen on to the main activity when the Google API client fails to connect, so
 * startup continues past a connection failure. The failure result is checked for null but
 * otherwise not read.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zenvinia.mytaxi.activity.StartActivity;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    public final StartActivity activity;

    public ConnectionFailedListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        StartActivity activity = this.activity;
        int unsetFlag = StartActivity.UNSET_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(connectionResult, "it");
        activity.openMainActivity();
    }
}
