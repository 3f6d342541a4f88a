/*
 * Types an MVIKotlin store taking ChooseCountryIntent, exposing ChooseCountryState and emitting
 * ChooseCountryLabel.
 */
package app.chooseCountry;

import com.arkivanov.mvikotlin.core.store.Store;

import countrycontract.ChooseCountryIntent;
import countrycontract.ChooseCountryLabel;

public interface ChooseCountryStore extends Store<ChooseCountryIntent, ChooseCountryState, ChooseCountryLabel> {
}
