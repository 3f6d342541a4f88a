package repository3;

import kotlin.Result;

import app.coroutines.ContinuationCallback;

import remote.RemoteRequest;
import remote.RemoteResponse;

public interface RemoteService {
   String getBaseUrl();

   /**
    * The outcome, success or failure, reaches the continuation wrapped in a kotlin Result.
    */
   Object sendRequest(RemoteRequest request, ContinuationCallback<? super Result<RemoteResponse>> continuation);
}
