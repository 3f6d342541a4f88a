/*
 * Mirrors a user update into the shared UserHolder, replacing null with a default User. Nothing is
 * stored if the holder instance is null.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import com.zenvinia.mytaxi.model.User
import app.common.UserHolder

object UserUpdateCallback : (User?) -> Unit {
    override fun invoke(user: User?) {
        if (user != null) {
            UserHolder.instance?.user = user
        } else {
            UserHolder.instance?.user = User()
        }
    }
}
