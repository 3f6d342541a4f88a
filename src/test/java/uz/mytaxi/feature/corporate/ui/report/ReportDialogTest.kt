/*
 * Checks that the report sheet turns the company's creation date and today into a download
 * request, and handles a failed download. The company id, token and endpoint come from preferences
 * set in Koin. The creation date comes from the sheet's arguments. Tapping the second button
 * disables it and queues one request in Robolectric's DownloadManager shadow. Marking that request
 * failed must re-enable the button and show a toast.
 */
package uz.mytaxi.feature.corporate.ui.report

import android.app.Application
import android.app.DownloadManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.zenvinia.mytaxi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import org.robolectric.shadows.ShadowToast
import preferences.AppPreferences
import preferences.CorporateCompanyPreferences
import uz.mytaxi.core.network.di.CoreNetwork
import uz.mytaxi.feature.corporate.di.Corporate
import uz.mytaxi.shared.di.Shared

/** The corporate report sheet downloads the company's report for the period, from its creation date to today. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportDialogTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun downloadHandsThePeriodsReportToTheDownloadManager() {
        val context = RuntimeEnvironment.getApplication()
        val koin = startKoin {
            androidContext(context)
            modules(Shared.sharedModule, CoreNetwork.coreNetworkModule, Corporate.module)
        }.koin
        // Robolectric's DownloadManager shadow only records requests, so this address only needs
        // to appear in the queued URI.
        koin.get<AppPreferences>().environmentEndpoint = "http://127.0.0.1:9/"
        // The token comes back below as the request's "Bearer token-1" Authorization header.
        koin.get<AppPreferences>().userToken = "token-1"
        koin.get<CorporateCompanyPreferences>().corporateCompanyId = 7
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // The creation date is passed as yyyy-MM-dd and is expected in the first field as
        // dd.MM.yyyy.
        val sheet = ReportDialog().apply { arguments = bundleOf("createdDate" to "2026-01-01") }
        sheet.show(activity.supportFragmentManager, "report")
        // Idling runs the show transaction, so the sheet's binding exists below.
        shadowOf(Looper.getMainLooper()).idle()
        val binding = sheet.binding!!
        assertEquals("01.01.2026", binding.firstInput.text.toString())

        binding.secondButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!binding.secondButton.isEnabled)
        val downloads = shadowOf(context.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        // Rebuilds the URL's to parameter from the second field: splitting dd.MM.yyyy on dots,
        // reversing and joining with dashes gives yyyy-MM-dd.
        val to = binding.secondInput.text.toString().split(".").reversed().joinToString("-")
        assertEquals("http://127.0.0.1:9/v1/corporates/7/report?from=2026-01-01&to=$to", request.uri.toString())
        // single throws unless exactly one Authorization header was added.
        assertEquals("Bearer token-1", request.requestHeaders.single { it.first == "Authorization" }.second)

        // A download that fails ends the polling: the sheet says so and offers the button again.
        request.status = DownloadManager.STATUS_FAILED
        // Polls for up to 5 000 ms in 20 ms steps, idling the main looper so the sheet's status
        // checks run.
        val deadline = System.currentTimeMillis() + 5_000
        while (!binding.secondButton.isEnabled && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(binding.secondButton.isEnabled)
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast())
    }
}
