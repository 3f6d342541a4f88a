/*
 * An immutable card number with expiry month and year, all nullable strings, passed between
 * components as a Parcel and compared by value. writeToParcel and ScannedCardCreator share the
 * fixed order number, expMonth, expYear.
 */
package uz.mytaxi.core.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ScannedCard implements Parcelable {
    public final String expMonth;
    public final String expYear;
    public final String number;

    public ScannedCard( String number, String expMonth, String expYear) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
    }

    @Override
    public String toString() {
        // Prints all three fields, including the full number.
        return "ScannedCard(number=" + this.number + ", expMonth=" + this.expMonth + ", expYear=" + this.expYear + ')';
    }

    public static final Creator<ScannedCard> CREATOR = new ScannedCardCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScannedCard)) {
            return false;
        }
        ScannedCard scannedCard = (ScannedCard) obj;
        // Fields are compared with the null-safe Intrinsics.areEqual, so two nulls in the same
        // field count as equal.
        if (!Intrinsics.areEqual(this.number, scannedCard.number)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expMonth, scannedCard.expMonth)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expYear, scannedCard.expYear)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String number = this.number;
        int expYearHash = 0;
        // The hash combines as (h(number) * 31 + h(expMonth)) * 31 + h(expYear), with null
        // counting as 0. A card with all three fields null therefore hashes to 0, which agrees
        // with equals treating those nulls as equal.
        int numberResult = (number != null ? number.hashCode() : 0) * 31;
        String expMonth = this.expMonth;
        int monthResult = (numberResult + (expMonth != null ? expMonth.hashCode() : 0)) * 31;
        String expYear = this.expYear;
        if (expYear != null) {
            expYearHash = expYear.hashCode();
        }
        return monthResult + expYearHash;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.number);
        out.writeString(this.expMonth);
        out.writeString(this.expYear);
    }

    public static final class ScannedCardCreator implements Creator<ScannedCard> {
        @Override // android.os.Parcelable.Creator
        public final ScannedCard createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are read left to right, which matches the number, expMonth, expYear write
            // order.
            return new ScannedCard(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final ScannedCard[] newArray(int i) {
            return new ScannedCard[i];
        }
    }
}
