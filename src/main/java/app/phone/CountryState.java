/*
 * Immutable value holding a dialling code, an input mask hint and a flag name, compared and hashed
 * by all three fields. PhoneNumberState builds its default from this and copies its code as the
 * starting phone number.
 */
package app.phone;

import kotlin.jvm.internal.Intrinsics;



public final class CountryState {
	public final String countryCode;
	public final String hint;
	public final String flagName;

	public CountryState() {
		this(0);
	}

	public CountryState(int i) {
		// The int argument is ignored, so this and the no-argument constructor always give the
		// same defaults.
		this("+998", "(00) 000-00-00", "UZ");
	}

	public CountryState(String countryCode, String hint, String flagName) {
		// Rejects a null for any field by throwing before anything is assigned.
		Intrinsics.checkNotNullParameter(countryCode, "countryCode");
		Intrinsics.checkNotNullParameter(hint, "hint");
		Intrinsics.checkNotNullParameter(flagName, "flagName");
		this.countryCode = countryCode;
		this.hint = hint;
		this.flagName = flagName;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CountryState)) {
			return false;
		}
		CountryState countryState = (CountryState) obj;
		if (!Intrinsics.areEqual(this.countryCode, countryState.countryCode)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.hint, countryState.hint)) {
			return false;
		}
		return Intrinsics.areEqual(this.flagName, countryState.flagName);
	}

	@Override
	public final int hashCode() {
		// Folds as (countryCode*31 + hint)*31 + flagName, using the same fields equals compares,
		// so equal states hash alike.
		int result = (this.hint.hashCode() + this.countryCode.hashCode() * 31) * 31;
		String flagName = this.flagName;
		return result + flagName.hashCode();
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("CountryState(countryCode=");
		sb.append(this.countryCode);
		sb.append(", hint=");
		sb.append(this.hint);
		sb.append(", flagName=");
		return sb.append(this.flagName).append(')').toString();
	}
}
