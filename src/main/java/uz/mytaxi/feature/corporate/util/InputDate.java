/*
 * Five constants naming empty-field, distance and incorrect-input check results.
 */
package uz.mytaxi.feature.corporate.util;

public enum InputDate {
    EMPTY_FIELD,
    EMPTY_FIELD_ALL,
    INCORRECT_DISTANCE,
    CORRECT_DISTANCE,
    INCORRECT_INPUT
}
