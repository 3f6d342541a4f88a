/*
 * Declares comment storage: delete, insert and lookup by value that report through a Continuation,
 * plus an observable list of user-created comments.
 */
package app.dao;

import app.entity.Comment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.lifecycle.LiveData;

public interface CommentDao2 {
    Object deleteComment(long commentId, Continuation<? super Unit> continuation);

    /**
     * The returned LiveData carries a list of Comment for rows created by the user.
     */
    LiveData<Object> getUserComments();

    Object insertComment(Comment comment, Continuation<? super Unit> continuation);

    Object findCommentByValue(String value, Continuation<? super Comment> continuation);
}
