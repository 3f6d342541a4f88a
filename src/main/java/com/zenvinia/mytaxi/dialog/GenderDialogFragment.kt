/*
 * Builds an alert dialog that asks the user to pick a gender from a radio group inflated from a
 * layout, with a single confirm button. onCreateDialog inflates the view, keeps the radio group,
 * calls onViewCreated itself to apply any preselection from the "preselectedGender" argument, and
 * only then sets the view on the dialog. Showing the dialog is wired to DialogShowListener, which
 * receives both the dialog and this fragment. On dismissal, the parent fragment is told if it
 * implements DialogInterface.OnDismissListener.
 */
package com.zenvinia.mytaxi.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zenvinia.mytaxi.R
import dialogs.DialogShowListener

class GenderDialogFragment : DialogFragment() {
    lateinit var genderGroup: RadioGroup
    var listener: GenderSelectionListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.select_your_gender))
        // No click listener is attached here; the dialog and this fragment are handed to
        // DialogShowListener on the next lines.
        builder.setPositiveButton(getString(R.string.done), null)

        val alertDialog = builder.create()
        alertDialog.setOnShowListener(DialogShowListener(alertDialog, this))

        val inflater: LayoutInflater = requireActivity().layoutInflater
        val view: View = inflater.inflate(R.layout.gender_dialog_fragment, null, false)

        // genderGroup is lateinit and is only assigned here, so reading it before onCreateDialog
        // runs throws UninitializedPropertyAccessException.
        genderGroup = view.findViewById(R.id.rgGender)
        onViewCreated(view, null)

        alertDialog.setView(view)
        return alertDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val male = view.findViewById<RadioButton>(R.id.rbMale)
        val female = view.findViewById<RadioButton>(R.id.rbFemale)

        // Matching is case-sensitive: "female" clicks rbFemale and checks it in the group, while
        // "Female" or a missing value selects nothing.
        if (arguments != null && requireArguments().containsKey("preselectedGender")) {
            val gender = requireArguments().getString("preselectedGender")
            when {
                gender.equals("male", false) -> male?.performClick()
                gender.equals("female", false) -> female?.performClick()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val parent = parentFragment
        // Dismissal is forwarded only to a parent fragment. An activity host is not notified here.
        if (parent is DialogInterface.OnDismissListener) parent.onDismiss(dialog)
    }

    enum class Gender { MALE, FEMALE }

    interface GenderSelectionListener {
        fun onGenderSelected(gender: Gender)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
