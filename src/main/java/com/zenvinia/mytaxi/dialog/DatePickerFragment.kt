/*
 * Shows a system date picker and reports the chosen day as a Date. A caller builds it through
 * getInstance and may pass a date, which is stored in the arguments bundle. onCreateDialog reads
 * that date back to preselect the day, or else opens on today's month and day in 1990. When the
 * user confirms, onDateSet turns the picked fields into a Date and sends it to the first listener
 * it finds.
 */
package com.zenvinia.mytaxi.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    interface OnDatePickedListener {
        fun onDatePicked(date: Date)
    }

    /**
     * Not saved with the fragment, so after the system recreates it this is null and onDateSet
     * falls back to the parent fragment or the activity.
     */
    var onDatePickedListener: OnDatePickedListener? = null

    companion object {
        fun getInstance(onDatePickedListener: OnDatePickedListener): DatePickerFragment {
            val fragment =
                DatePickerFragment()
            fragment.onDatePickedListener = onDatePickedListener
            return fragment
        }

        fun getInstance(onDatePickedListener: OnDatePickedListener, date: Date): DatePickerFragment {
            val fragment =
                DatePickerFragment()
            fragment.onDatePickedListener = onDatePickedListener
            val bundle = Bundle()
            bundle.putSerializable("preselectedDate", date)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = arguments
        if (arguments != null && arguments.containsKey("preselectedDate")) {
            val calendar = Calendar.getInstance()
            calendar.time = arguments.getSerializable("preselectedDate") as Date

            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            return DatePickerDialog(activity, this, year, month, day)
        }

        val c = Calendar.getInstance()
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        // Calendar months are zero-based, as DatePickerDialog expects; e.g. on 15 March the dialog
        // opens at 1990, month 2, day 15.
        return DatePickerDialog(activity, this, 1990, month, day)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        // Starts from the current instant, so the reported Date keeps the current time of day.
        val c = Calendar.getInstance()
        c.set(Calendar.YEAR, year)
        c.set(Calendar.MONTH, month)
        c.set(Calendar.DAY_OF_MONTH, day)
        val listener = onDatePickedListener
            ?: (parentFragment as? OnDatePickedListener)
            ?: (activity as? OnDatePickedListener)
        listener?.onDatePicked(c.time)
    }
}
