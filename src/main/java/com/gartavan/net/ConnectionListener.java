package com.gartavan.net;

/**
 * Two outcomes of a request: onLoad with the response text, or onError with the failure.
 */
public interface ConnectionListener {


    /**
     *
     * @param response  response string
     */
    void onLoad( String response, boolean cached );


    void onError(Exception e);

}
