/*
 * Country events. The single variant, SetUpCountry, is an immutable value holding a country code
 * and a flag name, either of which may be null. Equality, hashing and toString all use both
 * fields.
 */
package app.registration;


import kotlin.jvm.internal.Intrinsics;
public interface CountryEvent {
    final class SetUpCountry implements CountryEvent {
        public final String countryCode;
        public final String flagName;

        public SetUpCountry(String countryCode, String flagName) {
            this.countryCode = countryCode;
            this.flagName = flagName;
        }

        @Override
        public String toString() {
            return "SetUpCountry(countryCode=" + countryCode + ", flagName=" + flagName + ')';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SetUpCountry)) {
                return false;
            }
            SetUpCountry other = (SetUpCountry) o;
            if (!Intrinsics.areEqual(countryCode, other.countryCode)) {
                return false;
            }
            return Intrinsics.areEqual(flagName, other.flagName);
        }

        @Override
        public int hashCode() {
            // Computes 31 * hash(countryCode) + hash(flagName), with a null field counting as 0,
            // so two nulls give 0.
            int result = (countryCode == null ? 0 : countryCode.hashCode()) * 31;
            return result + (flagName != null ? flagName.hashCode() : 0);
        }
    }
}
