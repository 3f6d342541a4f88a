package backend

import android.content.Context
import com.zenvinia.mytaxi.application.di.appModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.robolectric.RuntimeEnvironment
import uz.mytaxi.core.database.di.Database
import uz.mytaxi.core.network.di.CoreNetwork
import uz.mytaxi.feature.flag.di.FeatureFlag
import uz.mytaxi.shared.di.Shared

/** The app's core Koin graph as App starts it, its stored base URL pointed at [Backend]. */
object AppGraph {
    /** Stores [session] (client id, token) when given, then starts the modules. */
    fun start(backend: Backend, session: Array<String>?) {
        val context = RuntimeEnvironment.getApplication()
        val preferences = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE).edit()
            .putString("environment_endpoint", backend.baseUrl())
        if (session != null) preferences.putString("USER_ID", session[0]).putString("USER_TOKEN", session[1])
        preferences.commit()
        startKoin {
            androidContext(context)
            modules(Shared.module, CoreNetwork.module, Database.module, FeatureFlag.module, appModule)
        }
    }
}
