/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): see BasePickerView.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Columns of day (today and the next 59 days), hour and minute; the current time is selected first. */
public class TimePickerView extends BasePickerView {
    /**
     * The sixty days and the day, hour and minute columns are fixed in this stub; in
     * Android-PickerView a builder sets which columns show and the date range.
     */
    private static final int DAYS = 60;
    private final OnTimeSelectListener listener;
    private final Calendar today = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
        selected[1] = today.get(Calendar.HOUR_OF_DAY);
        selected[2] = today.get(Calendar.MINUTE);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar day = (Calendar) today.clone();
        List<String> days = new ArrayList<>();
        for (int i = 0; i < DAYS; i++) {
            days.add(format.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        column(0, days);
        column(1, numbers(24, "时"));
        column(2, numbers(60, "分"));
    }

    private static List<String> numbers(int count, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.format(Locale.CHINA, "%02d%s", i, unit));
        }
        return list;
    }

    @Override
    void onSubmit(View v) {
        Calendar c = (Calendar) today.clone();
        c.add(Calendar.DAY_OF_MONTH, selected[0]);
        c.set(Calendar.HOUR_OF_DAY, selected[1]);
        c.set(Calendar.MINUTE, selected[2]);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        listener.onTimeSelect(c.getTime(), v);
    }
}
