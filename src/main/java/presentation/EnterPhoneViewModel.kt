package presentation

import androidx.lifecycle.ViewModel
import app.phone.PhoneNumberStore
import kotlinx.coroutines.flow.MutableStateFlow
import phonenumber.PhoneNumberRouter

/**
 * Keeps the sign-up phone store across configuration changes; the screen sends its events to it
 * and leaves through the router.
 */
class EnterPhoneViewModel(
    val input: PhoneNumberStore,
    val header: PhoneNumberRouter,
) : ViewModel() {

    /** True once the number turned out not to be an Uzbek one: the screen then registers with the user's location. */
    val isUserRegistered = MutableStateFlow(false)

    override fun onCleared() {
        input.dispose()
    }
}
