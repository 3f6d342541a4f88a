/*
 * Empty class with no fields, constructors or methods of its own.
 */
package com.zenvinia.mytaxi.view;

public class CustomFontHelper {
}
