/*
 * Data class holding a review reason's title, id and action flag.
 */
package com.zenvinia.mytaxi.modal.reviewReasons

data class ReviewReason(var title: String,var id: Int,var isAction:Boolean)
