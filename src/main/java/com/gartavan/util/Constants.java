/*
 * Shared constants: an I/O buffer size and the UTF-8 charset name.
 */
package com.gartavan.util;

public interface Constants {

    int BUFFER_SIZE = 8192;

    String UTF8 = "utf-8";
}
