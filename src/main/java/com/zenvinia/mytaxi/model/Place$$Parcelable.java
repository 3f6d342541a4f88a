/*
 * Lets a Place travel through an Android Parcel. Parceler's IdentityCollection is used so that an
 * instance written once in a pass is later stored only as its id. write and read must visit
 * Place's fields in exactly the same order and encoding. Strings are written directly and
 * primitive booleans as 1 or 0. Nullable boxed values are written as a presence int, -1 for null
 * or 1, followed by the value only when present. writeToParcel and createFromParcel each start a
 * fresh IdentityCollection, so back-references only resolve within one parcel.
 */
package com.zenvinia.mytaxi.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Place$$Parcelable
    implements Parcelable, ParcelWrapper<com.zenvinia.mytaxi.model.Place>
{

    /**
     * The wrapped Place, handed back unchanged by getParcel.
     */
    private com.zenvinia.mytaxi.model.Place place$$0;
    public final static Place$$Parcelable.Creator<Place$$Parcelable>CREATOR = new Creator<Place$$Parcelable>() {


        public Place$$Parcelable createFromParcel(Parcel parcel$$12) {
            return new Place$$Parcelable(read(parcel$$12, new IdentityCollection()));
        }

        public Place$$Parcelable[] newArray(int size) {
            return new Place$$Parcelable[size] ;
        }

    }
    ;

    public Place$$Parcelable(com.zenvinia.mytaxi.model.Place place$$2) {
        place$$0 = place$$2;
    }

    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(place$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(com.zenvinia.mytaxi.model.Place place$$1, Parcel parcel$$4, int flags, IdentityCollection identity$$1) {
        // getKey gives -1 for an instance not yet written; otherwise only its id goes into the
        // parcel and the reader returns the instance it already built.
        int identity$$2 = identity$$1 .getKey(place$$1);
        if (identity$$2 != (-1)) {
            parcel$$4 .writeInt(identity$$2);
        } else {
            // The instance is registered before its fields are written, so the id is written first
            // and read first.
            identity$$2 = identity$$1 .put(place$$1);
            parcel$$4 .writeInt(identity$$2);
            parcel$$4 .writeString(place$$1 .porch);
            // Presence flag: -1 means null and no value follows; 1 means a double follows. read
            // treats any negative flag as null.
            if (place$$1 .latitude == null) {
                parcel$$4 .writeInt((-1));
            } else {
                parcel$$4 .writeInt((1));
                parcel$$4 .writeDouble(place$$1 .latitude);
            }
            parcel$$4 .writeFloat(place$$1 .zoom);
            parcel$$4 .writeString(place$$1 .lastUsedTime);
            // Primitive booleans take one int with no flag, and read maps only the value 1 to
            // true.
            parcel$$4 .writeInt((place$$1 .isAddToFavoriteItem?1 :0));
            parcel$$4 .writeString(place$$1 .home);
            parcel$$4 .writeString(place$$1 .street);
            parcel$$4 .writeInt((place$$1 .isHeader?1 :0));
            parcel$$4 .writeString(place$$1 .name);
            // A non-null Boolean takes two ints, the flag 1 and then 1 or 0; for example, 1,0
            // reads back as Boolean.FALSE.
            if (place$$1 .isSelected == null) {
                parcel$$4 .writeInt((-1));
            } else {
                parcel$$4 .writeInt((1));
                parcel$$4 .writeInt((place$$1 .isSelected?1 :0));
            }
            parcel$$4 .writeString(place$$1 .alias);
            parcel$$4 .writeString(place$$1 .details);
            parcel$$4 .writeString(place$$1 .comment);
            if (place$$1 .id == null) {
                parcel$$4 .writeInt((-1));
            } else {
                parcel$$4 .writeInt((1));
                parcel$$4 .writeLong(place$$1 .id);
            }
            parcel$$4 .writeString(place$$1 .region);
            parcel$$4 .writeString(place$$1 .landmark);
            if (place$$1 .isFavourite == null) {
                parcel$$4 .writeInt((-1));
            } else {
                parcel$$4 .writeInt((1));
                parcel$$4 .writeInt((place$$1 .isFavourite?1 :0));
            }
            parcel$$4 .writeInt((place$$1 .isPoi?1 :0));
            if (place$$1 .usedCount == null) {
                parcel$$4 .writeInt((-1));
            } else {
                parcel$$4 .writeInt((1));
                parcel$$4 .writeInt(place$$1 .usedCount);
            }
            if (place$$1 .longitude == null) {
                parcel$$4 .writeInt((-1));
            } else {
                parcel$$4 .writeInt((1));
                parcel$$4 .writeDouble(place$$1 .longitude);
            }
        }
    }

    public int describeContents() {
        return  0;
    }

    public com.zenvinia.mytaxi.model.Place getParcel() {
        return place$$0;
    }

    /**
     * Reads the id first, then either returns the instance already registered under it or builds a
     * new Place field by field in write's order.
     */
    public static com.zenvinia.mytaxi.model.Place read(Parcel parcel$$5, IdentityCollection identity$$3) {
        int identity$$4 = parcel$$5 .readInt();
        if (identity$$3 .containsKey(identity$$4)) {
            // An id that is reserved but not yet filled means the object being built refers back
            // to itself, and reading cannot go on.
            if (identity$$3 .isReserved(identity$$4)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.zenvinia.mytaxi.model.Place) identity$$3 .get(identity$$4));
        } else {
            // The new instance is stored under a reserved key before any field is read, and at the
            // end it is stored under the key read from the parcel, so later back-references with
            // that key return it.
            int identity$$5 = identity$$3 .reserve();
            com.zenvinia.mytaxi.model.Place place$$3 = new com.zenvinia.mytaxi.model.Place();
            identity$$3 .put(identity$$5, place$$3);
            place$$3 .porch = parcel$$5 .readString();
            // A negative flag skips the double entirely: for example, a flag of -1 leaves latitude
            // null, and the next value read is zoom.
            place$$3 .latitude =(((parcel$$5 .readInt()) < 0)?null :parcel$$5 .readDouble());
            place$$3 .zoom = parcel$$5 .readFloat();
            place$$3 .lastUsedTime = parcel$$5 .readString();
            place$$3 .isAddToFavoriteItem =(parcel$$5 .readInt() == 1);
            place$$3 .home = parcel$$5 .readString();
            place$$3 .street = parcel$$5 .readString();
            place$$3 .isHeader =(parcel$$5 .readInt() == 1);
            place$$3 .name = parcel$$5 .readString();
            place$$3 .isSelected =(((parcel$$5 .readInt()) < 0)?null :(parcel$$5 .readInt() == 1));
            place$$3 .alias = parcel$$5 .readString();
            place$$3 .details = parcel$$5 .readString();
            place$$3 .comment = parcel$$5 .readString();
            place$$3 .id =(((parcel$$5 .readInt()) < 0)?null :parcel$$5 .readLong());
            place$$3 .region = parcel$$5 .readString();
            place$$3 .landmark = parcel$$5 .readString();
            place$$3 .isFavourite =(((parcel$$5 .readInt()) < 0)?null :(parcel$$5 .readInt() == 1));
            place$$3 .isPoi =(parcel$$5 .readInt() == 1);
            // The boxed Integer keeps the null case apart from a count of 0.
            place$$3 .usedCount =(((parcel$$5 .readInt()) < 0)?null :parcel$$5 .readInt());
            place$$3 .longitude =(((parcel$$5 .readInt()) < 0)?null :parcel$$5 .readDouble());
            identity$$3 .put(identity$$4, place$$3);
            return place$$3;
        }
    }

}
