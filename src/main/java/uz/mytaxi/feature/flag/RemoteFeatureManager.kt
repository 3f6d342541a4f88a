/*
 * Serves Firebase Remote Config values through the TimeSettings getters and through alias methods
 * with other names. The constructor builds settings with a 300-second minimum fetch interval,
 * starts a fetch, attaches a ConfigSettingsListener holding the config and those settings to the
 * fetch task, then activates. Each getter is a single lookup by key, so its result follows
 * whichever config is currently active.
 */
package uz.mytaxi.feature.flag

import app.featureflags.TimeSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import remoteconfig.ConfigSettingsListener

class RemoteFeatureManager(val remoteConfig: FirebaseRemoteConfig) : TimeSettings {

    init {
        // Minimum fetch interval of 300 seconds
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(300)
            .build()
        
        // fetch returns a Task, and the listener runs only when it completes; that listener is the
        // only place the built settings are passed on.
        val task = remoteConfig.fetch()
        val listener = ConfigSettingsListener(remoteConfig, settings)
        task.addOnCompleteListener(listener)
        
        // Called right after the fetch starts, without waiting on the task, so it applies
        // previously fetched values rather than this fetch's result.
        remoteConfig.activate()
    }

    /**
     * getLong yields 0 when a key has no fetched or default value, and getBoolean likewise yields
     * false.
     */
    override fun getInterval(): Long = remoteConfig.getLong("normal_car_moving_duration_android")
    override fun getTimeout(): Long = remoteConfig.getLong("fast_car_moving_duration_android")
    override fun getDelay(): Long = remoteConfig.getLong("surge_pulling_interval_android")
    override fun getRetryTime(): Long = remoteConfig.getLong("mapbox_tile_cache_android_prod")
    override fun getMaxTime(): Long = remoteConfig.getLong("mapbox_tile_cache_android_test")
    override fun getProdMaxAnimationDistance(): Long = remoteConfig.getLong("max_animation_distance_android_prod")
    override fun getStartTime(): Long = remoteConfig.getLong("slow_car_moving_duration_android")
    override fun getTestMaxAnimationDistance(): Long = remoteConfig.getLong("max_animation_distance_android_test")
    override fun getMaxRotationAngle(): Long = remoteConfig.getLong("max_animation_angle_android")
    override fun getMinRotationAngle(): Long = remoteConfig.getLong("min_animation_angle_android")

    override fun isEnabled(): Boolean = remoteConfig.getBoolean("is_driver_path_enabled")
    override fun isPaused(): Boolean = remoteConfig.getBoolean("is_user_story_enabled_android_prod")
    override fun isRepeating(): Boolean = remoteConfig.getBoolean("is_user_story_enabled_android_test")

    /** The names the launcher reads the remote values under. */
    fun userStoryTestFlag(): Boolean = isRepeating()
    /**
     * Each alias delegates to an interface getter and reads that getter's key, e.g.
     * userStoryProdFlag goes through isPaused to is_user_story_enabled_android_prod.
     */
    fun userStoryProdFlag(): Boolean = isPaused()
    fun maxAnimationDistanceTest(): Long = getTestMaxAnimationDistance()
    fun maxAnimationDistanceProd(): Long = getProdMaxAnimationDistance()
    fun driverPathEnabled(): Boolean = isEnabled()
    fun maxAnimationAngle(): Long = getMaxRotationAngle()
    fun minAnimationAngle(): Long = getMinRotationAngle()
    fun fastCarMovingDuration(): Long = getTimeout()
    fun normalCarMovingDuration(): Long = getInterval()
    fun slowCarMovingDuration(): Long = getStartTime()
}
