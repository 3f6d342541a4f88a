/*
 * Immutable value for the name-entry screen: the typed name, the look of the next button, the
 * error text and whether clearing is enabled. Equality and hashing cover all four fields, so two
 * states built from the same values compare equal and hash equally.
 */
package selrivo;

import kotlin.jvm.internal.Intrinsics;

import com.zenvinia.mytaxi.R;


public final class EnterNameState {
    public EnterNameState(String name, NextButtonState nextButtonState, ErrorTextState errorTextState, boolean isClearEnabled) {
        // Every reference field is checked here, so hashCode can call hashCode on each field
        // without a null check.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(nextButtonState, "nextButtonState");
        Intrinsics.checkNotNullParameter(errorTextState, "errorTextState");
        this.name = name;
        this.nextButtonState = nextButtonState;
        this.errorTextState = errorTextState;
        this.isClearEnabled = isClearEnabled;
    }

    public EnterNameState() {
        this(0);
    }

    /**
     * Builds the starting state with a blank name, the disabled fill_in_the_field button, a hidden
     * empty error and clearing off. The no-argument constructor delegates here, and the int
     * argument is ignored.
     */
    public EnterNameState(int ignored) {
        this("", new NextButtonState(false, R.string.fill_in_the_field, R.font.lato_medium), new ErrorTextState("", false), false);
    }

    public final String name;
    public final NextButtonState nextButtonState;
    public final ErrorTextState errorTextState;
    public final boolean isClearEnabled;

    @Override
    public final String toString() {
        return new StringBuilder("EnterNameState(name=").append(name)
                .append(", nextButtonState=").append(nextButtonState).append(", errorTextState=").append(errorTextState)
                .append(", isClearEnabled=").append(isClearEnabled).append(')').toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EnterNameState)) {
            return false;
        }
        EnterNameState other = (EnterNameState) o;
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(nextButtonState, other.nextButtonState)) {
            return false;
        }
        if (!Intrinsics.areEqual(errorTextState, other.errorTextState)) {
            return false;
        }
        return isClearEnabled == other.isClearEnabled;
    }

    @Override
    public final int hashCode() {
        // Folds in each field with the factor 31, starting with the name, and adds 1 when clearing
        // is enabled. So two states that differ only in the clear flag hash exactly one apart.
        int result = name.hashCode() * 31;
        result = (nextButtonState.hashCode() + result) * 31;
        result = (errorTextState.hashCode() + result) * 31;
        return result + (isClearEnabled ? 1 : 0);
    }
}
