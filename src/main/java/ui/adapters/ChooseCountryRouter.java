package ui.adapters;

/**
 * Where the country screen goes: on to the phone number with the picked country, or back.
 */
public interface ChooseCountryRouter {
    void openPhoneNumber(String countryCode, String flagName);

    void goBack();

    /** The country screen's name for openPhoneNumber. */
    default void selectCountry(String countryCode, String flagName) {
        openPhoneNumber(countryCode, flagName);
    }
}
