/*
 * Receives SMS Retriever broadcasts and takes a numeric code from a delivered message for the
 * registered listener, or reports a timeout to it; results that arrive before initOtpListener is
 * called are dropped.
 */
package com.zenvinia.mytaxi.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import java.util.regex.Pattern

class GoogleSmsBroadcastReceiver : BroadcastReceiver() {

    /**
     * Null until initOtpListener is called.
     */
    private var otpReceiveListener: OTPReceiveListener? = null

    fun initOtpListener(receiver: OTPReceiveListener) {
        otpReceiveListener = receiver
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras

            // Other status codes are ignored.
            when ((extras!![SmsRetriever.EXTRA_STATUS] as Status).statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val consentIntent = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String

                    otpReceiveListener?.run {
                        // When getCode returns null, the listener is not called.
                        getCode(consentIntent)?.let { it -> onOTPReceived(it) }
                    }
                }
                CommonStatusCodes.TIMEOUT -> otpReceiveListener?.onOTPTimeOut()
            }
        }
    }

    private fun getCode(smsBody: String) : String? {
        try {
            val pattern6 = Pattern.compile("(\\d{6})")
            val pattern4 = Pattern.compile("(\\d{4})")
            val matcher6 = pattern6.matcher(smsBody)
            val matcher4 = pattern4.matcher(smsBody)
            // Six digits are tried first because a six-digit run also holds four digits: "Code
            // 123456" gives "123456", not "1234", while "PIN 4821" fails the six-digit search and
            // gives "4821".
            when {
                matcher6.find() -> {
                    return matcher6.group(1)
                }
                matcher4.find() -> {
                    return matcher4.group(1)
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return null
    }
}
