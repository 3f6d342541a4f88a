/*
 * Builds an AlertDialog whose content is chosen by an integer TYPE in the fragment arguments, with
 * codes 201 to 206. The title, message, button texts and cancelability also come from the
 * arguments. Click codes read from POSITIVE_CLICK and NEGATIVE_CLICK go to listener objects along
 * with the arguments and this fragment. A TYPE outside these codes gives a dialog with nothing set
 * on the builder.
 */
package app.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zenvinia.mytaxi.R

class AlertDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())

        // Defaults to 201 when there are no arguments or no TYPE key, so a bare fragment shows a
        // plain message with an OK button.
        var type = 201

        var title: String? = null

        var message: String? = null

        var positiveText: String? = null

        var negativeText: String? = null

        arguments?.let {
            type = it.getInt("TYPE", 201)
            title = it.getString("TITLE")
            message = it.getString("MESSAGE")
            // Cancelable stays true unless the arguments say otherwise.
            isCancelable = it.getBoolean("CANCELABLE", true)
            positiveText = it.getString("POSITIVE_TEXT")
            negativeText = it.getString("NEGATIVE_TEXT")
        }

        // The TYPE argument selects the content of the dialog
        when (type) {

            201 -> {
                val resId: Int = R.string.ok
                builder.setMessage(message)
                    .setPositiveButton(resId, DialogPositiveListener(0, arguments, this))
            }

            202 -> {
                if (title != null) {
                    builder.setTitle(title)
                }
                // The arguments!! here cannot hit null in practice, because type only becomes 202
                // when it is read from non-null arguments.
                builder.setMessage(message)
                    .setPositiveButton(R.string.yes, DialogYesListener(arguments!!.getInt("POSITIVE_CLICK"), arguments, this))
                    .setNegativeButton(R.string.no, null)
            }

            203 -> {
                builder.setTitle(title)
                    .setMessage(R.string.turn_on_location_services)
                    .setPositiveButton(R.string.settings) { _, _ ->
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
            }

            204 -> {
                builder.setTitle(title)
                    .setMessage(R.string.noConnection)
                    .setPositiveButton(R.string.ok, DialogPositiveListener(1, arguments, this))
            }

            205 -> {
                builder.setTitle(title)
                // A checked item of -1 starts the list with nothing selected.
                builder.setSingleChoiceItems(R.array.msg_templates, -1, SingleChoiceListener(arguments, this))
            }

            206 -> {
                val positive = arguments!!.getInt("POSITIVE_CLICK")
                val negative = arguments!!.getInt("NEGATIVE_CLICK")
                // Inflated with no root and set as the dialog view, so the clickable views
                // positive and negative stand in for the builder's buttons. The positiveText and
                // negativeText strings only label them.
                val dialogLayout = LayoutInflater.from(requireContext()).inflate(R.layout.styled_yes_no_dialog, null)
                val messageLabel = dialogLayout.findViewById<View>(com.mapbox.maps.R.id.message) as TextView
                val positiveLabel = dialogLayout.findViewById<View>(R.id.positiveText) as TextView
                val negativeLabel = dialogLayout.findViewById<View>(R.id.negativeText) as TextView
                messageLabel.text = message
                dialogLayout.findViewById<View>(R.id.positive).setOnClickListener(PositiveClickListener(positive, arguments, this))
                dialogLayout.findViewById<View>(R.id.negative).setOnClickListener(NegativeClickListener(negative, arguments, this))
                positiveLabel.text = positiveText
                negativeLabel.text = negativeText
                builder.setView(dialogLayout)
            }
        }
        return builder.create()
    }
}
