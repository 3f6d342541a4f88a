/*
 * Declares a notification count that is delivered through a LoaderCallback.
 */
package com.zenvinia.mytaxi.navigationFragments.data.repository

import com.gartavan.net.LoaderCallback

interface NotificationsRepository {
    fun getNotificationsCount(cb: LoaderCallback<Int>)
}
