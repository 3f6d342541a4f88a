/*
 * Holds the required NewAddressModel argument for editing a favorite and restores it from a
 * Bundle. fromBundle fails on a missing "model" key, a null entry, or a model class that is
 * neither Parcelable nor Serializable. equals, hashCode and toString depend only on the model.
 */
package app.favorites.navigation;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.os.Parcelable;

import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel;

import java.io.Serializable;

import androidx.navigation.NavArgs;


public final class EditFavoriteFragmentArgs implements NavArgs {
    public final NewAddressModel model;

    public EditFavoriteFragmentArgs(NewAddressModel newAddressModel) {
        this.model = newAddressModel;
    }

    public static final EditFavoriteFragmentArgs fromBundle(Bundle bundle) {
        // The class loader must be set before reading, so the bundle can unpack the model class.
        bundle.setClassLoader(EditFavoriteFragmentArgs.class.getClassLoader());
        NewAddressModel newAddressModel;
        if (bundle.containsKey("model")) {
            // Parcelable is checked first. The Serializable branch runs only for non-Parcelable
            // classes, and both read the entry with bundle.get.
            if (!Parcelable.class.isAssignableFrom(NewAddressModel.class)) {
                if (Serializable.class.isAssignableFrom(NewAddressModel.class)) {
                    newAddressModel = (NewAddressModel) bundle.get("model");
                } else {
                    // This is reached only when the class supports neither form, before any value
                    // is read.
                    throw new UnsupportedOperationException(NewAddressModel.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                newAddressModel = (NewAddressModel) bundle.get("model");
            }
            // A key that exists but holds null is still rejected, since the argument is non-null.
            if (newAddressModel != null) {
                return new EditFavoriteFragmentArgs(newAddressModel);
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
        if (!(obj instanceof EditFavoriteFragmentArgs)) {
            return false;
        }
        EditFavoriteFragmentArgs editFavoriteFragmentArgs = (EditFavoriteFragmentArgs) obj;
        return Intrinsics.areEqual(this.model, editFavoriteFragmentArgs.model);
    }

    @Override
    public final int hashCode() {
        // Models that are equal hash alike, which matches equals.
        return this.model.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("EditFavoriteFragmentArgs(model=");
        builder.append(this.model);
        builder.append(')');
        return builder.toString();
    }
}
