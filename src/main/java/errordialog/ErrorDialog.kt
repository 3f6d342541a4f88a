package errordialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.zenvinia.mytaxi.R

/** Tells the rider what went wrong: the message and an OK button that closes the dialog. */
class ErrorDialog(context: Context, private val message: String) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_error)
        findViewById<TextView>(R.id.text_error_message).text = message
        findViewById<Button>(R.id.button_error_ok).setOnClickListener { dismiss() }
    }
}
