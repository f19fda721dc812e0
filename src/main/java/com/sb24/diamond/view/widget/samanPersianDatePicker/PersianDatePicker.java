package com.sb24.diamond.view.widget.samanPersianDatePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.sb24.diamond.classes.utility.DateTime.PersianCalendar1;
import com.sb24.diamond.view.widget.samanPersianDatePicker.util.PersianCalendar2;

import java.util.Date;

/**
 * Date picker in the Persian calendar: three wheels, year, month and day, from right to left in
 * reading order. The day wheel follows the length of the chosen month.
 */
public class PersianDatePicker extends LinearLayout {

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    public PersianDatePicker(Context context) {
        this(context, null);
    }

    public PersianDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dayPicker = addPicker(context);
        monthPicker = addPicker(context);
        yearPicker = addPicker(context);
        yearPicker.setMinValue(1300);
        yearPicker.setMaxValue(1500);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        dayPicker.setMaxValue(31);
        dayPicker.setMinValue(1);
        NumberPicker.OnValueChangeListener lengthFollower = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        yearPicker.setOnValueChangedListener(lengthFollower);
        monthPicker.setOnValueChangedListener(lengthFollower);
        setDisplayPersianDate(new PersianCalendar2());
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void updateDayRange() {
        dayPicker.setMaxValue(PersianCalendar1.persianMonthLength(yearPicker.getValue(), monthPicker.getValue()));
    }

    public void setDisplayPersianDate(PersianCalendar2 date) {
        yearPicker.setValue(date.getPersianYear());
        monthPicker.setValue(date.getPersianMonth());
        updateDayRange();
        dayPicker.setValue(date.getPersianDay());
    }

    /**
     * The chosen day at the current time of day.
     */
    public PersianCalendar2 getDisplayPersianDate() {
        PersianCalendar2 date = new PersianCalendar2();
        date.setPersianDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
        return date;
    }

    public Date getDisplayDate() {
        return getDisplayPersianDate().getTime();
    }
}
