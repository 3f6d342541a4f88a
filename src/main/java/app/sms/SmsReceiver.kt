/*
 * Handles broadcasts in one of two modes fixed by the constructor. In mode 0 every broadcast goes
 * unchanged to the SmsCallback. In mode 1 only SMS Retriever broadcasts are handled: a numeric
 * code is taken from the message and passed to the CodeListener, and status 15 is reported through
 * onSmsTimeout.
 */
package app.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.Status
import com.google.firebase.crashlytics.FirebaseCrashlytics
import smscode.CodeListener
import java.util.regex.Pattern

class SmsReceiver : BroadcastReceiver {
    // Holds an SmsCallback in mode 0 and an optional CodeListener in mode 1.
    var listener: Any?
    val mode: Int

    constructor() {
        mode = 1
        listener = null
    }

    constructor(smsCallback: SmsCallback) {
        mode = 0
        listener = smsCallback
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (mode) {
            0 -> (listener as SmsCallback).onReceive(context, intent)
            else -> {
                if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent.action) {
                    val status =
                        intent.extras?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as Status
                    when (status.statusCode) {
                        0 -> {
                            val smsMessage =
                                intent.extras!!["com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"] as String
                            // The no-argument constructor leaves listener null, so the code is
                            // dropped unless listener is assigned later.
                            val smsListener = listener as CodeListener? ?: return
                            var code: String? = null
                            try {
                                // Prefer a 6-digit code, fall back to a 4-digit one.
                                val compile1 = Pattern.compile("(\\d{6})")
                                val compile2 = Pattern.compile("(\\d{4})")
                                // For "Code 1234, ref 987654" the 6-digit pattern wins with
                                // "987654"; for "PIN 48213" only the 4-digit one matches, giving
                                // "4821".
                                val matcher1 = compile1.matcher(smsMessage)
                                val matcher2 = compile2.matcher(smsMessage)
                                if (matcher1.find()) {
                                    code = matcher1.group(1)
                                } else if (matcher2.find()) {
                                    code = matcher2.group(1)
                                }
                            } catch (th: Throwable) {
                                // code stays null then, so the listener is not called.
                                FirebaseCrashlytics.getInstance().recordException(th)
                            }
                            if (code != null) {
                                smsListener.onSmsRetrieved(code)
                            }
                        }
                        15 -> (listener as CodeListener?)?.onSmsTimeout()
                    }
                }
            }
        }
    }
}
