/*
 * Shows a date picker that only allows dates up to one second before it opens. It starts at a Date
 * preselected in the arguments or, without one, at the current month and day in 1990. The chosen
 * day becomes a Date, delivered to dateListener if set, else to the parent fragment, else to the
 * activity, each only when it is a DateSelectedListener.
 */
package app.dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    /**
     * When no listener is set, as after recreation, the parent fragment or activity gets the date
     * if it is a DateSelectedListener.
     */
    var dateListener: DateSelectedListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        val picker = if (args?.containsKey("preselectedDate") == true) {
            val c = Calendar.getInstance()
            val preselectedDate = args.getSerializable("preselectedDate") as Date
            c.time = preselectedDate
            val year = c[Calendar.YEAR]
            val month = c[Calendar.MONTH]
            val day = c[Calendar.DATE]
            // A maxDate one second before now blocks future days while keeping today selectable,
            // except within the first second after midnight.
            DatePickerDialog(requireActivity(), this, year, month, day).also { it.datePicker.maxDate = System.currentTimeMillis() - 1000 }
        } else {
            val c = Calendar.getInstance()
            val month = c[Calendar.MONTH]
            val day = c[Calendar.DATE]
            DatePickerDialog(requireActivity(), this, 1990, month, day).also { it.datePicker.maxDate = System.currentTimeMillis() - 1000 }
        }
        return picker
    }

    interface DateSelectedListener {
        fun onDateSelected(birthday: Date)
    }

    /**
     * The Calendar keeps the current time of day, so the delivered Date has the chosen day but the
     * hours and minutes of the moment of selection. The month is zero-based, both as DatePicker
     * passes it and as Calendar.MONTH expects it.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DATE] = dayOfMonth
        (dateListener ?: parentFragment as? DateSelectedListener ?: activity as? DateSelectedListener)
            ?.onDateSelected(calendar.time)
    }
}
