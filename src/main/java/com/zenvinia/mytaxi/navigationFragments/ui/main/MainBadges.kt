package com.zenvinia.mytaxi.navigationFragments.ui.main

import com.zenvinia.mytaxi.model.User

/** The drawer toggle's red dot shows while there are unread news; a null count reads as none. */
internal fun updateBadge(activity: MainActivity, count: Int?) {
    activity.drawerBadge?.run {
        showBadge = (count ?: 0) > 0
        invalidateSelf()
    }
}

/** The drawer header shows the user the main view model fetched. */
internal fun showBadgeFromUser(activity: MainActivity, user: User?) {
    UserHeaderSubscriber(activity)(user)
}

/** The drawer header shows the profile the user view model loaded. */
internal fun MainActivity.bindProfileToDrawer(user: User?) {
    UserHeaderSubscriber(this)(user)
}
