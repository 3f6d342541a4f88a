/*
 * Receives a loaded result with its cached flag, or the failure.
 */
package com.gartavan.net;

public interface LoaderCallback<T> {


    void onComplete(T t, boolean cached);


    void onError(Throwable exception);

}
