/*
 * Registrar that keeps no handler. Registering only writes a debug log line, and only when the
 * FirebaseCrashlytics tag allows that level.
 */
package crashlytics.breadcrumbs;

import android.util.Log;

public final class FirebaseBreadcrumbRegistrar implements BreadcrumbRegistrar {

    @Override
    public final void registerHandler(BreadcrumbHandler incomingBreadcrumbHandler) {
        // Level 3 is Log.DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
        }
    }
}
