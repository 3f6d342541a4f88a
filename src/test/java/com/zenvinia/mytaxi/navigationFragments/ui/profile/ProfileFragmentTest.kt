/*
 * Exercises the profile fragment hosted in a bare Robolectric activity, with the app graph wired
 * to a local backend and a given session. open starts that graph, adds the fragment with mode
 * false and waits until the fragment holds a user. The tests then drive its views in one of two
 * ways. Either they poll the backend's profile endpoint over OkHttp until the saved edits appear,
 * or they feed a picked image back through the activity result registry. waitFor drains the main
 * looper between checks and gives up after five seconds.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.profile

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import backend.AppGraph
import backend.Backend
import backend.Sessions
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenvinia.mytaxi.R
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The profile screen: a picked photo waits for the save button, which sends the edits to the rider's client id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileFragmentTest {
    private val backend = Backend.start(0)

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    /**
     * Returns the activity along with the fragment so a test can reach the activity's result
     * registry. session is used as given: element 0 is the client id and element 1 the token.
     */
    private fun open(session: Array<String>): Pair<AppCompatActivity, ProfileFragment> {
        AppGraph.start(backend, session)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ProfileFragment().apply { arguments = bundleOf("mode" to false) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Tests begin only once the fragment holds a user, so the views they edit already reflect
        // the loaded profile.
        waitFor { fragment.userLiveData.value != null }
        return activity to fragment
    }

    @Test
    fun saveSendsTheNameAndThePhotoForTheStoredClient() {
        val session = Sessions.signUp(backend, "998901112266")
        // The stand-in also finds a client by a live session token, so the stored token is one it
        // does not hold: the edits must go by the stored client id.
        val (_, fragment) = open(arrayOf(session[0], "an-older-token"))
        val view = fragment.requireView()
        view.findViewById<EditText>(R.id.nameInput).setText("Aziz")
        view.findViewById<EditText>(R.id.lastNameInput).setText("Karimov")
        // Sets the photo directly instead of going through the picker; the file holds 64 bytes
        // with values 0 to 63.
        fragment.photoFile = File.createTempFile("avatar", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }

        view.findViewById<View>(R.id.fab).performClick()

        // first_name is compared as its JSON text, quotes included, so only the string value
        // matches. A non-null avatar_link shows that the photo was sent along with the name.
        waitFor { profile(session[0]).let { !it.get("avatar_link").isJsonNull && it.get("first_name").toString() == "\"Aziz\"" } }
    }

    @Test
    fun aPickedImageBecomesThePhotoToSave() {
        val (activity, fragment) = open(Sessions.signUp(backend, "998901112277"))
        val picked = File.createTempFile("picked", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }

        fragment.requireView().findViewById<View>(R.id.profileImage).performClick()
        // The shadow records the activity started for a result by the click, which gives the
        // request code to answer with.
        val request = shadowOf(activity).nextStartedActivityForResult
        // Dispatching through the registry with that request code delivers the result as if the
        // picker had returned the file's URI.
        activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Intent.ACTION_PICK, request.intent.action)
        // photoFile must hold the same bytes as the picked file.
        assertArrayEquals(picked.readBytes(), fragment.photoFile!!.readBytes())
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.fab).visibility)
    }

    /**
     * Reads the client's profile straight from the backend with its own HTTP client; use closes
     * the response.
     */
    private fun profile(clientId: String): JsonObject = OkHttpClient().newCall(
        Request.Builder().url(backend.baseUrl() + "v1/clients/$clientId/profile").build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    private fun waitFor(condition: () -> Boolean) {
        // The deadline is 5000 ms from now. A condition that is already true returns at once;
        // otherwise check throws "timed out" on the first pass after the deadline.
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
