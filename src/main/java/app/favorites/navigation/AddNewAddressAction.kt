/*
 * Navigation directions from the favorites screen to the add-new-address screen, carrying a
 * NewAddressModel under the key "model". getArguments checks at runtime whether the model class is
 * Parcelable or Serializable and stores it that way. If it is neither, it throws
 * UnsupportedOperationException. Equality and hash depend only on the address, so two actions with
 * equal models are interchangeable.
 */
package app.favorites.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel
import java.io.Serializable

class AddNewAddressAction(
    val address: NewAddressModel,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_favoritesFragment_to_addNewAddressFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tested first, so a model implementing both interfaces is stored as a
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(NewAddressModel::class.java)) {
                result.putParcelable("model", this.address as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NewAddressModel::class.java)) {
                result.putSerializable("model", this.address as Serializable)
            } else {
                throw UnsupportedOperationException(NewAddressModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String =
        "ActionFavoritesFragmentToAddNewAddressFragment(model=$address)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddNewAddressAction) return false
        return address == other.address
    }

    override fun hashCode(): Int = address.hashCode()
}
