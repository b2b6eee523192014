/*
 * Formats the label of a timed item. While the start is still ahead it shows the start moment,
 * otherwise the end. The label is a day word (today, tomorrow, or the day of the month), then the
 * local time as HH:mm, then a start or end suffix, all taken from app resources. Days are compared
 * as whole local calendar days, not as 24-hour spans.
 */
package com.vivo.usercenter.utils;

import android.content.res.Resources;

import com.vivo.ic.BaseLib;
import com.vivo.usercenter.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class DateUtil {
    public static String getWelfareTimeString(long startTime, long endTime) {
        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        long today = localDayIndex(currentTimeMillis);
        // While startTime is still in the future, shows the start time. Otherwise shows endTime.
        if (startTime > currentTimeMillis) {
            calendar.setTimeInMillis(startTime);
            // The day of month is used when the target is neither today nor tomorrow.
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            String format = new SimpleDateFormat("HH:mm").format(calendar.getTime());
            // Example: now is 23:50 and the start is 00:10 the next local day. That is only 20
            // minutes away but one local day later, so the label uses "tomorrow".
            long days = localDayIndex(startTime) - today;
            Resources resources = BaseLib.getContext().getResources();
            if (days == 0) {
                return resources.getString(R.string.today) + format + resources.getString(R.string.start);
            } else if (days == 1) {
                return resources.getString(R.string.tomorrow) + format + resources.getString(R.string.start);
            } else {
                // For anything two or more days away, or in the past, only the day of the month is
                // shown, so a date a month or more ahead reads like a date in the current month.
                return resources.getString(R.string.date, Integer.valueOf(dayOfMonth)) + format + resources.getString(R.string.start);
            }
        } else {
            // Reached when the start is now or past; the end is shown even if it has also passed
            // already.
            calendar.setTimeInMillis(endTime);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            String format = new SimpleDateFormat("HH:mm").format(calendar.getTime());
            long days = localDayIndex(endTime) - today;
            Resources resources = BaseLib.getContext().getResources();
            if (days == 0) {
                return resources.getString(R.string.today) + format + resources.getString(R.string.end);
            } else if (days == 1) {
                return resources.getString(R.string.tomorrow) + format + resources.getString(R.string.end);
            } else {
                return resources.getString(R.string.date, Integer.valueOf(dayOfMonth)) + format + resources.getString(R.string.end);
            }
        }
    }

    // Number of whole local days since the epoch, so day differences also hold across month and year ends
    private static long localDayIndex(long millis) {
        // Example: at UTC+8 the offset is 28,800,000 ms. Millis 57,600,000 (16:00 UTC on day 0)
        // gives 86,400,000 / 86,400,000 = day 1, which is local midnight of the next day.
        // getOffset(millis) takes daylight saving at that instant into account.
        return (millis + TimeZone.getDefault().getOffset(millis)) / 86400000L;
    }

    public static boolean whetherTimeIsGone(long time) {
        // Strictly earlier than now; a time equal to the current millisecond still counts as not
        // gone.
        return time < System.currentTimeMillis();
    }
}
