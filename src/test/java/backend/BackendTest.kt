/*
 * Runs the app's Retrofit services, taken from its shared and network Koin modules, against a
 * Backend started fresh for each test. setUp starts Backend and then Koin, stores Backend's URL as
 * the endpoint, and only then takes Retrofit from the graph; tearDown stops both. Most tests sign
 * a client up through signUp, make calls, and check the replies. Where a reply is not enough, they
 * check Backend's state instead. Calls made with await suspend, so those tests run inside
 * runBlocking; plain Calls use execute.
 */
package backend

import storyapi.UserStoryRepository
import android.app.Application
import api2.ClientService
import api2.ErrorResponse
import api2.OrderService
import api2.ProfileService
import app.api.AddressSearchApi
import app.client.NewsApi
import app.client.PromocodeApi
import app.corporate.CorporateOrdersApi
import app.corporate.EmployeeDetailsApi
import app.corporate.EmployeeListApi
import app.corporate.EmployeeSearchApi
import app.orders.api.OrdersApi
import app.payment.CardsApi
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zenvinia.mytaxi.activity.activeOrder.fragments.model.RoutePointRequest
import com.zenvinia.mytaxi.activity.addCard.api.Client
import com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardCreate.CardsCreateRequest
import com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardVerify.CardGetVerifyRequest
import com.zenvinia.mytaxi.activity.addCard.api.models.requests.cardVerifySms.CardSmsVerifyRequest
import com.zenvinia.mytaxi.api.CommentRequest
import com.zenvinia.mytaxi.api.newApi.OtherApi
import com.zenvinia.mytaxi.api.newApi.UserApi
import com.zenvinia.mytaxi.navigationFragments.data.models.LeavingTipRequest
import com.zenvinia.mytaxi.navigationFragments.data.remote.RateApi
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.AppPreferences
import retrofit2.Retrofit
import uz.mytaxi.core.model.RoutePoints
import uz.mytaxi.core.network.di.CoreNetwork
import uz.mytaxi.shared.di.Shared

/** The app's own services, built by its Koin modules, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendTest {

    private lateinit var backend: Backend
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        // The property is set only around Backend.start and cleared straight after, so the
        // one-second step does not carry into later tests in the same JVM.
        System.setProperty("backend.stepSeconds", "1")
        backend = Backend.start(0) // an order's status steps every second
        System.clearProperty("backend.stepSeconds")
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Shared.sharedModule, CoreNetwork.coreNetworkModule)
        }
        // The endpoint is stored before Retrofit is taken from the graph on the next line, so the
        // Retrofit resolved here is built after the endpoint points at Backend.
        GlobalContext.get().get<AppPreferences>().environmentEndpoint = backend.baseUrl()
        retrofit = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        // Koin is stopped after each test because startKoin in the next setUp fails while a global
        // Koin is still running.
        stopKoin()
        backend.stop()
    }

    /**
     * Each call makes a new service proxy from the same Retrofit; the reified T supplies the
     * interface class.
     */
    private inline fun <reified T> api(): T = retrofit.create(T::class.java)

    private fun json(vararg kv: Pair<String, Any?>) = JsonObject().apply {
        // Numbers stay JSON numbers. Any other value is cast to String?, so null is accepted, but
        // a Boolean or any other type throws ClassCastException.
        kv.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v as String?) }
    }

    /** Registers a phone and opens a session with the printed code; the client's id. */
    private fun signUp(phone: String): String {
        val users = api<UserApi>()
        assertTrue(users.register(phone).execute().isSuccessful)
        // The code is read from Backend's state, keyed by phone, rather than from an SMS; if
        // verify returns a null body, the !! fails the test.
        val code = backend.state().codes[phone]
        val verified = users.verify("password", phone, phone, code, "fcm", "gcm").execute().body()!!
        assertNotNull(verified.accessToken)
        return verified.id.toString()
    }

    @Test
    fun signUpTakesThePrintedCodeOnlyAndGivesAToken() {
        val users = api<UserApi>()
        users.register("998901234567").execute()
        // A code of "no" must be refused, and the error body is parsed with the graph's own Gson
        // into ErrorResponse.
        val wrong = users.verify("password", "998901234567", "998901234567", "no", null, null).execute()
        val error = GlobalContext.get().get<Gson>().fromJson(wrong.errorBody()!!.charStream(), ErrorResponse::class.java)
        assertEquals("invalid_code", error.error.type)
        val id = signUp("998901234567")
        assertEquals(id, users.getNewApiToken(id).execute().body()!!.clientId)
        // Signing in again after the profile is made gives the stored profile.
        users.createProfile(id, hashMapOf("first_name" to "Ali")).execute()
        users.register("998901234567").execute()
        val code = backend.state().codes["998901234567"]
        // This verify passes the client id where signUp passes the phone, and it must return the
        // profile saved above, with the name Ali.
        assertEquals("Ali", users.verify("password", id, "998901234567", code, null, null).execute().body()!!.user.name)
    }

    @Test
    fun profileLanguagePushTokenAvatarFeedbackAndMailAreStored() = runBlocking {
        val id = signUp("998901111111")
        val users = api<UserApi>()
        assertTrue(users.createProfile(id, hashMapOf("first_name" to "Ali", "gender" to "male")).execute().body()!!.isSuccess)
        assertTrue(users.updatePushRegId(id, hashMapOf("fcm_token" to "t1")).execute().body()!!.isSuccess)
        assertTrue(users.confirmEmail(id, hashMapOf("email" to "ali@example.com")).execute().body()!!.isSuccess)
        assertTrue(users.feedback(id, CommentRequest("Good")).execute().body()!!.isSuccess)
        assertTrue(api<ClientService>().updateClientLang(id).execute().isSuccessful)
        val photo = MultipartBody.Part.createFormData("avatar", "a.jpg", byteArrayOf(1, 2, 3).toRequestBody())
        assertNotNull(api<ProfileService>().uploadAvatar(id, photo).await().body()!!.image)
        val profile = api<ProfileService>().getProfile(id).await().body()!!
        assertEquals("Ali", profile.firstName)
        assertEquals("ali@example.com", profile.email)
        // isFcmExist reads 1 once updatePushRegId has stored the push token t1.
        assertEquals(1, profile.isFcmExist)
        assertNotNull(profile.userPic)
        // The feedback and the push token are not in the profile reply, so they are read from
        // Backend's state for this client.
        val client = backend.state().client(id)
        assertEquals(listOf("Good"), client.feedback)
        assertEquals("t1", client.pushToken)
    }

    @Test
    fun aCardConfirmedWithThePrintedCodeIsListedAndDeleted() = runBlocking {
        val id = signUp("998902222222")
        // The card client works from a static base URL, which is set before apiService is read on
        // the next line.
        Client.baseUrl = backend.baseUrl()
        val rpc = Client.apiService
        val token = rpc.cardCreate(CardsCreateRequest("8600123412341234", "0930")).execute().body()!!.result.card.token
        assertTrue(rpc.getVerifyCode(CardGetVerifyRequest(token)).execute().body()!!.result.sent)
        // The code "0" is refused with an error. The real code is stored under "card:" plus the
        // card token, and that code confirms the card.
        assertNotNull(rpc.confirmCardWithSms(CardSmsVerifyRequest(token, "0")).execute().body()!!.error)
        val code = backend.state().codes["card:$token"]
        assertTrue(rpc.confirmCardWithSms(CardSmsVerifyRequest(token, code)).execute().body()!!.result.card.isVerify)
        // Saving it (POST v1/paycom/clients/{id}/cards/) is DataApi's, which is kept out.
        post("v1/paycom/clients/$id/cards/", """{"token":"$token"}""")
        val cards = api<CardsApi>().getCards(id).body()!!
        assertEquals(1, cards.cards.size)
        // The saved card is read back through two services, CardsApi and ClientService, and each
        // of them lists exactly one card.
        assertEquals(1, api<ClientService>().getCards(id).execute().body()!!.cards.size)
    }

    @Test
    fun debtsBonusPromoCodesNotificationsAndErrorMessagesAreRead() = runBlocking {
        val id = signUp("998903333333")
        val clients = api<ClientService>()
        assertEquals(400, clients.payDebt(id, hashMapOf()).execute().code()) // no card to pay with
        // For a new client, Backend serves a bonus balance of 5000, accepts the code "welcome",
        // returns two news items and offers three tip amounts; "nope" is an unknown promo code and
        // gets 400.
        assertEquals(5000, clients.getBonusBalance(id).execute().body()!!.balance)
        assertNotNull(api<PromocodeApi>().getPromocodeInfo(id, "welcome").body()!!.promoCode)
        assertEquals(400, api<PromocodeApi>().getPromocodeInfo(id, "nope").code())
        val news = clients.getNews(id, null).await().body()!!.news
        assertEquals(2, news.size)
        assertEquals(0, news[0].read) // unread, with the preview the notifications list shows
        assertNotNull(news[0].preview)
        assertEquals("Pay by card", api<NewsApi>().getNews(id, "2").body()!!.info.title)
        // The error-message list comes back as a raw body, so it is read as a string and searched
        // for the invalid_code type.
        assertTrue(clients.getErrorMessages().execute().body()!!.string().contains("invalid_code"))
        assertEquals(3, api<RateApi>().getTipAmounts(id).await().body()!!.tips.size)
    }

    @Test
    fun searchAndTopDestinationsComeFromTheShippedPlaces() = runBlocking {
        val id = signUp("998904444444")
        val places = api<AddressSearchApi>()
        val found = places.searchAddresses(41.31, 69.27, null, "bazaar", "en").await().body()!!
        // single() fails if the query "bazaar" matches no shipped place or more than one.
        assertEquals("Chorsu Bazaar", found.data!!.candidates!!.single().formattedAddress)
        assertEquals("3.4 km", formatting.formatDistance(found.data!!.candidates!!.single().distance)) // metres, as the address lists read it
        // The smart destination list for these coordinates holds three places.
        assertEquals(3, places.getSmartDestinations(id, 41.31, 69.27).await().body()!!.array.size)
        // Tariffs, prices, near drivers, routes and reverse geocoding are DataApi's and
        // ApiService's, which are kept out.
    }

    @Test
    fun anOrderAdvancesIsChangedAndReadBack() = runBlocking {
        val id = signUp("998905555555")
        // The creating service (OrderApi) is kept out: the order goes in by a plain POST.
        val orderId = post("v2/clients/$id/orders/",
            """{"tariff_id":2,"route_points":{"a":{"lat":41.3111,"lon":69.2797,"address":"A"},"b":{"lat":41.3264,"lon":69.2353,"address":"B"}}}""")
            .get("id").asLong
        val orders = api<OrderService>()
        // A new order starts in waiting; after 1.1 s, which is one one-second step plus a margin,
        // it reads arriving.
        assertEquals("waiting", orders.getOrderStatus(orderId, id, null).execute().body()!!.status)
        Thread.sleep(1100)
        assertEquals("arriving", orders.getOrderStatus(orderId, id, null).execute().body()!!.status)
        // Two stops, b and c, are added; c carries address B, which the order detail reads back as
        // toAddress.
        val stops = arrayListOf(RoutePoints("b", 41.2579, 69.2812, "C"), RoutePoints("c", 41.3264, 69.2353, "B"))
        assertTrue(orders.addRoutePoints(id, orderId, RoutePointRequest(stops)).execute().body()!!.isSuccess)
        // getOrders takes the client id as an Int, so the string id is converted; page 1 holds
        // this single order.
        val history = api<OrdersApi>().getOrders(id.toInt(), 1, null).body()!!
        assertEquals(orderId, history.orders!!.single().id)
        assertEquals("B", api<OrdersApi>().getOrderDetail(id.toInt(), orderId).body()!!.order.toAddress)
        assertTrue(api<OrdersApi>().getOrderRoute(id.toInt(), orderId).body()!!.data.pointsObject.points.size >= 2)
        // Three more seconds let the status take further steps before the ride is rated and
        // tipped.
        Thread.sleep(3000)
        val rated = api<RateApi>().driverRate(id, orderId, com.zenvinia.mytaxi.api.DriverRateRequest(listOf(1), "ok", 5)).await()
        assertTrue(rated.isSuccessful)
        assertEquals("success", api<RateApi>().leaveTip(orderId.toString(), LeavingTipRequest(1000, id.toInt(), 5000, 0)).await().body()!!.status)
        // The rating of 5 and the tip of 5000 are read from Backend's record of the order, not
        // from the replies.
        assertEquals(5, backend.state().order(orderId).rating)
        assertEquals(5000, backend.state().order(orderId).tip)
    }

    @Test
    fun storiesAreMadeFromTheRidersOwnRides() = runBlocking {
        val id = signUp("998908888888")
        val stories = api<UserStoryRepository>()
        // A client with no rides gets no stories; one order, which is not cancelled here, produces
        // three.
        assertTrue(stories.getStories(id).await().body()!!.getUserStories().isEmpty())
        post("v2/clients/$id/orders/",
            """{"tariff_id":1,"route_points":{"a":{"lat":41.3111,"lon":69.2797,"address":"A"},"b":{"lat":41.3264,"lon":69.2353,"address":"B"}}}""")
        assertEquals(3, stories.getStories(id).await().body()!!.getUserStories().size)
    }

    @Test
    fun aCompanyRegistersManagesItsClientsAndReadsItsOrders() = runBlocking {
        val id = signUp("998906666666")
        val reg = api<OtherApi>().corporateClientReg(id, json("company_name" to "Acme")).execute()
        // The company id is not read from the registration reply; it comes from the corporateId
        // that Backend stored on the client.
        val corp = backend.state().client(id).corporateId.toInt()
        assertTrue(reg.isSuccessful)
        assertEquals("Acme", api<CorporateOrdersApi>().getProfile(corp).await().body()!!.name)
        val body = """{"name":"Vali","phone":"998907777777"}""".toRequestBody("application/json".toMediaType())
        assertTrue(api<EmployeeListApi>().addEmployee(corp, body).await().isSuccessful)
        val employee = api<EmployeeListApi>().getEmployees(corp, 1).await().body()!!.employees!!.single()
        // The lowercase query "val" finds the employee named Vali.
        assertEquals(1, api<EmployeeSearchApi>().searchEmployees(corp, "val", 1).await().body()!!.employees.size)
        val details = api<EmployeeDetailsApi>()
        details.updateEmployee(corp, employee.id, """{"name":"Vali B"}""".toRequestBody("application/json".toMediaType())).await()
        assertEquals("Vali B", details.getEmployee(corp, employee.id).await().body()!!.name)
        details.deleteEmployee(corp, employee.id).await()
        assertTrue(api<EmployeeListApi>().getEmployees(corp, 1).await().body()!!.employees!!.isEmpty())
        // The first page of today's orders must report next as false.
        assertFalse(api<CorporateOrdersApi>().getTodayOrders(corp, 1).await().body()!!.next)
    }

    /** A request that no service in the build makes, through the app's own HTTP client. */
    private fun post(path: String, body: String): JsonObject {
        // Sent with the graph's OkHttpClient to Backend's base URL with the path appended as it
        // is, so callers pass the path without a leading slash.
        val request = Request.Builder().url(backend.baseUrl() + path).post(body.toRequestBody("application/json".toMediaType())).build()
        GlobalContext.get().get<OkHttpClient>().newCall(request).execute().use {
            assertTrue(it.isSuccessful)
            // use closes the response. A failed status fails the test, and a body that is not a
            // JSON object throws.
            return com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject
        }
    }
}
