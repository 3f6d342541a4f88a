package repository

import common.Resource
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel
import data.response.NewAddressResponse

/**
 * Saves a new favourite address on the server.
 */
interface AddAddressRepository {
    suspend fun addAddress(token: String, model: NewAddressModel): Resource<NewAddressResponse>

    /** The view model's name for [addAddress]. */
    suspend fun saveNewAddress(token: String?, model: NewAddressModel?): Resource<NewAddressResponse> =
        addAddress(token!!, model!!)
}
