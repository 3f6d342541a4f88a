/*
 * MVIKotlin reducer that folds each FormEvent into a new PhoneNumberState, replacing only the
 * field that event carries and keeping the rest through PhoneNumberState.copy$default. A
 * registration error leaves the state as it is, and any other unhandled event type raises
 * NoWhenBranchMatchedException.
 */
package app.phone;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

import app.registration.FormEvent;

import com.arkivanov.mvikotlin.core.store.Reducer;


public final class PhoneNumberReducer implements Reducer {
	@Override
	public final Object reduce(Object state, Object message) {
		PhoneNumberState phoneNumberState = (PhoneNumberState) state;
		FormEvent formEvent = (FormEvent) message;
		Intrinsics.checkNotNullParameter(phoneNumberState, "<this>");
		boolean isTextChange = formEvent instanceof FormEvent.PhoneNumberTextChanged;
		CountryState countryState = null;
		NextButtonState nextButtonState = null;
		String text = null;
		boolean isHintVisible = false;
		// bits of the fields kept from the current state
		int mask;
		if (isTextChange) {
			text = ((FormEvent.PhoneNumberTextChanged) formEvent).text;
			// 11 = 1+2+8 keeps the button, country and hint, so only phoneNumber takes the new
			// text.
			mask = 11;
		} else if (formEvent instanceof FormEvent.CountryChanged) {
			countryState = ((FormEvent.CountryChanged) formEvent).countryState;
			// 13 = 1+4+8 keeps the button, number and hint, so only the country is replaced.
			mask = 13;
		} else if (formEvent instanceof FormEvent.RegistrationErrorOccurred) {
			// Returns the same instance rather than a copy.
			return phoneNumberState;
		} else {
			if (formEvent instanceof FormEvent.NextButtonChanged) {
				nextButtonState = ((FormEvent.NextButtonChanged) formEvent).nextButtonState;
				// 14 = 2+4+8 replaces only the button state.
				mask = 14;
			} else {
				if (!(formEvent instanceof FormEvent.HintVisibilityChanged)) {
					throw new NoWhenBranchMatchedException();
				}
				isHintVisible = ((FormEvent.HintVisibilityChanged) formEvent).isVisible;
				// 7 = 1+2+4 replaces only the hint visibility.
				mask = 7;
			}
		}
		return PhoneNumberState.copy$default(phoneNumberState, nextButtonState, countryState, text, isHintVisible,
				mask);
	}
}
