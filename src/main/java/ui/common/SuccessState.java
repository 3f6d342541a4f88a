/*
 * A request state holding a non-null info text. Equality and hashing use only that text, and the
 * instanceof check keeps it unequal to ErrorState or LoadingState with the same text.
 */
package ui.common;

import kotlin.jvm.internal.Intrinsics;



public final class SuccessState extends RequestState {
    public final String info;

    public SuccessState(String info) {
        super();
        Intrinsics.checkNotNullParameter(info, "info");
        this.info = info;
    }

    @Override
    public final String toString() {
        // Printed as Success(info=...), the same label DetailSuccess prints, so only the info part
        // tells them apart in logs.
        return new StringBuilder("Success(info=").append(this.info).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessState)) {
            return false;
        }
        SuccessState successState = (SuccessState) other;
        if (!Intrinsics.areEqual(this.info, successState.info)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.info.hashCode();
    }
}
