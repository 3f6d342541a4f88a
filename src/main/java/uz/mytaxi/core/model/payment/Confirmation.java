/*
 * An immutable holder of a phone string, a long value and a token that Android can pass in a
 * Parcel. The parcel order is phone, value, token, while the three-argument constructor takes
 * value first. ConfirmationCreator therefore reads the fields into locals before calling it.
 */
package uz.mytaxi.core.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Confirmation implements Parcelable {
    public static final Creator<Confirmation> CREATOR = new ConfirmationCreator();
    public final String phone;
    public final long value;
    public final String token;

    /** How long the code stays valid, in ms: the countdown the confirm screen starts. */
    public final long getTimerDuration() {
        return value;
    }

    public Confirmation() {
        // Both the no-argument and the int constructor produce value 0 with an empty phone and
        // token.
        this(0);
    }

    public Confirmation(int i) {
        this(0L, "", "");
    }

    public Confirmation(long value, String phone, String token) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(token, "token");
        this.phone = phone;
        this.value = value;
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.phone);
        out.writeLong(this.value);
        out.writeString(this.token);
    }

    public static final class ConfirmationCreator implements Creator<Confirmation> {
        @Override // android.os.Parcelable.Creator
        public final Confirmation createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read here would make the constructor's null check throw. Writing from
            // a constructed instance always gives non-null strings.
            String phone = parcel.readString();
            long value = parcel.readLong();
            String token = parcel.readString();
            return new Confirmation(value, phone, token);
        }

        @Override // android.os.Parcelable.Creator
        public final Confirmation[] newArray(int i) {
            return new Confirmation[i];
        }
    }
}
