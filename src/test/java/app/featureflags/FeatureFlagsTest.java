/*
 * Checks how FeatureFlags combines Firebase Remote Config with values stored in the app's
 * "feature_flags" shared preferences. flags sets three remote defaults on the Remote Config
 * instance and builds a FeatureFlags over it through RemoteFeatureManager. With nothing stored,
 * the getters return those defaults. A value written to the preferences before construction wins
 * over the remote one.
 */
package app.featureflags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import uz.mytaxi.feature.flag.RemoteFeatureManager;

/** The feature flags read at start: remote config gives the defaults, a stored value wins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeatureFlagsTest {

    private FeatureFlags flags() {
        // getInstance returns the process-wide Remote Config, so the defaults set here are what
        // every FeatureFlags built by this helper reads: driver path on, 15000 and 40.
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("is_driver_path_enabled", true);
        defaults.put("surge_pulling_interval_android", 15000L);
        defaults.put("max_animation_angle_android", 40L);
        config.setDefaults(defaults);
        return new FeatureFlags(RuntimeEnvironment.getApplication(), new RemoteFeatureManager(config));
    }

    @Test
    public void remoteValuesAreTheDefaults() {
        FeatureFlags flags = flags();
        assertTrue(flags.isEnabled());
        assertEquals(15000L, flags.getDelay());
        assertEquals(40L, flags.getMaxRotationAngle());
        // No remote default is set for this flag here, and it reads false.
        assertFalse(flags.isRepeating());
    }

    @Test
    public void aStoredFlagWinsOverTheRemoteDefault() {
        // commit writes synchronously, so both stored values are in place before flags() builds
        // the object.
        RuntimeEnvironment.getApplication().getSharedPreferences("feature_flags", Context.MODE_PRIVATE).edit()
                .putLong("surge_pulling_interval_android", 5000L)
                .putBoolean("is_driver_path_enabled", false)
                .commit();
        FeatureFlags flags = flags();
        assertEquals(5000L, flags.getDelay());
        assertFalse(flags.isEnabled());
    }
}
