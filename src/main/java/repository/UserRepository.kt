package repository

import response.ActionResponse
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.model.UserUpdateProfileResponse
import common.Resource

/** The signed-in user: the profile from the backend, the stored user from the local database. */
interface UserRepository {
    suspend fun getUserPhone(phone: String): Resource<Pair<UserUpdateProfileResponse?, ActionResponse>>

    suspend fun getUser(): Resource<User>

    /** The user view model's name for getUserPhone: the profile the backend keeps under this id. */
    @Suppress("UNCHECKED_CAST")
    suspend fun updateProfile(profile: String): Resource<Pair<UserUpdateProfileResponse, ActionResponse>> =
        getUserPhone(profile) as Resource<Pair<UserUpdateProfileResponse, ActionResponse>>
}
