/*
 * Declares an empty class with no fields, methods or superclass beyond Object.
 */
package com.zenvinia.mytaxi.view;

public class RoundedSmartImageView {
}
