package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.zenvinia.mytaxi.R

/** Tells the rider that an action succeeded: the message and an OK button that closes the dialog. */
class SuccessDialog(context: Context, private val message: String) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_success)
        findViewById<TextView>(R.id.text_success_message).text = message
        findViewById<Button>(R.id.button_success_ok).setOnClickListener { dismiss() }
    }
}
