/*
 * Exercises the corporate employee screens against a local HTTP backend. Each test first creates a
 * client and a company through the backend's own endpoints and seeds employees with raw POSTs. It
 * then starts Koin with the shared, network and corporate modules, points the app's endpoint
 * preference at the backend, stores the company id and marks the device as online before adding
 * the fragment. Network results come back asynchronously, so the assertions are preceded by
 * polling loops that drain the main looper until a row count or view state appears, or about three
 * seconds of sleeps pass. stop() tears down Koin and the backend after each test.
 */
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

    /**
     * JUnit creates a new instance for each test method, so every test gets its own backend.
     */
    private val backend = Backend.start(0)

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    /**
     * Sends a JSON POST straight to the backend, outside the app's network stack, and returns the
     * response body as text. For an error status, HttpURLConnection throws when inputStream is
     * read, so a failed setup step fails the test at this call.
     */
    private fun post(path: String, body: String): String {
        val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.reader().use { it.readText() }
    }

    private fun company(): Int {
        // The first element of signUp's result is used as the client id in the path.
        val clientId = Sessions.signUp(backend, "+998907770088")[0]
        return JsonParser.parseString(post("v1/clients/$clientId/corp-client-register", """{"company_name":"Acme"}"""))
            .asJsonObject["corp_id"].asInt
    }

    /** Opens the employees screen of [corpId], which the start says has [count] employees. */
    private fun open(corpId: Int, count: Int): EmployeeFragment =
        show(corpId) { EmployeeFragment().apply { arguments = CorporateMainToEmployeeAction(count).arguments } }

    /** Starts the corporate module against the backend for [corpId] and shows the fragment [make] builds. */
    private fun <F : androidx.fragment.app.Fragment> show(corpId: Int, make: () -> F): F {
        val context = RuntimeEnvironment.getApplication()
        val koin = startKoin {
            androidContext(context)
            modules(Shared.sharedModule, CoreNetwork.coreNetworkModule, Corporate.module)
        }.koin
        // Set before the fragment is shown, which is when its requests begin.
        koin.get<AppPreferences>().environmentEndpoint = backend.baseUrl()
        koin.get<CorporateCompanyPreferences>().corporateCompanyId = corpId
        // The device is online.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // A capability set that holds only INTERNET is attached to the active network, so
        // connectivity checks see the device as online.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = make()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Polls up to 300 times, 10 ms apart, until the adapter holds at least the given number of
     * rows; a missing adapter counts as zero. return@repeat only ends the current round, so once
     * the count is reached the remaining rounds still drain the looper but skip the sleep. On
     * time-out it returns silently, and the assertions that follow report the failure.
     */
    private fun RecyclerView.waitForRows(rows: Int) = repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if ((adapter?.itemCount ?: 0) >= rows) return@repeat
        Thread.sleep(10)
    }

    @Test
    fun theCompanysEmployeesAreListed() {
        val corpId = company()
        post("v1/corporates/$corpId/clients", """{"name":"Vali","phone":"998907777777"}""")
        post("v1/corporates/$corpId/clients", """{"name":"Gani","phone":"998907777778"}""")
        // The count passed in is only what the start arguments claim; the rows themselves come
        // from the backend.
        val fragment = open(corpId, 2)

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvEmployee)
        list.waitForRows(2)

        assertEquals(2, list.adapter!!.itemCount)
        // The count label shows the number as text.
        assertEquals("2", fragment.requireView().findViewById<TextView>(R.id.tvEmployeeCount).text.toString())
    }

    @Test
    fun anEmployeeAddedOnTheSheetJoinsTheList() {
        val corpId = company()
        // With no employees the add sheet opens by itself.
        val fragment = open(corpId, 0)
        // One drain lets the sheet's show transaction run, so the sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag("add_employee_bottom_sheet") as AddEmployeeBottomSheetFragment
        // The second input takes the phone and the first takes the amount; both are typed before
        // the sheet's root is tapped to submit.
        sheet.binding.secondInput.setText("998901234567")
        sheet.binding.firstInput.setText("50000")
        // Drained so the effects of the typed text are applied before the tap.
        shadowOf(Looper.getMainLooper()).idle()
        sheet.binding.frameRoot.performClick()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvEmployee)
        list.waitForRows(1)

        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("1", fragment.requireView().findViewById<TextView>(R.id.tvEmployeeCount).text.toString())
    }

    @Test
    fun searchingByNameKeepsTheMatchingEmployees() {
        val corpId = company()
        post("v1/corporates/$corpId/clients", """{"name":"Vali","phone":"998907777777"}""")
        post("v1/corporates/$corpId/clients", """{"name":"Gani","phone":"998907777778"}""")
        // The search screen is shown instead of the list screen, through the same Koin setup.
        val fragment = show(corpId) { SearchEmployeeFragment() }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvEmployee)
        list.waitForRows(2)

        // The query is lowercase and only one seeded name contains these letters when case is
        // ignored, so a single row means the match ignores case.
        fragment.binding.edtSearch.setText("gan")
        // Same polling as waitForRows, but for an exact count of one, since the list shrinks.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter?.itemCount == 1) return@repeat
            Thread.sleep(10)
        }

        assertEquals(1, list.adapter!!.itemCount)
        // A non-empty query shows the clear button.
        assertEquals(android.view.View.VISIBLE, fragment.binding.clearButton.visibility)
    }

    /** Taps the first row and waits for its info sheet to load the employee's details. */
    private fun openInfo(fragment: EmployeeFragment, list: RecyclerView): ShowEmployeeInfoFragment {
        // The list is measured and laid out by hand so that a view holder exists for position 0; a
        // RecyclerView that has not been laid out has no bound rows to find.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        // Tapping a row opens the info sheet as a child fragment of the list screen, under a fixed
        // tag.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag("show_employee_info_fragment") as ShowEmployeeInfoFragment
        // The phone number view turning visible is taken as the sign that the details arrived; on
        // time-out the sheet is returned anyway.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (sheet.view?.findViewById<android.view.View>(R.id.tvEmployeePhoneNumber)?.visibility == android.view.View.VISIBLE) return@repeat
            Thread.sleep(10)
        }
        return sheet
    }

    /** The texts of the snackbars shown over [root]. */
    private fun snackbars(root: android.view.View): List<String> =
        if (root is com.google.android.material.snackbar.Snackbar.SnackbarLayout)
            /**
             * Walks the view tree depth first. A SnackbarLayout yields its message text and is not
             * searched further, other view groups return their children's results, and plain views
             * contribute nothing.
             */
            listOf(root.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        else (root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { snackbars(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun theInfoSheetOpensWithoutADeletedMessage() {
        val corpId = company()
        post("v1/corporates/$corpId/clients", """{"name":"Vali","phone":"998907777777"}""")
        val fragment = open(corpId, 1)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvEmployee)
        list.waitForRows(1)
        val sheet = openInfo(fragment, list)

        // The sheet is a dialog, so its snackbars live under the dialog window's decor view, not
        // under the fragment's; after a normal open there should be none.
        assertEquals(emptyList<String>(), snackbars(sheet.dialog!!.window!!.decorView))
    }

    @Test
    fun anEmployeeDeletedFromTheInfoSheetLeavesTheList() {
        val corpId = company()
        post("v1/corporates/$corpId/clients", """{"name":"Vali","phone":"998907777777"}""")
        post("v1/corporates/$corpId/clients", """{"name":"Gani","phone":"998907777778"}""")
        val fragment = open(corpId, 2)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvEmployee)
        list.waitForRows(2)
        val sheet = openInfo(fragment, list)
        // Delete asks for confirmation in an AlertDialog; the latest dialog Robolectric saw is
        // that one, and its positive button confirms.
        sheet.requireView().findViewById<android.view.View>(R.id.deleteEmployee).performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the list to drop from two rows to one.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter?.itemCount == 1) return@repeat
            Thread.sleep(10)
        }

        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("1", fragment.requireView().findViewById<TextView>(R.id.tvEmployeeCount).text.toString())
    }

    @Test
    fun editBeforeTheDetailsLoadOpensNoSheet() {
        val corpId = company()
        // The id from the creation response is kept so the employee can be deleted behind the
        // screen's back.
        val id = JsonParser.parseString(post("v1/corporates/$corpId/clients", """{"name":"Vali","phone":"998907777777"}"""))
            .asJsonObject["id"].asLong
        val fragment = open(corpId, 1)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvEmployee)
        list.waitForRows(1)
        // Removed meanwhile, so the sheet's details never load.
        (URL(backend.baseUrl() + "v1/corporates/$corpId/clients/$id").openConnection() as HttpURLConnection)
            .apply { requestMethod = "DELETE" }.responseCode
        // The DELETE above goes out when its responseCode is read. Because the details never
        // become visible, openInfo waits out its full time here.
        val info = openInfo(fragment, list)
        info.requireView().findViewById<android.view.View>(R.id.editEmployee).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The edit sheet would be added to the info sheet's parent manager under this tag; with no
        // details loaded, none is there.
        assertEquals(null, info.parentFragmentManager.findFragmentByTag("edit_employee_info_fragment"))
    }

    @Test
    fun aLimitEditedOnTheEditSheetIsSavedAndShown() {
        val corpId = company()
        post("v1/corporates/$corpId/clients", """{"name":"Vali","phone":"998907777777"}""")
        val fragment = open(corpId, 1)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvEmployee)
        list.waitForRows(1)
        val info = openInfo(fragment, list)
        info.requireView().findViewById<android.view.View>(R.id.editEmployee).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The edit sheet comes from another package and is found in the info sheet's parent
        // fragment manager.
        val edit = info.parentFragmentManager.findFragmentByTag("edit_employee_info_fragment") as corporate.employee.EditEmployeeBottomSheet
        // The sheet's views lie top to bottom: back and title, amount, limit switch, repeat choices, Submit.
        with(edit.binding) {
            // The sorted, deduplicated tops equal the list only if each view sits strictly below
            // the one before it.
            val tops = listOf(imgBack, edtAmount, editLimitSwitcher, rgRepeatability, btnSumbit).map { it.top }
            assertEquals(tops.sorted().distinct(), tops)
        }
        edit.binding.edtAmount.setText("30000")
        // The monthly choice is what the info sheet should show once the submit's round trip
        // finishes.
        edit.binding.rgRepeatability.check(R.id.radio_monthly)
        edit.binding.btnSumbit.performClick()
        val repeatability = info.requireView().findViewById<TextView>(R.id.tvEmployeeRepeatability)
        // Polls until the info sheet's repeatability text matches the monthly string from
        // resources.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (repeatability.text.toString() == info.getString(R.string.monthly)) return@repeat
            Thread.sleep(10)
        }

        assertEquals(info.getString(R.string.monthly), repeatability.text.toString())
    }
}
