package contract

import app.chooseCountry.ChooseCountryState
import com.arkivanov.mvikotlin.core.view.MviView
import countrycontract.ChooseCountryIntent

/** The choose-country screen as the store sees it: it renders the state and sends the user's intents. */
interface ChooseCountryView : MviView<ChooseCountryState, ChooseCountryIntent>
