/*
 * Static helpers that turn millisecond timestamps, durations and byte counts into display strings
 * and compare timestamps by calendar day. Date formatting uses the default locale, and only the
 * duration formatter pins UTC. The relative-time formatter takes its wording and patterns from the
 * given Context's string resources. No state is shared between methods, and each call builds its
 * own formatter or Calendar.
 */
package com.sysaza.base.utils;

import android.content.Context;

import com.blankj.utilcode.util.TimeUtils;
import com.sysaza.base.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateTimeUtils {

    /**
     * Compares the two timestamps as calendar dates only. Each is rendered as two-digit year,
     * month and day, and these are compared in that order. It returns true only when
     * compareTimestamp falls on a strictly earlier date; the same day or a later one gives false,
     * whatever the time of day.
     */
    public static boolean isEarlierDay(long compareTimestamp, long standardTimestamp) {
        String[] compareTimestampArr = TimeUtils.millis2String(compareTimestamp, "yy-MM-dd").split("-");
        String[] standardTimestampArr = TimeUtils.millis2String(standardTimestamp, "yy-MM-dd").split("-");
        if (Integer.parseInt(compareTimestampArr[0]) < Integer.parseInt(standardTimestampArr[0])) {
            return true;
        }
        if (Integer.parseInt(compareTimestampArr[0]) > Integer.parseInt(standardTimestampArr[0])) {
            return false;
        }
        if (Integer.parseInt(compareTimestampArr[1]) < Integer.parseInt(standardTimestampArr[1])) {
            return true;
        }
        if (Integer.parseInt(compareTimestampArr[1]) > Integer.parseInt(standardTimestampArr[1])) {
            return false;
        }
        // Year and month are equal here, so the day alone decides, and equal days fall through to
        // false.
        if (Integer.parseInt(compareTimestampArr[2]) < Integer.parseInt(standardTimestampArr[2])) {
            return true;
        }
        return false;
    }

    /**
     * Uses the default locale and time zone; an invalid pattern makes the SimpleDateFormat
     * constructor throw.
     */
    public static String format(long timestamp, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        return formatter.format(new Date(timestamp));
    }

    public static String formatDuration(Long timeLength) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        // UTC keeps the local offset out of the result, so a length of 90000 ms prints as 01:30
        // and is not shifted by the zone.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return timeFormat.format(timeLength);
    }

    /**
     * Builds a label relative to the current clock. Now or future gives the right-now string.
     * Within 24 hours in the same year, it gives an hours or minutes string if showHoursMinutes is
     * set, and an empty string otherwise. Older timestamps give yesterday or the day before when
     * that is enabled, else a month-day or full date, each followed by a space. Returns null
     * without a Context.
     */
    public static String formatRelativeTime(Context context, long comparedTimestamp, boolean showHoursMinutes, boolean hasYesterdayOrDayBeforeYesterday) {
        if (context == null) {
            return null;
        }
        String strToday = context.getString(R.string.str_today);
        String strRightNow = context.getString(R.string.str_right_now);
        String strYesterday = context.getString(R.string.str_yesterday);
        String strDayBeforeYesterday = context.getString(R.string.str_day_before_yesterday);
        String strDateWithoutYearFormat = context.getString(R.string.str_short_date_format);
        String strDateFormat = context.getString(R.string.str_date_format);
        String strHoursFormat = context.getString(R.string.str_hours_ago_format);
        String strMinutesFormat = context.getString(R.string.str_minutes_ago_format);
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendarCompared = Calendar.getInstance();
        calendarNow.setTimeInMillis(System.currentTimeMillis());
        calendarCompared.setTimeInMillis(comparedTimestamp);
        StringBuilder sbBuilder = new StringBuilder();
        // Difference in whole seconds, truncated toward zero; zero or less means the timestamp is
        // not in the past.
        int secondsDiff = (int) ((calendarNow.getTimeInMillis() - calendarCompared.getTimeInMillis()) / 1000L);
        if (secondsDiff <= 0) {
            return strRightNow;
        } else {
            boolean isInHour = false;
            boolean isInYear = false;
            long hours = secondsDiff / 60L / 60L;
            // This is only meaningful when both dates share a year, which is why the yesterday
            // branch also requires isInYear.
            int dayOfYearDiff = calendarNow.get(Calendar.DAY_OF_YEAR) - calendarCompared.get(Calendar.DAY_OF_YEAR);
            int yearCompared = calendarCompared.get(Calendar.YEAR);
            int yearNow = calendarNow.get(Calendar.YEAR);
            if (yearCompared == yearNow) {
                isInYear = true;
            }
            // hours is truncated, so anything up to 89999 seconds (under 25 hours) counts as
            // recent.
            if (hours <= 24L) {
                isInHour = true;
            }
            if (!isInHour || !isInYear) {
                // For example, a timestamp more than 24 hours old but two calendar days back in
                // the same year gives dayOfYearDiff 2, and so the day-before-yesterday string.
                if (hasYesterdayOrDayBeforeYesterday && isInYear && dayOfYearDiff > 0 && dayOfYearDiff <= 2) {
                    String strDayBefore = dayOfYearDiff == 1 ? strYesterday : strDayBeforeYesterday;
                    sbBuilder.append(strDayBefore);
                    sbBuilder.append(" ");
                } else if (isInYear) {
                    // Calendar.MONTH is zero-based, hence the +1 before it reaches the resource
                    // pattern.
                    sbBuilder.append(String.format(strDateWithoutYearFormat, calendarCompared.get(Calendar.MONTH) + 1, calendarCompared.get(Calendar.DAY_OF_MONTH)));
                    sbBuilder.append(" ");
                } else {
                    sbBuilder.append(String.format(strDateFormat, calendarCompared.get(Calendar.YEAR), calendarCompared.get(Calendar.MONTH) + 1, calendarCompared.get(Calendar.DAY_OF_MONTH)));
                    sbBuilder.append(" ");
                }
            } else if (showHoursMinutes) {
                // Example: 5400 seconds gives hours 1 and the hours string with 1; 150 seconds
                // gives hours 0 and the minutes string with 2.
                if (hours > 0) {
                    sbBuilder.append(String.format(strHoursFormat, (int) hours));
                } else if ((secondsDiff / 60) > 0) {
                    sbBuilder.append(String.format(strMinutesFormat, secondsDiff / 60));
                } else {
                    sbBuilder.append(String.format(strMinutesFormat, secondsDiff / 60 + 1));//对于不足一分钟用一分钟代替
                }
            }
            return sbBuilder.toString();
        }
    }

    /**
     * Picks the largest binary unit the count reaches (1024 for KB, 1048576 for MB, 1073741824 for
     * GB), divides as float and shows two decimals, so 1536 gives 1.50KB. Below 1024 the raw count
     * is shown with B, and every result ends in three spaces.
     */
    public static String formatFileSize(int totalBytes) {
        NumberFormat decimalFormat = new DecimalFormat("0.00");
        if (totalBytes / 1073741824 >= 1) {
            return (decimalFormat.format((float) totalBytes / 1073741824)) + "GB   ";
        } else if (totalBytes / 1048576 >= 1) {
            return (decimalFormat.format((float) totalBytes / 1048576)) + "MB   ";
        } else if (totalBytes / 1024 >= 1) {
            return (decimalFormat.format((float) totalBytes / 1024)) + "KB   ";
        } else {
            return String.valueOf(totalBytes) + "B   ";
        }

    }

    /**
     * Compares year, month and day of month in the default time zone, so two instants on either
     * side of local midnight differ even if they are seconds apart.
     */
    public static boolean isSameDay(long timestamp1, long timestamp2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(timestamp1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(timestamp2);
        return (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR))
                && (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH))
                && (c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * @param timestamp 精确到毫秒的时间戳
     * @return 时间字符串---> MM-dd HH:mm:ss
     */
    public static String formatDateTimeWithSeconds(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(date);
    }

    /**
     * Same as formatDateTimeWithSeconds but without the seconds field.
     */
    public static String formatMonthDayTime(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        return format.format(date);
    }

    /**
     * 将秒转换为分秒，不足10位补0
     *
     * @return 00:00
     */
    public static String formatMinutesSeconds(int seconds) {
        StringBuilder builder = new StringBuilder();
        int minutes = seconds / 60;
        if (minutes > 0) {
            if (minutes > 9 ){
                builder.append(minutes);
            } else {
                builder.append("0" + minutes);
            }
        } else {
            builder.append("00");
        }
        int rest = seconds - minutes * 60;
        if (rest > 0) {
            if (rest > 9) {
                builder.append(":" + rest);
            }else{
                builder.append(":0" + rest);
            }
        } else {
            builder.append(":00");
        }
        return builder.toString();
    }
}
