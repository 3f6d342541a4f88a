package com.zenvinia.mytaxi.activity.dortatia

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.entity.SavedContactEntity
import backend.AppGraph
import backend.Backend
import backend.Sessions
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.model.DoorToDoorPrice
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uz.mytaxi.core.model.DeliverySenderDetails
import uz.mytaxi.core.model.Position
import uz.mytaxi.core.model.Tariff
import uz.mytaxi.feature.promocode.di.PromoCode
import java.net.HttpURLConnection
import java.net.URL

/** The door-to-door sheet shows the route's addresses and sends the filled form through the shared view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DoorToDoorDeliveryBottomSheetDialogTest {
    private val backend = Backend.start(0)

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    /**
     * Polls for up to 10 seconds, running posted main-thread work and sleeping between checks so
     * that background answers can arrive. It returns on timeout without failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theFormIsSentWithTheRidersNameForMeAndPlainPhoneNumbers() {
        // signUp returns the client id and the token. The profile is then given a first name with
        // a direct POST, so the sheet can load it as the rider's name.
        val session = Sessions.signUp(backend, "998901230001")
        (URL(backend.baseUrl() + "v1/clients/${session[0]}/profile").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"first_name":"Aziza Karimova"}""".toByteArray()) }
            inputStream.close()
        }
        AppGraph.start(backend, session)
        loadKoinModules(PromoCode.module)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val shared = activity.getViewModel<OrderSharedViewModel>()
        shared.selectedTariff.value = Tariff(id = 5, totalPrice = 15000f)
        shared.selectPoint(Point("Amir Temur 1", Position(41.31, 69.27)))
        shared.getDropoffPoints().value = arrayListOf(Point("Chilonzor 5", Position(41.28, 69.20)))
        // The sender is the rider's own contact, named with the me string and given a formatted
        // phone. The sent form is expected to carry the profile name instead, and the phone as
        // bare digits.
        shared.senderContact.value = SavedContactEntity(null, 0, activity.getString(R.string.me), "+998 90 123 00 01")
        shared.receiverContact.value = SavedContactEntity(null, 0, "Bobur", "+998 91 555 44 33")
        var sent: DeliverySenderDetails? = null
        DoorToDoorDeliveryBottomSheetDialog.callback = { sent = it }

        val sheet = DoorToDoorDeliveryBottomSheetDialog()
        sheet.show(activity.supportFragmentManager, "doorToDoor")
        activity.supportFragmentManager.executePendingTransactions()
        // The sheet's user name arrives from the backend. Waiting for it means the name used on
        // send is the profile one.
        idleUntil { sheet.currentUserName != null }
        assertEquals("Amir Temur 1", sheet.binding.fromAddressName.text.toString())
        assertEquals("Chilonzor 5", sheet.binding.toAddressName.text.toString())

        sheet.binding.etFlatNumber.setText("12")
        sheet.binding.etReceiverFlatNumber.setText("40")
        // With both flat numbers filled, the create button is enabled.
        assertTrue(sheet.binding.buttonCreateDelivery.isEnabled)
        sheet.binding.buttonCreateDelivery.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sender = sent!!.senderInfo!!
        assertEquals("Aziza Karimova", sender.senderName)
        assertEquals("998901230001", sender.phoneNumber)
        assertEquals("Amir Temur 1", sender.address)
        assertEquals("12", sender.apartment)
        assertEquals("Bobur", sent!!.receiverInfo!!.senderName)
        assertEquals("Chilonzor 5", sent!!.receiverInfo!!.address)
        // The same form is also stored in the shared model's deliverySenderDetails.
        assertEquals("40", shared.deliverySenderDetails.value!!.receiverInfo!!.apartment)
    }

    @Test
    fun theDoorToDoorSwitchPutsItsPriceForTheSelectedTariffOnTheSharedModel() {
        AppGraph.start(backend, Sessions.signUp(backend, "998901230002"))
        loadKoinModules(PromoCode.module)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val shared = activity.getViewModel<OrderSharedViewModel>()
        shared.selectedTariff.value = Tariff(id = 7, totalPrice = 20000f)
        // basePrice is set before show, so the sheet already has it when the switch is turned on.
        val sheet = DoorToDoorDeliveryBottomSheetDialog().apply { basePrice = 5000 }
        sheet.show(activity.supportFragmentManager, "doorToDoor")
        activity.supportFragmentManager.executePendingTransactions()

        sheet.binding.switchDelivery.isChecked = true
        shadowOf(Looper.getMainLooper()).idle()

        // The expected record is built from the base price 5000, the selected tariff's id 7 and
        // true.
        assertEquals(DoorToDoorPrice(5000, 7, true), shared.doorToDoorPrice.value)
        assertTrue(shared.isDoorToDoorSelected.value!!)
    }
}
