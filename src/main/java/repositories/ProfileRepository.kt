/*
 * Every call returns a Resource. The photo and profile calls pair a nullable parsed body with an
 * ActionResponse describing the request, so callers can read the call's code and message even when
 * the body is absent.
 */
package repositories

import com.zenvinia.mytaxi.api.ImageUploadResult
import com.zenvinia.mytaxi.api.JsonResult
import com.zenvinia.mytaxi.model.User
import common.Resource
import forms.ProfileUpdateData
import java.io.File
import okhttp3.ResponseBody
import response.ActionResponse

/** The rider's profile: its photo, its fields and the copy kept on the phone. */
interface ProfileRepository {
    suspend fun deletePhoto(id: String): Resource<Pair<ResponseBody?, ActionResponse>>

    suspend fun sendProfileImage(id: String, imgFile: File): Resource<Pair<ImageUploadResult?, ActionResponse>>

    suspend fun updateProfile(it: ProfileUpdateData): Resource<Pair<JsonResult?, ActionResponse>>

    /**
     * The user inside the Resource is nullable, so callers must handle null.
     */
    suspend fun getUser(): Resource<User?>

    suspend fun saveUser(user: User)
}
