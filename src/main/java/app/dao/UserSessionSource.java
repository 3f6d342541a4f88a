/*
 * Declares suspending operations to clear, look up by a string and save a session held as an
 * ErrorMessageEntity.
 */
package app.dao;

import app.entity.ErrorMessageEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UserSessionSource {
    Object clearSession(Continuation<? super Unit> continuation);

    Object getSession(String str, Continuation<? super ErrorMessageEntity> continuation);

    Object saveSession(ErrorMessageEntity errorMessageEntity, Continuation<? super Unit> continuation);
}
