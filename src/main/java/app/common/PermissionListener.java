/*
 * Adapts a Dexter multi-permission listener to PermissionCallback, turning each permission report
 * into a call to onAllGranted or onDenied.
 */
package app.common;

import androidx.annotation.NonNull;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionListener implements MultiplePermissionsListener {
    @NonNull
    public final PermissionCallback callback;

    public PermissionListener(@NonNull PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPermissionsChecked(@NonNull MultiplePermissionsReport report) {
        Intrinsics.checkNotNullParameter(report, "report");
        // Any permission left ungranted leads to onDenied; there is no callback for partial
        // success.
        if (report.areAllPermissionsGranted()) {
            callback.onAllGranted();
        } else {
            callback.onDenied();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(@NonNull List<PermissionRequest> permissions, @NonNull PermissionToken token) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(token, "token");
        // Continues the request at once without showing a rationale, so Dexter goes on to the
        // system prompt and later reports through onPermissionsChecked.
        token.continuePermissionRequest();
    }
}
