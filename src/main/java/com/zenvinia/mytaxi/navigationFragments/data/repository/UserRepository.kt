/*
 * Declares a suspending lookup of the stored user, which may be null.
 */
package com.zenvinia.mytaxi.navigationFragments.data.repository

import com.zenvinia.mytaxi.model.User

interface UserRepository {
    suspend fun getUser(): User?
}
