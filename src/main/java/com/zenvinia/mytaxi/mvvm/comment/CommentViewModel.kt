/*
 * Connects comment storage to the UI. Save, lookup and delete run as main-thread coroutines in
 * viewModelScope. Lookup results go to comment, and loadComments forwards the repository's
 * LiveData list into the comments mediator. Exceptions from save, lookup and delete are caught and
 * dropped, so callers get no failure signal.
 */
package com.zenvinia.mytaxi.mvvm.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.entity.Comment
import comment.CommentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommentViewModel(private var commentRepository: CommentRepository) : ViewModel() {
    private var mutableComment = MutableLiveData<Comment>()
    /**
     * This is the same mutable instance, so observers could also write to it.
     */
    val comment = mutableComment

    val comments: MediatorLiveData<List<Comment>> = MediatorLiveData<List<Comment>>()

    fun saveComment(comment: Comment) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                commentRepository.saveComment(comment)
            } catch (exception: Exception) {
            }
        }
    }

    fun getCommentById(commentValue: String) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                val result = commentRepository.getCommentById(commentValue)
                // This is assigned only when the call succeeds, so a failed lookup leaves the
                // previous comment unchanged.
                mutableComment.value = result
            } catch (exception: Exception) {
            }
        }
    }

    fun loadComments() {
        val subscriptions: LiveData<List<Comment>> = commentRepository.getComments()
        // MediatorLiveData only forwards while comments has an active observer. Adding a source
        // that is already registered, with a new lambda, throws IllegalArgumentException.
        comments.addSource(subscriptions) {
            comments.value = it
        }
    }

    fun deleteCommentById(id: Long) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                commentRepository.deleteCommentById(id)
            } catch (exception: Exception) {

            }
        }
    }
}
