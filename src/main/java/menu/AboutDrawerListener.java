/*
 * Drawer listener for MainActivity that reacts to slide offsets. At offset zero it marks the
 * drawer as not visible. Within a middle band of offsets it fills the header title and subtitle
 * with the app version built from the AppVersionInfo passed in at construction.
 */
package menu;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;

import app.binding.MapDrawerBinding;

import app.version.AppVersionInfo;


public final class AboutDrawerListener implements DrawerLayout.DrawerListener {

    public final MainActivity activity;
    public final AppVersionInfo versionInfo;

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
        String appName;
        MainActivity host;
        // Only an offset of exactly 0, meaning fully closed, sets drawerVisible to false. This
        // listener never sets it to true.
        if (slideOffset == 0.0F) {
            this.activity.drawerVisible.setValue(Boolean.FALSE);
        } else if (((Number)(new Float(0.4F))).floatValue() <= slideOffset && slideOffset <= ((Number)(new Float(0.5F))).floatValue()) {
            host = this.activity;
            int argCount = 2;
            Object[] formatArgs = new Object[argCount];
            AppVersionInfo versionInfo = this.versionInfo;
            formatArgs[0] = versionInfo.versionName;
            // buildNumber is a String parsed to int, so a non-numeric value throws
            // NumberFormatException out of the slide callback.
            formatArgs[1] = Integer.parseInt(versionInfo.buildNumber);
            // The two values fill the format arguments of settings_app_name in order: version name
            // first, then build number.
            appName = host.getString(R.string.settings_app_name, formatArgs);
            Intrinsics.checkNotNullExpressionValue(appName, "getString(\n             \u2026t()\n                    )");
            host = this.activity;
            MapDrawerBinding binding;
            binding = host.binding;
            // Throws NullPointerException if the activity's view binding is still null when the
            // drawer slides.
            Intrinsics.checkNotNull(binding);
            // The title gets the fixed about-version label and the subtitle gets the formatted
            // name, so both header lines are replaced together.
            binding.titleText.setText(this.activity.getString(R.string.about_app_version));
            binding = this.activity.binding;
            Intrinsics.checkNotNull(binding);
            binding.subtitleText.setText((CharSequence)appName);
        }

    }

    /**
     * An opened drawer reads the unread count again, so its notifications row shows the news
     * stored since (the count's observer rebuilds the menu). The close and state callbacks do
     * nothing.
     */
    @Override
    public final void onDrawerOpened(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
        this.activity.getMainViewModel().fetchUnreadNewsCount();
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }

    public AboutDrawerListener(MainActivity activity, AppVersionInfo versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
    }
}
