/*
 * Checked exception with no message or cause; its type alone signals the case.
 */
package com.zenvinia.mytaxi.util;

public final class UnauthorizedException extends Exception {

    public UnauthorizedException() {
        super();
    }
}
