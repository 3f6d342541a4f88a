/*
 * Declares forward and back step callbacks for stepping between screens.
 */
package com.zenvinia.mytaxi.activity.corporateAdverstiment.fragments

interface FragmentListenerInterface {
    fun showNextStep()
    fun showBackStep()
}
