/*
 * Signals a network failure with a fixed message and no cause.
 */
package com.zenvinia.mytaxi.navigationFragments.data

class NetworkException : Exception("Network exception")
