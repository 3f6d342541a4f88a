package app.dao;

import app.entity.Comment;
import oi.Unit;
import app.coroutines.Continuation;
import t2.k_2;

/**
 * deleteComment takes the row id, not the comment text.
 */
public interface CommentDao2 {
    Object deleteComment(long commentId, Continuation<? super Unit> continuation);

    k_2 getUserComments();

    Object insertComment(Comment comment, Continuation<? super Unit> continuation);

    Object findCommentByValue(String value, Continuation<? super Comment> continuation);
}
