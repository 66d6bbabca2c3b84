/*
 * The constructor parses the bounds and builds the dialog once, giving every wheel a fixed range
 * except the day wheel. show() fills the wheels, sizes the days and applies wrapping. Changes to
 * the year or month resize the day wheel through updateDays. On confirm, the wheels are read back,
 * clamped to the bounds and formatted. showSpecificTime and setIsLoop should be called before
 * show(), because wrapping is only applied there and in updateDays.
 */
package com.obvidex.lib_base.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obvidex.lib_base.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time picker dialog on the platform's NumberPickers (year, month, day, hour, minute).
 * The chosen time is kept between the start and end given to the constructor and handed to the
 * ResultHandler as "yyyy-MM-dd HH:mm" ("yyyy-MM-dd" while the hour and minute are hidden).
 */
public class CustomDatePicker {

    /**
     * 选择时间后的回调接口
     */
    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_DATE = "yyyy-MM-dd";

    private final ResultHandler handler;
    /**
     * These bounds are used both when opening the picker and when confirming a choice.
     */
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    private final Dialog pickerDialog;
    private final NumberPicker np_year, np_month, np_day, np_hour, np_minute;
    private boolean showTime = false;
    private boolean isLoop = true;

    /**
     * startDate and endDate are "yyyy-MM-dd HH:mm" (anything after the minutes, such as ":ss", is
     * ignored).
     */
    public CustomDatePicker(Context context, String title, ResultHandler resultHandler, String startDate, String endDate) {
        this.handler = resultHandler;
        // A bound that cannot be parsed makes the constructor throw IllegalArgumentException.
        startCalendar.setTime(parse(startDate));
        endCalendar.setTime(parse(endDate));

        pickerDialog = new Dialog(context);
        pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pickerDialog.setCancelable(true);
        pickerDialog.setContentView(R.layout.custom_date_picker);
        pickerDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ((TextView) pickerDialog.findViewById(R.id.tv_title)).setText(title);
        np_year = (NumberPicker) pickerDialog.findViewById(R.id.np_year);
        np_month = (NumberPicker) pickerDialog.findViewById(R.id.np_month);
        np_day = (NumberPicker) pickerDialog.findViewById(R.id.np_day);
        np_hour = (NumberPicker) pickerDialog.findViewById(R.id.np_hour);
        np_minute = (NumberPicker) pickerDialog.findViewById(R.id.np_minute);

        // Only the year range follows the bounds. Months and days inside the first and last years
        // can still fall outside the range, which the confirm step corrects.
        np_year.setMinValue(startCalendar.get(Calendar.YEAR));
        np_year.setMaxValue(endCalendar.get(Calendar.YEAR));
        np_month.setMinValue(1);
        np_month.setMaxValue(12);
        // The day wheel's maximum depends on the month and is set in updateDays.
        np_day.setMinValue(1);
        np_hour.setMinValue(0);
        np_hour.setMaxValue(23);
        np_minute.setMinValue(0);
        np_minute.setMaxValue(59);
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.CHINA, "%02d", value);
            }
        };
        np_month.setFormatter(twoDigits);
        np_day.setFormatter(twoDigits);
        np_hour.setFormatter(twoDigits);
        np_minute.setFormatter(twoDigits);

        // The number of days follows the chosen year and month.
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        np_year.setOnValueChangedListener(monthChange);
        np_month.setOnValueChangedListener(monthChange);

        pickerDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerDialog.dismiss();
            }
        });
        pickerDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                // clear() zeroes the seconds and milliseconds, so a pick that equals a bound
                // compares as equal and is not clamped.
                chosen.clear();
                chosen.set(np_year.getValue(), np_month.getValue() - 1, np_day.getValue(),
                        np_hour.getValue(), np_minute.getValue());
                // Example: with a start of 2020-03-15 08:00, a pick of 2020-03-10 09:00 is
                // reported as 2020-03-15 08:00.
                if (chosen.before(startCalendar)) {
                    chosen.setTimeInMillis(startCalendar.getTimeInMillis());
                } else if (chosen.after(endCalendar)) {
                    chosen.setTimeInMillis(endCalendar.getTimeInMillis());
                }
                // While the time is hidden, the hour and minute keep the values set by show() and
                // still take part in the clamping above.
                String format = showTime ? FORMAT_DATE_TIME : FORMAT_DATE;
                handler.handle(new SimpleDateFormat(format, Locale.CHINA).format(chosen.getTime()));
                pickerDialog.dismiss();
            }
        });
    }

    /**
     * 是否显示时和分
     */
    public void showSpecificTime(boolean show) {
        // The format chosen on confirm reads this flag, so it should match what the wheels show.
        showTime = show;
        np_hour.setVisibility(show ? View.VISIBLE : View.GONE);
        np_minute.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否允许循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        // This only changes the wheels at the next show() or day update.
        this.isLoop = isLoop;
    }

    /**
     * Opens the picker at time ("yyyy-MM-dd HH:mm"), moved into the start..end range.
     */
    public void show(String time) {
        Calendar shown = Calendar.getInstance();
        // An unparseable time throws IllegalArgumentException before the dialog opens.
        shown.setTime(parse(time));
        if (shown.before(startCalendar)) {
            shown.setTimeInMillis(startCalendar.getTimeInMillis());
        } else if (shown.after(endCalendar)) {
            shown.setTimeInMillis(endCalendar.getTimeInMillis());
        }
        np_year.setValue(shown.get(Calendar.YEAR));
        np_month.setValue(shown.get(Calendar.MONTH) + 1);
        // The day range must match the shown month before the day is set. Example: opening at the
        // 31st needs a maximum of 31.
        updateDays();
        np_day.setValue(shown.get(Calendar.DAY_OF_MONTH));
        np_hour.setValue(shown.get(Calendar.HOUR_OF_DAY));
        np_minute.setValue(shown.get(Calendar.MINUTE));
        // Wrapping only takes effect once each picker has its range.
        np_year.setWrapSelectorWheel(isLoop);
        np_month.setWrapSelectorWheel(isLoop);
        np_day.setWrapSelectorWheel(isLoop);
        np_hour.setWrapSelectorWheel(isLoop);
        np_minute.setWrapSelectorWheel(isLoop);
        pickerDialog.show();
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(np_year.getValue(), np_month.getValue() - 1, 1);
        // Example: February 2024 gives 29, and February 2023 gives 28.
        np_day.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Wrapping is set again here because the day range has just changed.
        np_day.setWrapSelectorWheel(isLoop);
    }

    private static java.util.Date parse(String time) {
        try {
            // A new SimpleDateFormat is built on each call, so no formatter instance is shared.
            return new SimpleDateFormat(FORMAT_DATE_TIME, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a yyyy-MM-dd HH:mm time: " + time, e);
        }
    }
}
