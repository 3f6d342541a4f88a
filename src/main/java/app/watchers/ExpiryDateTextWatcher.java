/*
 * ExpiryDateTextWatcher reformats an EditText as the user types, keeping only digits and shaping
 * them into a day/month/year string. Fewer than eight digits are padded from a placeholder
 * pattern; eight or more are parsed and clamped between minDate and maxDate. It writes the result
 * back into the field, publishes the digit form through dateLiveData, and uses lastText to skip
 * the callback caused by its own setText.
 */
package app.watchers;

import kotlin.jvm.internal.Intrinsics;
import ext.KoinViewModelExt;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import com.zenvinia.mytaxi.R;

import java.util.Arrays;
import java.util.Calendar;

import kotlin.text.Regex;

import uz.mytaxi.feature.corporate.util.DateUtils;
import uz.mytaxi.feature.corporate.util.FormatUtils2;


public final class ExpiryDateTextWatcher implements TextWatcher {
    public final EditText editText;
    public final DateUtils.CalendarDate maxDate;
    public final DateUtils.CalendarDate minDate;
    public final MutableLiveData<String> dateLiveData;
    /**
     * The pattern must have at least eight characters: padded input is cut at index 8, and a
     * shorter pattern makes that substring throw.
     */
    public final String datePattern;
    /**
     * Used as scratch space only, to find how many days the clamped month has.
     */
    public final Calendar calendar;
    /**
     * Starts empty. It stores the text this watcher last wrote, so the change event caused by
     * setText can be recognised and ignored.
     */
    public String lastText;

    public ExpiryDateTextWatcher(EditText editText, DateUtils.CalendarDate minDate, DateUtils.CalendarDate maxDate, MutableLiveData<String> mutableLiveData) {
        this.editText = editText;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.dateLiveData = mutableLiveData;
        this.lastText = "";
        String string = editText.getContext().getString(R.string.ddmmyy);
        Intrinsics.checkNotNullExpressionValue(string, "editText.context.getString(R.string.ddmmyy)");
        this.datePattern = string;
        this.calendar = Calendar.getInstance();
    }

    /**
     * This method only checks its argument; all reformatting happens in onTextChanged.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    /**
     * Runs on every edit, including the edit caused by its own setText below; the equality check
     * at the top stops that from looping.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        if (Intrinsics.areEqual(charSequence.toString(), this.lastText)) {
            return;
        }
        // The pattern strips any character that is not a digit, and also strips dots, so only
        // digits remain. For example, "12/03/2" becomes "12032".
        String digits = new Regex("[^\\d.]|\\.").replace(charSequence.toString(), "");
        String previousDigits = new Regex("[^\\d.]|\\.").replace(this.lastText, "");
        int length = digits.length();
        // The caret starts after the digits, and one separator is added for each group boundary
        // passed. For example, 5 digits give 5 + 2 = 7, just after "12/03/1". 2 or 3 digits give
        // one extra place, and 4 or more give two.
        int selection = length;
        int position = 2;
        // one separator follows the day and one follows the month
        while (true) {
            if (position <= length && position < 6) {
                selection++;
                position += 2;
            } else {
                break;
            }
        }
        // Unchanged digits mean only a separator was removed, so the caret moves back one place
        // instead of jumping forward.
        if (Intrinsics.areEqual(digits, previousDigits)) {
            selection--;
        }
        String format = "";
        if (!(digits.length() == 0)) {
            if (1 <= digits.length() && digits.length() < 8) {
                // incomplete input is filled up with the rest of the placeholder pattern
                StringBuilder builder = new StringBuilder(digits);
                // Example: with "1203", positions 4 to 7 come from the pattern, so the day is
                // "12", the month is "03" and the year is the pattern's own characters.
                String rest = this.datePattern.substring(digits.length());
                Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
                String padded = builder.append(rest).toString();
                String dayText = padded.substring(0, 2);
                Intrinsics.checkNotNullExpressionValue(dayText, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String monthText = padded.substring(2, 4);
                Intrinsics.checkNotNullExpressionValue(monthText, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String yearText = padded.substring(4, 8);
                Intrinsics.checkNotNullExpressionValue(yearText, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                format = String.format("%s/%s/%s", Arrays.copyOf(new Object[]{dayText, monthText, yearText}, 3));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            } else {
                // a complete date is clamped to the allowed range
                String dayText = digits.substring(0, 2);
                Intrinsics.checkNotNullExpressionValue(dayText, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                int day = Integer.parseInt(dayText);
                String monthText = digits.substring(2, 4);
                Intrinsics.checkNotNullExpressionValue(monthText, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                int month = Integer.parseInt(monthText);
                String yearText = digits.substring(4, 8);
                Intrinsics.checkNotNullExpressionValue(yearText, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                int year = Integer.parseInt(yearText);
                DateUtils.CalendarDate minForMonth = this.minDate;
                int minYear = minForMonth.year;
                int newMonth;
                monthClamp:
                {
                    // The month is clamped against the bounds of the year it will end up in. When
                    // the year is the shared min and max year, both bounds apply. A later year may
                    // be capped by max.month or 12, and a month below 1 becomes 1. An earlier
                    // year, or the min year when it differs from the max year, raises the month to
                    // min.month.
                    if (year > minYear || year == minYear && year == this.maxDate.year) {
                        int maxMonth;
                        if (year == minYear) {
                            DateUtils.CalendarDate maxForMonth = this.maxDate;
                            if (year == maxForMonth.year) {
                                newMonth = minForMonth.month;
                                if (month < newMonth) {
                                    // Leaving the block here keeps newMonth at min.month, because
                                    // the entered month is too early.
                                    break monthClamp;
                                }
                                maxMonth = maxForMonth.month;
                                if (month > maxMonth) {
                                    month = maxMonth;
                                    newMonth = month;
                                    break monthClamp;
                                }
                                newMonth = month;
                                break monthClamp;
                            }
                        }
                        DateUtils.CalendarDate maxForMonth = this.maxDate;
                        if (year >= maxForMonth.year) {
                            if (month >= 1) {
                                maxMonth = maxForMonth.month;
                                if (month > maxMonth) {
                                    month = maxMonth;
                                }
                                newMonth = month;
                            } else {
                                newMonth = 1;
                            }
                        } else if (month >= 1) {
                            if (month > 12) {
                                month = 12;
                            }
                            newMonth = month;
                        } else {
                            newMonth = 1;
                        }
                    } else {
                        // An earlier year will be raised to minDate's year below, so its month
                        // must not be earlier than min.month.
                        newMonth = minForMonth.month;
                        if (month >= newMonth) {
                            if (month > 12) {
                                month = 12;
                            }
                            newMonth = month;
                        }
                    }
                }
                // The day is set to 1 first so that a day which is too large for the new month,
                // such as 31 with February, cannot roll the date into the next month before
                // getActualMaximum is read.
                this.calendar.set(5, 1);
                this.calendar.set(2, newMonth - 1);
                int newYear = this.minDate.year;
                // Clamps the year into [min.year, max.year]; a year below the minimum keeps
                // min.year.
                if (year >= newYear) {
                    int maxYear = this.maxDate.year;
                    newYear = year > maxYear ? maxYear : year;
                }
                this.calendar.set(1, newYear);
                DateUtils.CalendarDate minForDay = this.minDate;
                int minDayYear = minForDay.year;
                int newDay;
                dayClamp:
                {
                    int maxDay;
                    // The day is clamped against the month it now belongs to. Example: with min
                    // 15/03/2024 and max 10/06/2026, "31022024" becomes month 3 and year 2024, so
                    // the day is checked against 15 and March's 31 days, giving "31/03/2024".
                    if (newYear == minDayYear) {
                        DateUtils.CalendarDate maxForDay = this.maxDate;
                        if (newYear == maxForDay.year && newMonth == minForDay.month && newMonth == maxForDay.month) {
                            newDay = minForDay.day;
                            if (day < newDay) {
                                // Leaving the block keeps newDay at min.day when the entered day
                                // is too early.
                                break dayClamp;
                            }
                            maxDay = maxForDay.day;
                            if (day > maxDay) {
                                day = maxDay;
                                newDay = day;
                                break dayClamp;
                            }
                            newDay = day;
                            break dayClamp;
                        }
                    }
                    if (newYear == minDayYear && newMonth == minForDay.month) {
                        newDay = minForDay.day;
                        if (day >= newDay) {
                            maxDay = this.calendar.getActualMaximum(5);
                            if (day > maxDay) {
                                day = maxDay;
                            }
                            newDay = day;
                        }
                    } else {
                        DateUtils.CalendarDate maxForDay = this.maxDate;
                        if (newYear == maxForDay.year && newMonth == maxForDay.month) {
                            maxDay = maxForDay.day;
                            if (day > maxDay) {
                                day = maxDay;
                            }
                        } else {
                            // Example: "30022025" with the bounds above is an ordinary month, so
                            // the day is capped to February 2025's 28 days, giving "28/02/2025".
                            maxDay = this.calendar.getActualMaximum(5);
                            if (day > maxDay) {
                                day = maxDay;
                            }
                        }
                        // A day of 00 is raised to 1. The min-month branch above already raises it
                        // to min.day.
                        if (day < 1) {
                            day = 1;
                        }
                        newDay = day;
                    }
                }
                format = String.format("%s/%s/%s", Arrays.copyOf(new Object[]{FormatUtils2.padTwoDigits(newDay),
                        FormatUtils2.padTwoDigits(newMonth), Integer.valueOf(newYear)}, 3));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                KoinViewModelExt.onInputComplete(this.editText);
            }
        }
        // The caret can drop below zero after the decrement above when nothing is entered, so it
        // is raised back to 0.
        if (!(selection >= 0)) {
            selection = 0;
        }
        // lastText is updated before setText, so the change event raised by setText matches it and
        // returns at once.
        this.lastText = format;
        this.dateLiveData.setValue(FormatUtils2.extractDigits(format));
        this.editText.setText(this.lastText);
        EditText field = this.editText;
        int textLength = this.lastText.length();
        // The caret is capped at the new text's length, because clamping can shorten the text
        // below the computed position.
        if (selection <= textLength) {
            textLength = selection;
        }
        field.setSelection(textLength);
    }
}
