/*
 * Carries the single required NewAddressModel argument for adding an address and rebuilds it from
 * a Bundle. fromBundle reads the "model" entry and rejects a missing key, a null value, or a model
 * type that is neither Parcelable nor Serializable. Equality, hash and text all come from the
 * model alone.
 */
package app.favorites.navigation;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.os.Parcelable;

import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel;

import java.io.Serializable;

import androidx.navigation.NavArgs;


public final class AddNewAddressFragmentArgs implements NavArgs {
    public final NewAddressModel model;

    public AddNewAddressFragmentArgs(NewAddressModel newAddressModel) {
        this.model = newAddressModel;
    }

    public static final AddNewAddressFragmentArgs fromBundle(Bundle bundle) {
        // Setting the class loader lets the bundle unpack the app's own model class when the entry
        // is read.
        bundle.setClassLoader(AddNewAddressFragmentArgs.class.getClassLoader());
        NewAddressModel newAddressModel;
        if (bundle.containsKey("model")) {
            // The check is on the declared class, not the stored value, so the outcome is the same
            // on every call. Both readable branches fetch the entry the same way.
            if (!Parcelable.class.isAssignableFrom(NewAddressModel.class)) {
                if (Serializable.class.isAssignableFrom(NewAddressModel.class)) {
                    newAddressModel = (NewAddressModel) bundle.get("model");
                } else {
                    throw new UnsupportedOperationException(NewAddressModel.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                newAddressModel = (NewAddressModel) bundle.get("model");
            }
            // A present key mapped to null is still an error, because the argument is declared
            // non-null.
            if (newAddressModel != null) {
                return new AddNewAddressFragmentArgs(newAddressModel);
            }
            throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddNewAddressFragmentArgs)) {
            return false;
        }
        AddNewAddressFragmentArgs addNewAddressFragmentArgs = (AddNewAddressFragmentArgs) obj;
        return Intrinsics.areEqual(this.model, addNewAddressFragmentArgs.model);
    }

    @Override
    public final int hashCode() {
        // Equal models give equal hashes, which keeps this consistent with equals.
        return this.model.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AddNewAddressFragmentArgs(model=");
        builder.append(this.model);
        builder.append(')');
        return builder.toString();
    }
}
