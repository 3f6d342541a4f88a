/*
 * Suspend call that sends a Position. The Result carries either the raw response body or the
 * failure.
 */
package repository3;

import kotlin.Result;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import uz.mytaxi.core.model.Position;

public interface PositionService {
   Object sendPosition(Position position, Continuation<? super Result<? extends ResponseBody>> continuation);
}
