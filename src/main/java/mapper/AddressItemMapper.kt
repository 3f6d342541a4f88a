package mapper

import app.favorites.navigation.AddNewAddressAction
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel

/** The way from the favourites list to the add-address screen, carrying this address. */
fun NewAddressModel.createAddressItem() = AddNewAddressAction(this)
