/*
 * Holds one selectable cancellation reason: its title, its id, and its icon as a resource or URL.
 */
package com.zenvinia.mytaxi.modal.cancelReasons

import androidx.annotation.IdRes

data class CancelReason(
    var title: String,
    var id: Int,
    @IdRes var resId: Int,
    var imageUrl: String? = null,
    var isAction: Boolean = false
)
