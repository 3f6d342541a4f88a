/*
 * Reads the running app's version name from the package manager and a build number from a string
 * resource, all inside the constructor, and keeps both in final fields. If the app's own package
 * cannot be found, the checked lookup exception escapes without being declared.
 */
package app.version;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.pm.PackageInfoCompat;

import com.zenvinia.mytaxi.R;


public final class AppVersionInfo {
    public final String versionName;

    public final String buildNumber;

    public AppVersionInfo(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // API 33 and above use the PackageInfoFlags overload, and older releases use the
            // int-flags overload. A flag value of zero asks for no extra package data.
            PackageInfo packageInfo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L)) : context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(packageInfo, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "{\n            packageMan\u2026nfoFlags.of(0))\n        }" : "{\n            @Suppress(\u2026packageName, 0)\n        }");
            String str = packageInfo.versionName;
            // The manifest may leave versionName null, in which case this check throws instead of
            // storing null.
            Intrinsics.checkNotNullExpressionValue(str, "packageInfo.versionName");
            this.versionName = str;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfoCompat.getLongVersionCode(packageInfo);
            }
            String string = context.getString(R.string.build_number);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.build_number)");
            this.buildNumber = string;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is checked, so sneakyThrow lets it leave the constructor
            // without a throws clause. The throw keyword here only satisfies the compiler, because
            // sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
