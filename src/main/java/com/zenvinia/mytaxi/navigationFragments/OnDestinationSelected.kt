/*
 * Receives the chosen address title for point A or for point B.
 */
package com.zenvinia.mytaxi.navigationFragments

interface OnDestinationSelected {
    fun onSetA(addressTitle: String)
    fun onSetB(addressTitle: String)
}
