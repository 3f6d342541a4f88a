/*
 * Declares CreateOrderActivity as an empty class with no fields or methods.
 */
package com.zenvinia.mytaxi.activity;

public class CreateOrderActivity {
}
