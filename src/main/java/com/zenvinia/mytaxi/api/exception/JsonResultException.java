package com.zenvinia.mytaxi.api.exception;

/**
 * Checked exception that adds no fields, message or cause of its own.
 */
public class JsonResultException extends Exception {
}
