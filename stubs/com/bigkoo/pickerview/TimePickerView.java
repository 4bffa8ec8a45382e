// Stand-in for the Android-PickerView library's TimePickerView: pick a date within a range.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Year, month (and day for YEAR_MONTH_DAY) wheels in a bottom dialog, kept inside the range and
 * starting at the given date. 确定 (or returnData()) reports the chosen date at 00:00 (day 1 for
 * YEAR_MONTH) to the OnTimeSelectListener.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final OnTimeSelectListener listener;
    private final PickerDialog picker;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final Calendar start;
    private final Calendar end;

    private TimePickerView(Builder b) {
        listener = b.listener;
        start = b.start != null ? b.start : yearStart(1900);
        end = b.end != null ? b.end : yearStart(2100);
        picker = new PickerDialog(b.context, b.title, b.submitColor, b.cancelColor, b.dividerColor, new Runnable() {
            @Override
            public void run() {
                returnData();
            }
        });
        String[] labels = b.labels != null ? b.labels : new String[]{"年", "月", "日"};
        year = wheel(b.context);
        year.setMinValue(start.get(Calendar.YEAR));
        year.setMaxValue(end.get(Calendar.YEAR));
        picker.addLabel(labels.length > 0 ? labels[0] : null);
        month = wheel(b.context);
        picker.addLabel(labels.length > 1 ? labels[1] : null);
        if (b.type == Type.YEAR_MONTH_DAY) {
            day = wheel(b.context);
            picker.addLabel(labels.length > 2 ? labels[2] : null);
        } else {
            day = null;
        }
        NumberPicker.OnValueChangeListener relimit = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                limit();
            }
        };
        year.setOnValueChangedListener(relimit);
        month.setOnValueChangedListener(relimit);

        Calendar initial = b.date != null ? b.date : Calendar.getInstance();
        year.setValue(initial.get(Calendar.YEAR));
        limit();
        month.setValue(initial.get(Calendar.MONTH) + 1);
        limit();
        if (day != null) {
            day.setValue(initial.get(Calendar.DAY_OF_MONTH));
        }
    }

    private static Calendar yearStart(int y) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, Calendar.JANUARY, 1);
        return c;
    }

    private NumberPicker wheel(Context context) {
        NumberPicker p = new NumberPicker(context);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        p.setWrapSelectorWheel(false);
        picker.body.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return p;
    }

    /** Narrows the month and day wheels to what the range and the month allow. */
    private void limit() {
        int y = year.getValue();
        boolean firstYear = y == start.get(Calendar.YEAR);
        boolean lastYear = y == end.get(Calendar.YEAR);
        month.setMinValue(firstYear ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(lastYear ? end.get(Calendar.MONTH) + 1 : 12);
        if (day == null) {
            return;
        }
        int m = month.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        boolean firstMonth = firstYear && m == start.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && m == end.get(Calendar.MONTH) + 1;
        day.setMinValue(firstMonth ? start.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(lastMonth ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        picker.dialog.show();
    }

    /** Reports the date on the wheels to the listener, as the 确定 button does. */
    public void returnData() {
        if (listener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year.getValue(), month.getValue() - 1, day != null ? day.getValue() : 1);
            listener.onTimeSelect(c.getTime(), null);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;
        private String[] labels;
        private String title;
        private int dividerColor = Color.LTGRAY;
        private int submitColor = Color.BLUE;
        private int cancelColor = Color.GRAY;
        private Calendar date;
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /** Labels after the year, month, day, hour, minute and second wheels. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        /** The date the wheels start at. */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** The first and last dates that can be picked. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.start = startDate;
            this.end = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
