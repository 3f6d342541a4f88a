/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenvinia.mytaxi.map;

public class MyTaxiMap {
}
