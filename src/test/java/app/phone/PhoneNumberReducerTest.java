/*
 * Checks PhoneNumberReducer.reduce, which maps a state and a FormEvent to the next
 * PhoneNumberState. The first test chains four events and checks that each changes only its own
 * field, while the other fields stay the same objects. The second test shows that a registration
 * error returns the very same state instance.
 */
package app.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.registration.FormEvent;

import com.zenvinia.mytaxi.R;

import org.junit.Test;

/** The sign-up phone screen's reducer: each form event replaces exactly one field of the state. */
public class PhoneNumberReducerTest {

    private final PhoneNumberReducer reducer = new PhoneNumberReducer();

    @Test
    public void typingThenTurningTheButtonOnChangesOnlyThoseFields() {
        // A fresh state starts with the "+998" prefix as its number.
        PhoneNumberState start = new PhoneNumberState();
        assertEquals("+998", start.phoneNumber);

        // reduce returns a wider type, so each result is cast back to PhoneNumberState.
        PhoneNumberState typed = (PhoneNumberState) reducer.reduce(start,
                new FormEvent.PhoneNumberTextChanged("+998 90 123 45 67"));
        assertEquals("+998 90 123 45 67", typed.phoneNumber);
        // assertSame shows the untouched fields are carried over by reference, not rebuilt.
        assertSame(start.countryState, typed.countryState);
        assertSame(start.nextButtonState, typed.nextButtonState);
        // Typing does not hide the hint; only HintVisibilityChanged changes it, as the step below
        // shows.
        assertTrue(typed.isHintVisible);

        NextButtonState enabled = new NextButtonState(true, R.string.fill_in_the_field, R.font.lato_bold, 8);
        PhoneNumberState ready = (PhoneNumberState) reducer.reduce(typed, new FormEvent.NextButtonChanged(enabled));
        assertTrue(ready.nextButtonState.isEnabled);
        assertEquals("+998 90 123 45 67", ready.phoneNumber);

        PhoneNumberState hidden = (PhoneNumberState) reducer.reduce(ready, new FormEvent.HintVisibilityChanged(false));
        assertFalse(hidden.isHintVisible);
        // The button state set two events earlier is still the same object after the hint change.
        assertSame(enabled, hidden.nextButtonState);

        CountryState kz = new CountryState("+7", "(000) 000-00-00", "KZ");
        PhoneNumberState moved = (PhoneNumberState) reducer.reduce(hidden, new FormEvent.CountryChanged(kz));
        assertSame(kz, moved.countryState);
        // Changing the country leaves the typed number as it was, including its "+998" prefix.
        assertEquals("+998 90 123 45 67", moved.phoneNumber);
    }

    @Test
    public void aRegistrationErrorLeavesTheStateAsItIs() {
        PhoneNumberState start = new PhoneNumberState();
        // No field changes on this event, and the reducer returns its input itself rather than a
        // copy.
        assertSame(start, reducer.reduce(start, new FormEvent.RegistrationErrorOccurred("no network")));
    }
}
