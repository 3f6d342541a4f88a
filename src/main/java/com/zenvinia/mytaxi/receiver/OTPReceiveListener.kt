/*
 * Callbacks through which the receiver hands over an extracted code or reports a timeout.
 */
package com.zenvinia.mytaxi.receiver

interface OTPReceiveListener {
    fun onOTPReceived(otp: String)
    fun onOTPTimeOut()
}
