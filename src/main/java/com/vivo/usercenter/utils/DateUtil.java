package com.vivo.usercenter.utils;

import android.content.res.Resources;

import com.vivo.ic.BaseLib;
import com.vivo.usercenter.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class DateUtil {
    public static String getWelfareTimeString(long j, long j2) {
        long currentTimeMillis = System.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        long today = localDayIndex(currentTimeMillis);
        // While the start time j is still in the future, shows the start time. Otherwise shows the
        // end time j2.
        if (j > currentTimeMillis) {
            instance.setTimeInMillis(j);
            // Field 5 is Calendar.DAY_OF_MONTH, used when the target is neither today nor
            // tomorrow.
            int i3 = instance.get(5);
            String format = new SimpleDateFormat("HH:mm").format(instance.getTime());
            long days = localDayIndex(j) - today;
            Resources resources = BaseLib.getContext().getResources();
            if (days == 0) {
                return resources.getString(R.string.today) + format + resources.getString(R.string.start);
            } else if (days == 1) {
                return resources.getString(R.string.tomorrow) + format + resources.getString(R.string.start);
            } else {
                return resources.getString(R.string.date, Integer.valueOf(i3)) + format + resources.getString(R.string.start);
            }
        } else {
            instance.setTimeInMillis(j2);
            int i4 = instance.get(5);
            String format2 = new SimpleDateFormat("HH:mm").format(instance.getTime());
            // Can be negative for an end already passed. That also falls through to the
            // day-of-month form.
            long days2 = localDayIndex(j2) - today;
            Resources resources2 = BaseLib.getContext().getResources();
            if (days2 == 0) {
                return resources2.getString(R.string.today) + format2 + resources2.getString(R.string.end);
            } else if (days2 == 1) {
                return resources2.getString(R.string.tomorrow) + format2 + resources2.getString(R.string.end);
            } else {
                return resources2.getString(R.string.date, Integer.valueOf(i4)) + format2 + resources2.getString(R.string.end);
            }
        }
    }

    // Number of whole local days since the epoch, so day differences also hold across month and year ends
    private static long localDayIndex(long millis) {
        // Worked example at UTC+8: 57600000 ms (16:00 UTC) plus 28800000 gives 86400000, which is
        // local day 1.
        return (millis + TimeZone.getDefault().getOffset(millis)) / 86400000L;
    }

    public static boolean whetherTimeIsGone(long j) {
        return j < System.currentTimeMillis();
    }
}
