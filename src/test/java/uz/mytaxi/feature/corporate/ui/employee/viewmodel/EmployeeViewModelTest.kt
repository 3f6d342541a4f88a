/*
 * Tests the employee view model as the corporate Koin module builds it, using the app's Retrofit
 * setup against a local backend. setUp() starts a fresh backend and Koin, points the endpoint
 * preference at the backend and marks the network as online; tearDown() stops Koin and then the
 * backend. One test creates a client, a company and an employee through the API interfaces, then
 * waits for the view model's employee result to succeed. The other removes the internet capability
 * and checks that adding an employee reports an error.
 */
package uz.mytaxi.feature.corporate.ui.employee.viewmodel

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.corporate.EmployeeListApi
import backend.Backend
import com.google.gson.JsonObject
import com.zenvinia.mytaxi.api.newApi.OtherApi
import com.zenvinia.mytaxi.api.newApi.UserApi
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import preferences.AppPreferences
import retrofit2.Retrofit
import uz.mytaxi.core.network.di.CoreNetwork
import uz.mytaxi.feature.corporate.di.Corporate
import uz.mytaxi.feature.corporate.util.Status
import uz.mytaxi.shared.di.Shared

/** The employees screen's view model, as the corporate module builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmployeeViewModelTest {

    /**
     * Declared lateinit because a fresh backend is started in setUp() for every test.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = Backend.start(0)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Shared.sharedModule, CoreNetwork.coreNetworkModule, Corporate.module)
        }
        // Set after Koin starts, because the preference object comes from Koin.
        GlobalContext.get().get<AppPreferences>().environmentEndpoint = backend.baseUrl()
        // The device is online.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun aCompanysEmployeesLoadIntoTheResult() {
        val koin = GlobalContext.get()
        val retrofit = koin.get<Retrofit>()
        val users = retrofit.create(UserApi::class.java)
        users.register("998905550011").execute()
        // The verification code is taken from the backend's state, keyed by the phone it was
        // issued for.
        val id = users.verify("password", "998905550011", "998905550011", backend.state().codes["998905550011"], null, null)
            .execute().body()!!.id.toString()
        val company = JsonObject().apply { addProperty("company_name", "Acme") }
        val corp = JSONObject(retrofit.create(OtherApi::class.java).corporateClientReg(id, company).execute().body()!!.string())
            .getInt("corp_id")
        val employee = """{"name":"Vali","phone":"998907777777"}""".toRequestBody("application/json".toMediaType())
        // runBlocking waits on await(), so the employee exists on the backend before the view
        // model asks for the list.
        runBlocking { koin.get<EmployeeListApi>().addEmployee(corp, employee).await() }

        val viewModel = koin.get<EmployeeViewModel>()
        viewModel.getEmployees(corp, 1)
        // Polls for up to 10 seconds, sleeping 50 ms and draining the main looper each round,
        // until the status is SUCCESS; anything delivered through the main thread arrives only
        // when the looper is drained.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.employeesResult.value?.status != Status.SUCCESS && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The result's message serves as the assertion text, so a failed load reports its reason.
        assertEquals(viewModel.employeesResult.value?.message, Status.SUCCESS, viewModel.employeesResult.value?.status)
        // Only names are compared, so ids and other fields the backend assigns do not affect the
        // result.
        assertEquals(listOf("Vali"), viewModel.employeesResult.value?.data?.employees?.map { it.name })
    }

    @Test
    fun addingAnEmployeeOfflineEndsInAnError() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // An empty capability set replaces the one from setUp(), so the active network now lacks
        // internet.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val viewModel = GlobalContext.get().get<EmployeeViewModel>()
        val employee = """{"name":"Vali","phone":"998907777777"}""".toRequestBody("application/json".toMediaType())

        // No polling follows, because a single drain of the main looper is expected to be enough
        // to publish the offline error.
        viewModel.addNewEmployee(1, employee)
        shadowOf(Looper.getMainLooper()).idle()

        // The status is read through the content of the published value.
        assertEquals(Status.ERROR, viewModel.addEmployeeResult.value?.content?.status)
    }
}
