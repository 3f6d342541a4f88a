/*
 * Checks how the location repository turns the device's last fix into a Result or a nullable
 * position. A proxy FusedLocationProviderClient answers getLastLocation with a prepared Task and
 * throws for any other method. The repository call starts undispatched on the unconfined
 * dispatcher, so it runs on the test thread up to its first suspension. The main looper is then
 * idled to deliver any Task callbacks posted there, and only then is the result awaited.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.data.repository

import android.app.Application
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uz.mytaxi.core.model.Position

/** The order screen starts from the device's last fix: a fix becomes the position, anything else a failure. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationRepositoryImplTest {

    /**
     * Wraps one prepared Task in a client, runs getLastLocation against it and returns the Result
     * it produced.
     */
    private fun lastLocation(task: Task<Location>): Result<Position> {
        val client = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)
        ) { _, method, _ ->
            if (method.name == "getLastLocation") task else throw UnsupportedOperationException(method.name)
        } as FusedLocationProviderClient
        val answer = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            LocationRepositoryImpl(client).getLastLocation()
        }
        // Idled before awaiting, so callbacks bound to the main thread have already run when
        // runBlocking waits.
        shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { answer.await() }
    }

    @Test
    fun lastFixBecomesThePosition() {
        val fix = Location("gps").apply {
            latitude = 41.311
            longitude = 69.279
        }

        val result = lastLocation(Tasks.forResult(fix))

        assertEquals(Position(41.311, 69.279), result.getOrThrow())
    }

    @Test
    fun noCachedFixOrAFailedLookupIsAFailure() {
        // A Task completed with null is how the client answers when it has no cached fix, and it
        // must still become a failure rather than a Position.
        assertTrue(lastLocation(Tasks.forResult(null)).isFailure)

        val error = IllegalStateException("location off")
        // assertSame: the lookup's own exception comes back as it was, not wrapped.
        assertSame(error, lastLocation(Tasks.forException(error)).exceptionOrNull())
    }

    @Test
    fun aFailedLookupGivesNoLastKnownPositionInsteadOfWaitingForever() {
        val client = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)
        ) { _, method, _ ->
            if (method.name == "getLastLocation") Tasks.forException<Location>(IllegalStateException("location off"))
            else throw UnsupportedOperationException(method.name)
        } as FusedLocationProviderClient
        val answer = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            LocationRepositoryImpl(client).getLastKnownLocation()
        }
        shadowOf(Looper.getMainLooper()).idle()

        // Had the repository kept waiting on the failed Task, the deferred would still be active
        // after the looper was idled.
        assertTrue("the caller still waits", answer.isCompleted)
        // A failed lookup gives null, not an exception.
        assertNull(runBlocking { answer.await() })
    }
}
