/*
 * Bare IOException subclass that declares no constructors or members of its own.
 */
package com.gartavan.net.exception;

import java.io.IOException;

@SuppressWarnings("unused")
public class UnauthorizedException extends IOException {

}
