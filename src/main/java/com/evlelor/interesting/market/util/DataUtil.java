package com.evlelor.interesting.market.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers: the "how long ago" text of posts and the day pickers that write the chosen day into
 * a TextView.
 */
public class DataUtil {

    /**
     * Both times are "yyyy-MM-dd HH:mm:ss". Only the largest whole unit between them is shown:
     * under a minute "刚刚", then "N分钟前", "N小时前", "N天前". Example: 90 minutes apart gives
     * "1小时前". A time that doesn't parse gives null.
     */
    public static String dateCaculate(String curTime, String releaseTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date cur = format.parse(curTime);
            Date release = format.parse(releaseTime);
            long differ = Math.abs(cur.getTime() - release.getTime());
            long days = differ / (1000L * 60 * 60 * 24);
            long hours = differ / (1000L * 60 * 60);
            long minutes = differ / (1000L * 60);
            if (days > 0) {
                return days + "天前";
            } else if (hours > 0) {
                return hours + "小时前";
            } else if (minutes > 0) {
                return minutes + "分钟前";
            } else {
                return "刚刚";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Day picker (no time) opened on calendar's date. The chosen day is written into textView as
     * "yyyy-MM-dd", e.g. "2020-03-05"; cancelling leaves the text as it was. themeResId 0 uses the
     * default dialog theme.
     */
    public static void showDateJustDayPickerDialog(Context context, int themeResId, TextView textView, Calendar calendar) {
        createDayPicker(context, themeResId, textView, calendar).show();
    }

    /**
     * Same as showDateJustDayPickerDialog, but days before today can't be picked, for deadlines
     * and appointments.
     */
    public static void showDateJustDayPickerDialogFeature(Context context, int themeResId, TextView textView, Calendar calendar) {
        DatePickerDialog dialog = createDayPicker(context, themeResId, textView, calendar);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        dialog.getDatePicker().setMinDate(today.getTimeInMillis());
        dialog.show();
    }

    private static DatePickerDialog createDayPicker(Context context, int themeResId, final TextView textView, Calendar calendar) {
        return new DatePickerDialog(context, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear counts from 0.
                textView.setText(String.format(Locale.getDefault(), "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
