/*
 * Shows a bottom-sheet day/month/year picker and hands the chosen date back as a string through
 * readyOnCLick. Callers set the allowed range with setDateRange, then call setDate, which shows
 * the dialog. On the first show, onCreate builds the views, puts the spinners in day, month, year
 * order and applies the stored range. setDate then reads the incoming date or falls back to today
 * and initialises the picker. The day, month and year fields hold a one-based month and are what
 * the confirm button formats.
 */
package uz.mytaxi.feature.corporate.ui.report

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.binding.StoryTitleBinding
import app.report.ReportDateListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.R.id as IdResources
import uz.mytaxi.feature.corporate.util.DateUtils
import uz.mytaxi.feature.corporate.util.FormatUtils2

class DatePickerDialog(private val context: Context) : BottomSheetDialog(context, R.style.RoundedReportBottomSheetDialogTheme)
{
    private lateinit var binding: StoryTitleBinding

    /**
     * Epoch-millis bounds that onCreate copies onto the picker, so they only take effect if set
     * before the first show().
     */
    private var minDate: Long = 0

    private var maxDate: Long = 0

    /**
     * Stay at -1 until a date is parsed or today's date fills them in.
     */
    @JvmField var day: Int = -1
    @JvmField var month: Int = -1
    @JvmField var year: Int = -1
    var readyOnCLick: (String) -> Unit = { _ -> }

    /**
     * Chooses the header label in onCreate: 0 gives the "from" text, 1 the "to" text, and any
     * other value gives no text.
     */
    private var pickerIndex = -1


    /**
     * Must run before the first setDate, because the bounds are applied only when onCreate runs.
     */
    fun setDateRange(minDate: DateUtils.CalendarDate, maxDate: DateUtils.CalendarDate) {
        this.minDate = DateUtils.toMillis(minDate.year, minDate.month - 1, minDate.day)
        this.maxDate = DateUtils.toMillis(maxDate.year, maxDate.month, maxDate.day)
    }

    fun setDate(index: Int, date: String) {
        // Stored before show() so that onCreate, which the first show() triggers, can pick the
        // header label.
        this.pickerIndex = index
        // Comes first because the binding used below is only assigned in onCreate.
        show()

        // date is expected as ddMMyyyy
        if (date.length == 8) {
            // For example, "05032024" gives day 5, month 3 and year 2024; non-digit text makes
            // toInt throw, and strings of any other length keep the previous values.
            this.day = date.substring(0..1).toInt()
            this.month = date.substring(2..3).toInt()
            this.year = date.substring(4..7).toInt()
        }

        // If any part is still unset, all three fall back to today; fromMillis gives a zero-based
        // month, hence the +1.
        if (day == -1 || month == -1 || year == -1) {
            val currentDate = DateUtils.fromMillis(DateUtils.startOfToday())
            day = currentDate.day
            month = currentDate.month + 1
            year = currentDate.year
        }

        (binding.thirdView as DatePicker).init(year, month - 1, day, ReportDateListener(this, binding))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        val inflate = inflater.inflate(R.layout.dialog_date_picker, null, false)
        // Records which ID is being looked up, so that the exception at the end names the first
        // view that was missing.
        var missingId = IdResources.btnCancel
        val btnCancel = inflate.findViewById<AppCompatButton>(IdResources.btnCancel)
        if (btnCancel != null) {
            missingId = IdResources.btnReady
            val btnReady = inflate.findViewById<AppCompatButton>(IdResources.btnReady)
            if (btnReady != null) {
                missingId = IdResources.date_picker
                val datePicker = inflate.findViewById<DatePicker>(IdResources.date_picker)
                if (datePicker != null) {
                    missingId = IdResources.holder
                    val holder = inflate.findViewById<View>(IdResources.holder)
                    if (holder != null) {
                        missingId = IdResources.tvReportPeriod
                        val tvReportPeriod = inflate.findViewById<TextView>(IdResources.tvReportPeriod)
                        if (tvReportPeriod != null) {
                            binding = StoryTitleBinding(inflate as FrameLayout, btnCancel, btnReady, datePicker, holder, tvReportPeriod)

                            val periodText = when (pickerIndex) {
                                0 -> context.getString(R.string.from)
                                1 -> context.getString(R.string.to2)
                                else -> ""
                            }

                            tvReportPeriod.text = periodText

                            // Reorder the system date picker's spinners to day, month, year
                            val ymdOrder = "dmy"
                            val system: Resources = Resources.getSystem()
                            // These are the platform's internal IDs for the spinner-mode picker's
                            // three NumberPickers and their container, looked up by name.
                            val yearId = system.getIdentifier("year", "id", "android")
                            val monthId = system.getIdentifier("month", "id", "android")
                            val dayId = system.getIdentifier("day", "id", "android")
                            val pickerId = system.getIdentifier("pickers", "id", "android")
                            val yearEditText = datePicker.findViewById<View>(yearId) as NumberPicker
                            val monthEditText = datePicker.findViewById<View>(monthId) as NumberPicker
                            val dayEditText = datePicker.findViewById<View>(dayId) as NumberPicker
                            val pickerContainer = datePicker.findViewById<View>(pickerId) as LinearLayout

                            // Empties the container so the three spinners can be added back in the
                            // order given by ymdOrder.
                            pickerContainer.removeAllViews()

                            for (index in ymdOrder.indices) {
                                when (val type = ymdOrder[index]) {
                                    'y' -> {
                                        pickerContainer.addView(yearEditText)
                                        // The index passed is the spinner's new position, from 0
                                        // to 2.
                                        FormatUtils2.configureNumberPicker(yearEditText, index)
                                    }
                                    'm' -> {
                                        pickerContainer.addView(monthEditText)
                                        FormatUtils2.configureNumberPicker(monthEditText, index)
                                    }
                                    'd' -> {
                                        pickerContainer.addView(dayEditText)
                                        FormatUtils2.configureNumberPicker(dayEditText, index)
                                    }
                                    else -> throw IllegalArgumentException("Invalid char[] ymdOrder")
                                }
                            }

                            (binding.thirdView as DatePicker).minDate = minDate

                            (binding.thirdView as DatePicker).maxDate = maxDate

                            val cancelBtn = binding.secondView

                            cancelBtn.setOnClickListener {
                                dismiss()
                            }

                            val readyButton = binding.firstView

                            readyButton.setOnClickListener {
                                // Joins padded day, month and year in the same order setDate
                                // parses, then closes the dialog.
                                readyOnCLick.invoke(FormatUtils2.run{ padTwoDigits(day) + padTwoDigits(month) + padTwoDigits(year) })
                                dismiss()
                            }

                            setContentView(binding.container)

                            return
                        }
                    }
                }
            }
        }
        // Turns the ID into its full resource name for the error message.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Runs on every show, so secondView is made visible and firstView hidden each time the
        // dialog starts.
        binding.secondView.visibility = View.VISIBLE
        binding.firstView.visibility = View.GONE
        // Makes the sheet full width, with its height following the content.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
