package uz.mytaxi.feature.corporate.ui.employee.ui

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.corporate.navigation.CorporateMainToEmployeeAction
import backend.Backend
import backend.Sessions
import com.google.gson.JsonParser
import com.zenvinia.mytaxi.R
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import preferences.AppPreferences
import preferences.CorporateCompanyPreferences
import uz.mytaxi.core.network.di.CoreNetwork
import uz.mytaxi.feature.corporate.di.Corporate
import uz.mytaxi.shared.di.Shared

/** The company's employees screen lists the employees the backend holds, with their count. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmployeeFragmentTest {

    private val backend = Backend.start(0)

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    private fun post(path: String, body: String): String {
        val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.reader().use { it.readText() }
    }

    @Test
    fun theCompanysEmployeesAreListed() {
        val clientId = Sessions.signUp(backend, "+998907770088")[0]
        val corpId = JsonParser.parseString(post("v1/clients/$clientId/corp-client-register", """{"company_name":"Acme"}"""))
            .asJsonObject["corp_id"].asInt
        post("v1/corporates/$corpId/clients", """{"name":"Vali","phone":"998907777777"}""")
        post("v1/corporates/$corpId/clients", """{"name":"Gani","phone":"998907777778"}""")
        val context = RuntimeEnvironment.getApplication()
        val koin = startKoin {
            androidContext(context)
            modules(Shared.sharedModule, CoreNetwork.coreNetworkModule, Corporate.module)
        }.koin
        koin.get<AppPreferences>().environmentEndpoint = backend.baseUrl()
        koin.get<CorporateCompanyPreferences>().corporateCompanyId = corpId
        // The device is online.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = EmployeeFragment()
        fragment.arguments = CorporateMainToEmployeeAction(2).arguments
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvEmployee)
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) return@repeat
            Thread.sleep(10)
        }

        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("2", fragment.requireView().findViewById<TextView>(R.id.tvEmployeeCount).text.toString())
    }
}
