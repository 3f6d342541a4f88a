/*
 * A request state that carries a non-null info text. Two instances are equal when their texts are
 * equal, and hashCode is the text's hash.
 */
package ui.common;

import kotlin.jvm.internal.Intrinsics;



public final class ErrorState extends RequestState {
    public final String info;

    public ErrorState(String info) {
        super();
        // A null info throws here, so equals and hashCode can use it without null checks.
        Intrinsics.checkNotNullParameter(info, "info");
        this.info = info;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Error(info=").append(this.info).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorState)) {
            return false;
        }
        ErrorState errorState = (ErrorState) other;
        if (!Intrinsics.areEqual(this.info, errorState.info)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.info.hashCode();
    }
}
