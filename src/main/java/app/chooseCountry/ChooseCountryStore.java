package app.chooseCountry;

import a5.Store;

import chooseCountryStore.ChooseCountryIntent;
import chooseCountryStore.ChooseCountryLabel;

/**
 * Binds the store type to ChooseCountryIntent, ChooseCountryState and ChooseCountryLabel.
 */
public interface ChooseCountryStore extends Store<ChooseCountryIntent, ChooseCountryState, ChooseCountryLabel> {
}
