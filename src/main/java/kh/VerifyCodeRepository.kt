package kh

import com.zenvinia.mytaxi.model.User
import common.Resource

/** The user saved on the phone once the code is verified. */
interface VerifyCodeRepository {
    suspend fun getUser(): Resource<User>
}
