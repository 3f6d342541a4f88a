/*
 * One-method listener that Debouncer calls with each key once that key settles.
 */
package com.zenvinia.mytaxi.util;

public interface Callback<T> {
    void call(T observation);
}
