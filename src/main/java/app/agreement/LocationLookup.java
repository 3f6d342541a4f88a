package app.agreement;

import kotlin.Result;

import app.coroutines.ContinuationCallback;

import uz.mytaxi.core.model.Position;

import domain.ResponseBody;

public interface LocationLookup {

    /**
     * Continuation-style call; the Result holding a ResponseBody reaches the caller through the
     * continuation.
     */
    Object fetchLocation(String query, Position position, ContinuationCallback<? super Result<? extends ResponseBody>> continuation);
}
