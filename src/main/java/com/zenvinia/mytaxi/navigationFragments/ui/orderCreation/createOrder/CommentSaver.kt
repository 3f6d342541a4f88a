/*
 * Updates an existing comment, or starts a new one, with the given text, the current time and a
 * pending flag, then saves it.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import app.entity.Comment

internal class CommentSaver(
    private val comment: String,
    private val fragment: CreateOrderFragment
) : (Comment?) -> Unit {
    override fun invoke(existingComment: Comment?) {
        val entity = existingComment ?: Comment()
        // A missing count counts as 0, so a new comment gets count 1.
        val count = entity.count ?: 0
        entity.count = count + 1
        entity.text = comment
        entity.timestamp = System.currentTimeMillis()
        entity.pending = true
        fragment.commentViewModel.saveComment(entity)
    }
}
