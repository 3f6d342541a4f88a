/*
 * Logs a screen_view analytics event on each navigation destination change, keyed by the
 * destination's label. A fresh map is built for each change and handed to Analytics.logEvent with
 * the event name.
 */
package menu;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import analytics.Analytics;


public final class AnalyticsNavListener implements NavController.OnDestinationChangedListener {

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, android.os.Bundle arguments) {

        int noValue = MainActivity.NO_VALUE;
        Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // LinkedHashMap keeps screen_name ahead of screen_class in iteration order. A destination
        // without a label stores null under both keys, because casting null to String succeeds.
        Map map = new LinkedHashMap<>();

        // destination.getLabel() fills both screen_name and screen_class, so the two always match. It must
        // be a String, or the cast throws.
        map.put("screen_name", (String)destination.getLabel());
        map.put("screen_class", (String)destination.getLabel());

        // The analytics instance fetched here is not passed along; logEvent receives only the map
        // and the event name.
        FirebaseAnalytics firebaseAnalytics = Analytics.getFirebaseAnalytics();
        Analytics.logEvent(map, "screen_view");

    }

}
