/*
 * IOException signalling no connection, created with an empty message.
 */
package com.gartavan.net.exception;

import java.io.IOException;

public class NoConnectionException extends IOException {

    public NoConnectionException(){
        super("");
    }

}
