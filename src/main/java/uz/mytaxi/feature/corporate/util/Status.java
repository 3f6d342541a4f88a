/*
 * Three states of an operation: succeeded, failed or still loading.
 */
package uz.mytaxi.feature.corporate.util;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
