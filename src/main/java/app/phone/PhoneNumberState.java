/*
 * Immutable screen state for phone number entry: next-button state, selected country, typed number
 * and whether the hint shows. PhoneNumberReducer derives each new state through copy$default,
 * whose mask picks which fields come from the old state. equals and hashCode cover all four
 * fields, so states with identical content compare equal.
 */
package app.phone;

import kotlin.jvm.internal.Intrinsics;



public final class PhoneNumberState {
	public final NextButtonState nextButtonState;
	public final CountryState countryState;
	public final String phoneNumber;
	public final boolean isHintVisible;

	public PhoneNumberState() {
		this(0);
	}

	public PhoneNumberState(int i) {
		// The default is a disabled button, the default country, that country's code "+998"
		// pre-filled as the number, and the hint visible; the int is unused.
		this(new NextButtonState(false, 0, 0, 15), new CountryState(0), new CountryState(0).countryCode, true);
	}

	public PhoneNumberState(NextButtonState nextButtonState, CountryState countryState, String phoneNumber,
							boolean isHintVisible) {
		Intrinsics.checkNotNullParameter(nextButtonState, "nextButtonState");
		Intrinsics.checkNotNullParameter(countryState, "countryState");
		Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
		this.nextButtonState = nextButtonState;
		this.countryState = countryState;
		this.phoneNumber = phoneNumber;
		this.isHintVisible = isHintVisible;
	}

	// Each set bit in mask keeps the current value of that field instead of the argument.
	public static PhoneNumberState copy$default(PhoneNumberState phoneNumberState,
												NextButtonState nextButtonState, CountryState countryState,
												String phoneNumber, boolean isHintVisible, int mask) {
		// Example: mask 11 sets bits 1, 2 and 8, so the button, country and hint come from the old
		// state and only phoneNumber comes from the argument.
		if ((mask & 1) != 0) {
			nextButtonState = phoneNumberState.nextButtonState;
		}
		if ((mask & 2) != 0) {
			countryState = phoneNumberState.countryState;
		}
		if ((mask & 4) != 0) {
			phoneNumber = phoneNumberState.phoneNumber;
		}
		if ((mask & 8) != 0) {
			isHintVisible = phoneNumberState.isHintVisible;
		}
		phoneNumberState.getClass();
		// The checks run after the mask has been applied, so a null argument passes when its bit
		// takes the old value instead.
		Intrinsics.checkNotNullParameter(nextButtonState, "nextButtonState");
		Intrinsics.checkNotNullParameter(countryState, "countryState");
		Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
		return new PhoneNumberState(nextButtonState, countryState, phoneNumber, isHintVisible);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PhoneNumberState)) {
			return false;
		}
		PhoneNumberState phoneNumberState = (PhoneNumberState) obj;
		if (!Intrinsics.areEqual(this.nextButtonState, phoneNumberState.nextButtonState)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.countryState, phoneNumberState.countryState)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.phoneNumber, phoneNumberState.phoneNumber)) {
			return false;
		}
		return this.isHintVisible == phoneNumberState.isHintVisible;
	}

	@Override
	public final int hashCode() {
		// Folds as ((nextButton*31 + country)*31 + phoneNumber)*31 + hint, with hint true counted
		// as 1 and false as 0.
		int result = (this.phoneNumber.hashCode() + (this.countryState.hashCode() + (this.nextButtonState.hashCode() * 31)) * 31) * 31;
		boolean hintVisible = this.isHintVisible;
		int hintHash = 1;
		if (!hintVisible) {
			hintHash = hintVisible ? 1 : 0;
		}
		return result + hintHash;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("PhoneNumberState(nextButtonState=");
		sb.append(this.nextButtonState);
		sb.append(", countryState=");
		sb.append(this.countryState);
		sb.append(", phoneNumber=");
		sb.append(this.phoneNumber);
		sb.append(", isHintVisible=");
		return sb.append(this.isHintVisible).append(')').toString();
	}
}
