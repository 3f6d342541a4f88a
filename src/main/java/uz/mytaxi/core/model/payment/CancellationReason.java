/*
 * Marks why a card scan sheet ended without a result; Closed is a single shared instance. Its
 * parcel form is one int that the creator reads and discards before returning INSTANCE, so
 * identity comparisons against Closed.INSTANCE still hold after a round trip.
 */
package uz.mytaxi.core.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public interface CancellationReason extends Parcelable {
    public static final class Closed implements CancellationReason {
        public static final Closed INSTANCE = new Closed();

        public static final Creator<Closed> CREATOR = new ClosedCreator();

        private Closed() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int i) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The written 1 carries no data but must stay, because ClosedCreator consumes exactly
            // one int.
            out.writeInt(1);
        }

        public static final class ClosedCreator implements Creator<Closed> {
            @Override // android.os.Parcelable.Creator
            public final Closed createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return Closed.INSTANCE;
            }

            @Override // android.os.Parcelable.Creator
            public final Closed[] newArray(int i) {
                return new Closed[i];
            }
        }
    }
}
