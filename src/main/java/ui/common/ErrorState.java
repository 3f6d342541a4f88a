package ui.common;

import androidx.fragment.app.m_2;

import zi.Intrinsics;

/**
 * Error state carrying a message. equals and hashCode use only info, so two errors with the same
 * text are equal; toString prints Error(info=...).
 */
public final class ErrorState extends android.support.v4.media.a_2 {
    public final String info;

    public ErrorState(String info) {
        super();
        Intrinsics.h("info", info);
        this.info = info;
    }

    @Override
    public final String toString() {
        return m_2.i(android.support.v4.media.d_2.j("Error(info="), this.info, ')');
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
        if (!Intrinsics.c(this.info, errorState.info)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.info.hashCode();
    }
}
