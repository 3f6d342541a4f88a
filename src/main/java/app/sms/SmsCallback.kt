package app.sms

import android.content.Context
import android.content.Intent

/** Takes every broadcast that an SmsReceiver built with it receives. */
interface SmsCallback {
    fun onReceive(context: Context, intent: Intent)
}
