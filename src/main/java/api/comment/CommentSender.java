package api.comment;

import app.coroutines.ContinuationCallback;

import kotlin.Result;

public interface CommentSender {

    /**
     * The outcome of sending is delivered to callback as a Result wrapping a Boolean.
     */
    Object sendComment(String comment, ContinuationCallback<? super Result<Boolean>> callback);
}
