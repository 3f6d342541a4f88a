package remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Applies the fetch settings to the remote config once the task it listens on completes.
 */
class ConfigSettingsListener(
    private val remoteConfig: FirebaseRemoteConfig,
    private val settings: FirebaseRemoteConfigSettings,
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        remoteConfig.setConfigSettingsAsync(settings)
    }
}
