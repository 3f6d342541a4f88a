package uz.mytaxi.feature.di

import android.app.Application
import app.cardedit.EditCardStore
import app.chooseCountry.ChooseCountryStore
import app.payment.addcard.AddCardStore
import confirmcard2.ConfirmCardStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uz.mytaxi.core.model.payment.Confirmation
import uz.mytaxi.core.network.di.CoreNetwork
import uz.mytaxi.feature.auth.choose_country.di.ChooseCountry
import uz.mytaxi.feature.auth.enter_phone.di.EnterPhone
import uz.mytaxi.feature.auth.user_name.di.EnterName
import uz.mytaxi.feature.payment.add_card.di.AddCard
import uz.mytaxi.feature.payment.confirm_card.di.ConfirmCard
import uz.mytaxi.feature.payment.edit_card.di.EditCard
import uz.mytaxi.shared.di.Shared

/**
 * The stores of the country and card screens, as the modules App starts build them (the phone and
 * name ones need the app's error messages and database, which App's own modules provide).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpAndCardModulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theModulesBuildEachScreensStore() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Shared.module, CoreNetwork.module, EnterName.module, ChooseCountry.module, EnterPhone.module, AddCard.module, ConfirmCard.module, EditCard.module)
        }
        val koin = GlobalContext.get()

        val country = koin.get<ChooseCountryStore>()
        koin.get<AddCardStore>()
        koin.get<EditCardStore>()
        val confirm = koin.get<ConfirmCardStore> { parametersOf(Confirmation(60_000, "998901234567", "tok")) }

        // The card confirmation store starts from the confirmation it is given.
        assertEquals("tok", confirm.state.token)
        listOf(country, confirm).forEach { it.dispose() }
    }
}
