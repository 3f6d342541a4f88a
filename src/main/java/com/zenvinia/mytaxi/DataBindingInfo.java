/*
 * Empty class in the app package that declares no members.
 */
package com.zenvinia.mytaxi;

@SuppressWarnings("unused")
public class DataBindingInfo {

}
