/*
 * Keeps a set of boolean and long settings in a private preferences file. Each setting is a
 * delegated property stored under its own key and paired with a value read from the remote
 * manager. Every TimeSettings override returns the stored setting that was paired with the remote
 * manager's method of the same name. Some settings are public and writable, and the rest can be
 * read only through the overrides or changed through the wrapper properties.
 */
package app.featureflags

import android.content.Context
import uz.mytaxi.core.util.SharedPreferenceHelper
import uz.mytaxi.feature.flag.RemoteFeatureManager

class FeatureFlags(
    context: Context,
    val remoteFeatureManager: RemoteFeatureManager
) : TimeSettings {
    /**
     * Every property below delegates to this one helper, so all reads and writes go to the
     * "feature_flags" file in private mode. Kotlin initialises properties in declaration order, so
     * this helper must stay first or the delegates below would see it uninitialised.
     */
    private val sharedPreferenceHelper =
        SharedPreferenceHelper(context.getSharedPreferences("feature_flags", Context.MODE_PRIVATE))

    /**
     * The remote value is evaluated once, when the delegate is created during construction, so
     * later changes in the remote manager never reach this argument.
     */
    private var isUserStoryEnabledTest by sharedPreferenceHelper.booleanProperty(
        "is_user_story_enabled_android_test",
        remoteFeatureManager.isRepeating()
    )

    private var isUserStoryEnabledProduction by sharedPreferenceHelper.booleanProperty(
        "is_user_story_enabled_android_prod",
        remoteFeatureManager.isPaused()
    )

    /**
     * The argument order is reversed here: longProperty takes the remote value first and the key
     * second, while booleanProperty takes the key first.
     */
    var maxAnimationDistanceTest by sharedPreferenceHelper.longProperty(
        remoteFeatureManager.getTestMaxAnimationDistance(),
        "max_animation_distance_android_test"
    )
    var maxAnimationDistanceProd by sharedPreferenceHelper.longProperty(
        remoteFeatureManager.getProdMaxAnimationDistance(),
        "max_animation_distance_android_prod"
    )

    /**
     * This property is private and is read only through getRetryTime, and no shown code writes it.
     */
    private var mapboxTileCacheProd by sharedPreferenceHelper.longProperty(
        remoteFeatureManager.getRetryTime(),
        "mapbox_tile_cache_android_prod"
    )

    private var mapboxTileCacheTest by sharedPreferenceHelper.longProperty(
        remoteFeatureManager.getMaxTime(),
        "mapbox_tile_cache_android_test"
    )

    private var isDriverPathEnabled by sharedPreferenceHelper.booleanProperty(
        "is_driver_path_enabled",
        remoteFeatureManager.isEnabled()
    )

    var maxAnimationAngle by sharedPreferenceHelper.longProperty(
        remoteFeatureManager.getMaxRotationAngle(),
        "max_animation_angle_android"
    )

    var minAnimationAngle by sharedPreferenceHelper.longProperty(
        remoteFeatureManager.getMinRotationAngle(),
        "min_animation_angle_android"
    )

    var fastCarMovingDuration by sharedPreferenceHelper.longProperty(
        remoteFeatureManager.getTimeout(),
        "fast_car_moving_duration_android"
    )

    var normalCarMovingDuration by sharedPreferenceHelper.longProperty(
        remoteFeatureManager.getInterval(),
        "normal_car_moving_duration_android"
    )

    var slowCarMovingDuration by sharedPreferenceHelper.longProperty(
        remoteFeatureManager.getStartTime(),
        "slow_car_moving_duration_android"
    )

    /**
     * This property is private and is read only through getDelay.
     */
    private var surgePullingInterval by sharedPreferenceHelper.longProperty(
        remoteFeatureManager.getDelay(),
        "surge_pulling_interval_android"
    )

    /** The launcher's names for the user-story and driver-path flags. */
    var userStoryTestFlag: Boolean
        get() = isUserStoryEnabledTest
        set(value) { isUserStoryEnabledTest = value }
    /**
     * The wrapper and the interface method read the same stored key, so a write here changes what
     * isPaused returns.
     */
    var userStoryProdFlag: Boolean
        get() = isUserStoryEnabledProduction
        set(value) { isUserStoryEnabledProduction = value }
    var driverPathEnabled: Boolean
        get() = isDriverPathEnabled
        set(value) { isDriverPathEnabled = value }

    /**
     * Each override returns the stored value paired with the same-named remote call. For example,
     * isRepeating reads the test user-story key that was set up with
     * remoteFeatureManager.isRepeating(), and getMaxTime reads the test tile-cache key.
     */
    override fun isRepeating(): Boolean = isUserStoryEnabledTest
    override fun isPaused(): Boolean = isUserStoryEnabledProduction
    override fun getProdMaxAnimationDistance(): Long = maxAnimationDistanceProd

    override fun getTestMaxAnimationDistance(): Long = maxAnimationDistanceTest
    override fun getMaxTime(): Long = mapboxTileCacheTest
    override fun getRetryTime(): Long = mapboxTileCacheProd

    /**
     * Returns the driver-path flag.
     */
    override fun isEnabled() = isDriverPathEnabled

    override fun getMinRotationAngle(): Long = minAnimationAngle

    override fun getMaxRotationAngle(): Long = maxAnimationAngle

    override fun getStartTime(): Long = slowCarMovingDuration

    override fun getInterval(): Long = normalCarMovingDuration

    override fun getTimeout(): Long = fastCarMovingDuration

    override fun getDelay(): Long = surgePullingInterval
}
