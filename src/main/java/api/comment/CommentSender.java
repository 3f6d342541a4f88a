/*
 * Sends one comment text through a Kotlin suspend-form call that yields a Result holding a
 * Boolean.
 */
package api.comment;

import kotlin.coroutines.Continuation;

import kotlin.Result;

public interface CommentSender {

    Object sendComment(String comment, Continuation<? super Result<Boolean>> callback);
}
