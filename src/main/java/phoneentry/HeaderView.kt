package phoneentry

import app.phone.PhoneNumberState
import app.registration.RegisterEvent
import com.arkivanov.mvikotlin.core.view.MviView

/** The sign-up phone screen as its store sees it: it renders PhoneNumberState and emits RegisterEvent. */
interface HeaderView : MviView<PhoneNumberState, RegisterEvent>
