/*
 * Remote endpoint that exposes its base URL and suspends while it sends a request, returning the
 * response or the failure inside a Result.
 */
package repository3;

import kotlin.Result;

import kotlin.coroutines.Continuation;

import remote.RemoteRequest;
import remote.RemoteResponse;

public interface RemoteService {
   String getBaseUrl();

   Object sendRequest(RemoteRequest request, Continuation<? super Result<RemoteResponse>> continuation);
}
