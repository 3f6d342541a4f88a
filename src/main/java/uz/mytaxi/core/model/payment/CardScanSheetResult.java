/*
 * Represents three results of a card scan sheet: Completed carries a ScannedCard, Canceled carries
 * a CancellationReason, and Failed carries a Throwable. Each case rejects a null payload at
 * construction and compares and hashes by that payload alone. Each writes its payload with a
 * different mechanism: the card's fields inline, the reason as a class-tagged Parcelable, and the
 * error through Java serialization. Each nested creator reads back the matching form.
 */
package uz.mytaxi.core.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public interface CardScanSheetResult extends Parcelable {
    public static final class Completed implements CardScanSheetResult {
        public static final Creator<Completed> CREATOR = new CompletedCreator();
        public final ScannedCard scannedCard;

        public Completed( ScannedCard scannedCard) {
            // Intrinsics.checkNotNullParameter throws when scannedCard is null, so the field is
            // never null and hashCode can call it directly.
            Intrinsics.checkNotNullParameter(scannedCard, "scannedCard");
            this.scannedCard = scannedCard;
        }

        @Override
        public String toString() {
            return "Completed(scannedCard=" + this.scannedCard + ')';
        }

        public final ScannedCard getScannedCard() {
            return this.scannedCard;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Completed)) {
                return false;
            }
            // Intrinsics.areEqual is a null-safe equals, so two Completed results match when their
            // cards are equal field by field.
            if (!Intrinsics.areEqual(this.scannedCard, ((Completed) obj).scannedCard)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.scannedCard.hashCode();
        }

        @Override
        public void writeToParcel(Parcel out, int i) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The card's three strings are written directly with no type tag. CompletedCreator
            // must therefore read them through ScannedCard.CREATOR rather than readParcelable.
            this.scannedCard.writeToParcel(out, i);
        }

        public static final class CompletedCreator implements Creator<Completed> {
            @Override // android.os.Parcelable.Creator
            public final Completed createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new Completed(ScannedCard.CREATOR.createFromParcel(parcel));
            }

            @Override // android.os.Parcelable.Creator
            public final Completed[] newArray(int i) {
                return new Completed[i];
            }
        }
    }

    public static final class Canceled implements CardScanSheetResult {
        public static final Creator<Canceled> CREATOR = new CanceledCreator();
        public final CancellationReason reason;

        public Canceled( CancellationReason reason) {
            Intrinsics.checkNotNullParameter(reason, "reason");
            this.reason = reason;
        }

        @Override
        public String toString() {
            return "Canceled(reason=" + this.reason + ')';
        }

        public final CancellationReason getReason() {
            return this.reason;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Canceled)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.reason, ((Canceled) obj).reason)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.reason.hashCode();
        }

        @Override
        public void writeToParcel(Parcel out, int i) {
            Intrinsics.checkNotNullParameter(out, "out");
            // writeParcelable records the reason's class name before its contents, so the reader
            // can pick the right creator, such as ClosedCreator for Closed.
            out.writeParcelable(this.reason, i);
        }

        public static final class CanceledCreator implements Creator<Canceled> {
            @Override // android.os.Parcelable.Creator
            public final Canceled createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The class loader of Canceled resolves the recorded class name. A null result
                // from the read would fail the constructor's null check.
                return new Canceled((CancellationReason) parcel.readParcelable(Canceled.class.getClassLoader()));
            }

            @Override // android.os.Parcelable.Creator
            public final Canceled[] newArray(int i) {
                return new Canceled[i];
            }
        }
    }

    public static final class Failed implements CardScanSheetResult {
        public static final Creator<Failed> CREATOR = new FailedCreator();
        public final Throwable error;

        public Failed( Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        @Override
        public String toString() {
            return "Failed(error=" + this.error + ')';
        }

        public final Throwable getError() {
            return this.error;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failed)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.error, ((Failed) obj).error)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.error.hashCode();
        }

        @Override
        public void writeToParcel(Parcel out, int i) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The Throwable goes through Java serialization, so the error and everything it
            // references must be serializable for the write to succeed.
            out.writeSerializable(this.error);
        }

        public static final class FailedCreator implements Creator<Failed> {
            @Override // android.os.Parcelable.Creator
            public final Failed createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Deserializing creates a new Throwable object. Throwable keeps Object's
                // identity-based equals, so the rebuilt Failed does not equal the one that was
                // written.
                return new Failed((Throwable) parcel.readSerializable());
            }

            @Override // android.os.Parcelable.Creator
            public final Failed[] newArray(int i) {
                return new Failed[i];
            }
        }
    }
}
