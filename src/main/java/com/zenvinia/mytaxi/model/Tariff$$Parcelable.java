/*
 * Writes a Tariff into an Android Parcel and rebuilds it, including its nested list of child
 * tariffs. The wrapper holds one Tariff. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read, which recurse through the child
 * tariffs with that same collection. Each object is preceded by an identity number, so an instance
 * met twice is written once and read back as one shared object. write and read must visit the
 * fields in exactly the same order, with the same encoding for each field.
 */
package com.zenvinia.mytaxi.model;

import uz.mytaxi.core.model.Popup;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvinia.mytaxi.navigationFragments.data.models.DeliverySetting;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Tariff$$Parcelable
    implements Parcelable, ParcelWrapper<com.zenvinia.mytaxi.model.Tariff>
{

    /**
     * The wrapped model, set by the constructor and returned by getParcel; writeToParcel
     * serializes this instance.
     */
    private com.zenvinia.mytaxi.model.Tariff tariff$$0;
    /**
     * Unparcelling entry point: it reads one Tariff graph using an empty identity collection and
     * wraps the result.
     */
    public final static Parcelable.Creator<Tariff$$Parcelable> CREATOR = new Creator<Tariff$$Parcelable>() {


        @Override
        public com.zenvinia.mytaxi.model.Tariff$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A new IdentityCollection for each parcel keeps identity numbers local to this one
            // read, matching the fresh collection that writeToParcel uses.
            return new com.zenvinia.mytaxi.model.Tariff$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.zenvinia.mytaxi.model.Tariff$$Parcelable[] newArray(int size) {
            return new com.zenvinia.mytaxi.model.Tariff$$Parcelable[size];
        }

    };

    public Tariff$$Parcelable(com.zenvinia.mytaxi.model.Tariff tariff$$2) {
        tariff$$0 = tariff$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // Each top-level write starts its own identity collection, so numbering begins anew and
        // the reader can replay it with its own fresh collection.
        write(tariff$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes one tariff and, recursively, its child tariffs. The layout is an identity int, then
     * either nothing more (the instance was already written) or every field in a fixed order. A
     * nullable boxed value gets a leading int: -1 for null, or 1 followed by the value. A list
     * gets its size, or -1 for null.
     */
    public static void write(com.zenvinia.mytaxi.model.Tariff tariff$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an instance not yet written in this parcel; otherwise it gives the
        // identity assigned earlier.
        int identity$$0 = identityMap$$0 .getKey(tariff$$1);
        if (identity$$0  != -1) {
            // For a back-reference only the identity is written, so shared or cyclic tariffs don't
            // recurse forever and are restored as one object.
            parcel$$1 .writeInt(identity$$0) ;
        } else {
            // put registers the instance and returns its new identity, which is written before the
            // fields so the reader sees it first.
            parcel$$1 .writeInt(identityMap$$0 .put(tariff$$1));
            // writeSerializable requires DeliverySetting and Popup to be Serializable; read casts
            // them back from readSerializable.
            parcel$$1 .writeSerializable(tariff$$1 .deliverySetting);
            parcel$$1 .writeFloat(tariff$$1 .baseFare);
            parcel$$1 .writeFloat(tariff$$1 .totalPrice);
            // Boolean encoding example: null writes -1; true writes 1 then 1; false writes 1 then
            // 0.
            if (tariff$$1 .isSurgePrice == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(tariff$$1 .isSurgePrice ? 1 :0 );
            }
            parcel$$1 .writeString(tariff$$1 .description);
            parcel$$1 .writeString(tariff$$1 .categoryName);
            if (tariff$$1 .isCategoryTariff == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(tariff$$1 .isCategoryTariff ? 1 :0 );
            }
            if (tariff$$1 .eta == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(tariff$$1 .eta);
            }
            parcel$$1 .writeString(tariff$$1 .price);
            parcel$$1 .writeString(tariff$$1 .alias);
            if (tariff$$1 .surgePrice == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(tariff$$1 .surgePrice);
            }
            // A primitive boolean has no null case, so a single 1 or 0 is written with no flag.
            parcel$$1 .writeInt(tariff$$1 .isPopupShown ? 1 :0 );
            if (tariff$$1 .id == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                // The flag is an int but the value is a long, so the reader must pair readInt with
                // readLong at this point.
                parcel$$1 .writeLong(tariff$$1 .id);
            }
            parcel$$1 .writeString(tariff$$1 .state);
            if (tariff$$1 .tariffs == null) {
                parcel$$1 .writeInt(-1);
            } else {
                // The size comes first, then each child goes through write with the same identity
                // map, so a child already written appears only as its identity.
                parcel$$1 .writeInt(tariff$$1 .tariffs.size());
                for (com.zenvinia.mytaxi.model.Tariff tariff$$5: tariff$$1 .tariffs) {
                    write(tariff$$5, parcel$$1, flags, identityMap$$0);
                }
            }
            parcel$$1 .writeString(tariff$$1 .extraDescription);
            parcel$$1 .writeString(tariff$$1 .miniatureUrl);
            parcel$$1 .writeString(tariff$$1 .urlTitle);
            if (tariff$$1 .sort == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(tariff$$1 .sort);
            }
            parcel$$1 .writeString(tariff$$1 .pinDefault);
            parcel$$1 .writeString(tariff$$1 .url);
            parcel$$1 .writeSerializable(tariff$$1 .popup);
            if (tariff$$1 .isCategory == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(tariff$$1 .isCategory ? 1 :0 );
            }
            // Both the list and each element may be null. For example, [5, null] writes 2, 1, 5,
            // -1, and a null list writes just -1.
            if (tariff$$1 .paymentTypeIds == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(tariff$$1 .paymentTypeIds.size());
                for (Integer integer$$0: tariff$$1 .paymentTypeIds) {
                    if (integer$$0 == null) {
                        parcel$$1 .writeInt(-1);
                    } else {
                        parcel$$1 .writeInt(1);
                        parcel$$1 .writeInt(integer$$0);
                    }
                }
            }
            parcel$$1 .writeString(tariff$$1 .carImage);
            parcel$$1 .writeString(tariff$$1 .name);
            parcel$$1 .writeString(tariff$$1 .pinBusy);
            if (tariff$$1 .categoryId == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(tariff$$1 .categoryId);
            }
            parcel$$1 .writeInt(tariff$$1 .isConditionerEnabled ? 1 :0 );
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.zenvinia.mytaxi.model.Tariff getParcel() {
        return tariff$$0;
    }

    /**
     * Reverses write. It reads the identity, then either returns the instance already rebuilt
     * under it or creates a new Tariff and fills the fields in the order write used. Any change to
     * one order must be made to the other as well.
     */
    public static com.zenvinia.mytaxi.model.Tariff read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        // A known identity is a back-reference that write emitted for an instance it had already
        // written.
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key that is only reserved, with no finished instance yet, is treated as an
            // instance loop and aborts the read with an exception.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.zenvinia.mytaxi.model.Tariff) identityMap$$1 .get(identity$$1));
        } else {
            // The new instance is registered under the reserved key before any field is read, so
            // it is already in the collection while its child tariffs are read.
            int reservation$$0 = identityMap$$1 .reserve();
            // new Tariff() applies the constructor defaults, but every field below is then
            // overwritten from the parcel.
            com.zenvinia.mytaxi.model.Tariff tariff$$3 = new com.zenvinia.mytaxi.model.Tariff();
            identityMap$$1 .put(reservation$$0, tariff$$3);
            tariff$$3 .deliverySetting = ((DeliverySetting)parcel$$4 .readSerializable());
            tariff$$3 .baseFare = parcel$$4 .readFloat();
            tariff$$3 .totalPrice = parcel$$4 .readFloat();
            // Left-to-right evaluation matters here: the flag int is read first, and the value int
            // is read only when the flag is not negative, consuming exactly what write produced.
            tariff$$3 .isSurgePrice =  parcel$$4 .readInt() < 0 ? null : parcel$$4 .readInt() == 1;
            tariff$$3 .description = parcel$$4 .readString();
            tariff$$3 .categoryName = parcel$$4 .readString();
            tariff$$3 .isCategoryTariff =  parcel$$4 .readInt() < 0 ? null : parcel$$4 .readInt() == 1;
            tariff$$3 .eta =  parcel$$4 .readInt() < 0 ? null : parcel$$4 .readInt();
            tariff$$3 .price = parcel$$4 .readString();
            tariff$$3 .alias = parcel$$4 .readString();
            tariff$$3 .surgePrice =  parcel$$4 .readInt() < 0 ? null : parcel$$4 .readInt();
            tariff$$3 .isPopupShown = parcel$$4 .readInt() == 1;
            // The -1 or 1 flag is read as an int and the id as a long, mirroring write.
            tariff$$3 .id =  parcel$$4 .readInt() < 0 ? null : parcel$$4 .readLong();
            tariff$$3 .state = parcel$$4 .readString();
            {
                // A size of -1 restores null, which stays distinct from an empty list of size 0.
                int int$$10 = parcel$$4 .readInt();
                ArrayList<com.zenvinia.mytaxi.model.Tariff> list$$1;
                if (int$$10 < 0) {
                    list$$1 = null;
                } else {
                    list$$1 = new ArrayList<com.zenvinia.mytaxi.model.Tariff>(int$$10);
                    for (int int$$11 = 0; int$$11 <int$$10; int$$11 += 1) {
                        // Each child is read with the same identity collection, so back-references
                        // inside the list resolve to instances already built.
                        list$$1 .add(read(parcel$$4, identityMap$$1));
                    }
                }
                tariff$$3 .tariffs = list$$1;
            }
            tariff$$3 .extraDescription = parcel$$4 .readString();
            tariff$$3 .miniatureUrl = parcel$$4 .readString();
            tariff$$3 .urlTitle = parcel$$4 .readString();
            tariff$$3 .sort =  parcel$$4 .readInt() < 0 ? null : parcel$$4 .readInt();
            tariff$$3 .pinDefault = parcel$$4 .readString();
            tariff$$3 .url = parcel$$4 .readString();
            tariff$$3 .popup = ((Popup)parcel$$4 .readSerializable());
            tariff$$3 .isCategory =  parcel$$4 .readInt() < 0 ? null : parcel$$4 .readInt() == 1;
            {
                int int$$12 = parcel$$4 .readInt();
                List<Integer> list$$2;
                if (int$$12 < 0) {
                    list$$2 = null;
                } else {
                    list$$2 = new ArrayList<Integer>(int$$12);
                    for (int int$$13 = 0; int$$13 <int$$12; int$$13 += 1) {
                        // Per-element flag: a negative value restores a null entry; otherwise the
                        // next int is the element.
                        list$$2 .add( parcel$$4 .readInt() < 0 ? null : parcel$$4 .readInt());
                    }
                }
                tariff$$3 .paymentTypeIds = list$$2;
            }
            tariff$$3 .carImage = parcel$$4 .readString();
            tariff$$3 .name = parcel$$4 .readString();
            tariff$$3 .pinBusy = parcel$$4 .readString();
            tariff$$3 .categoryId =  parcel$$4 .readInt() < 0 ? null : parcel$$4 .readInt();
            tariff$$3 .isConditionerEnabled = parcel$$4 .readInt() == 1;
            // The tariff is stored under the identity from the stream, so later back-references to
            // that identity return this same object.
            identityMap$$1 .put(identity$$1, tariff$$3);
            return tariff$$3;
        }
    }

}
