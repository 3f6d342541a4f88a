/*
 * Same shape as ErrorState and SuccessState: a request state holding a non-null info text,
 * compared and hashed by that text alone. The instanceof check keeps it unequal to the other
 * subclasses even with the same text.
 */
package ui.common;

import kotlin.jvm.internal.Intrinsics;



public final class LoadingState extends RequestState {
    public final String info;

    public LoadingState(String info) {
        super();
        // Rejects null info so equals and hashCode need no null checks.
        Intrinsics.checkNotNullParameter(info, "info");
        this.info = info;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Loading(info=").append(this.info).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadingState)) {
            return false;
        }
        LoadingState loadingState = (LoadingState) other;
        if (!Intrinsics.areEqual(this.info, loadingState.info)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.info.hashCode();
    }
}
