/*
 * Three states a result can be in: success, error or loading.
 */
package com.zenvinia.mytaxi.util;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
