/*
 * Declares one coroutine-style call that registers a phone with a position, resuming with a Result
 * of the response body.
 */
package app.agreement;

import kotlin.Result;

import kotlin.coroutines.Continuation;

import uz.mytaxi.core.model.Position;

import okhttp3.ResponseBody;

public interface LocationLookup {

    Object register(String phone, Position position, Continuation<? super Result<? extends ResponseBody>> continuation);
}
