package ui.common;

import androidx.fragment.app.m_2;

import zi.Intrinsics;

/**
 * Success state carrying a message. equals and hashCode use only info, so two states with the same
 * text are equal; toString prints Success(info=...).
 */
public final class SuccessState extends android.support.v4.media.a_2 {
    public final String info;

    public SuccessState(String info) {
        super();
        Intrinsics.h("info", info);
        this.info = info;
    }

    @Override
    public final String toString() {
        return m_2.i(android.support.v4.media.d_2.j("Success(info="), this.info, ')');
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
        if (!Intrinsics.c(this.info, successState.info)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.info.hashCode();
    }
}
