package start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.LoadedApk;
import android.content.pm.ApplicationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLoadedApk;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Plays the phone's process name for every test and StartRun (robolectric.properties' shadows):
 * on a phone the app's ApplicationInfo.processName is its package name, which Robolectric leaves
 * unset from API 28. WorkManager runs work only in the app's own (default) process and tells it by
 * that name, so without it the work OneSignal queues for a pushed message never runs.
 */
@Implements(value = LoadedApk.class, isInAndroidSdk = false)
public class PhoneProcess extends ShadowLoadedApk {
    @RealObject
    private LoadedApk loadedApk;

    @Implementation
    protected ApplicationInfo getApplicationInfo() {
        ApplicationInfo info = reflector(LoadedApkReflector.class, loadedApk).getApplicationInfo();
        if (info != null && info.processName == null) {
            info.processName = info.packageName;
        }
        return info;
    }

    @ForType(LoadedApk.class)
    interface LoadedApkReflector {
        @Direct
        ApplicationInfo getApplicationInfo();
    }
}
