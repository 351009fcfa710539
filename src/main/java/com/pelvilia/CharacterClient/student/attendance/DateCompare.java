/*
 * Parses date strings and answers whether the first comes before or after the second; the variants
 * differ in precision and in what equal dates return. compareDateHHmm and compareDateDD return
 * true only when the first is strictly earlier. compareDateDD2 also returns true for the same day,
 * and compareDateDD3 returns true only when the first is strictly later. Every string method
 * returns true when either string fails to parse.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateCompare {

    /**
     * 比较日期，精确到分钟
     */
    public static boolean compareDateHHmm(String dateStr1, String dateStr2) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. For
        // 08:30 against 08:31 on the same day this returns true, and for equal minutes it returns
        // false.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date1 = sf.parse(dateStr1);
            Date date2 = sf.parse(dateStr2);
            return compareDateByGetTime(date1, date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 比较日期，精确到天
     */
    public static boolean compareDateDD(String dateStr1, String dateStr2) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = sf.parse(dateStr1);
            Date date2 = sf.parse(dateStr2);
            // The same day gives false, so true means strictly earlier.
            if (date1.getTime() < date2.getTime()) return true;
            else if (date1.getTime() > date2.getTime()) return false;
            else return false;
        } catch (ParseException e) {
            Log.e("lmx", "compareDateDD error");
            e.printStackTrace();
        }
        return true;
    }

    //date1  date2   开始  结束
    public static boolean compareDateDD2(String dateStr1, String dateStr2) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = sf.parse(dateStr1);
            Date date2 = sf.parse(dateStr2);
            // The same day gives true, so a start equal to the end passes.
            if (date1.getTime() < date2.getTime()) return true;
            else if (date1.getTime() > date2.getTime()) return false;
            else return true;
        } catch (ParseException e) {
            Log.e("lmx", "compareDateDD2 error");
            e.printStackTrace();
        }
        return true;
    }


    //date1  date2   开始  结束
    public static boolean compareDateDD3(String dateStr1, String dateStr2) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = sf.parse(dateStr1);
            Date date2 = sf.parse(dateStr2);
            // Reversed: true only when date1 is later than date2.
            if (date1.getTime() < date2.getTime()) return false;
            else if (date1.getTime() > date2.getTime()) return true;
            else return false;
        } catch (ParseException e) {
            Log.e("lmx", "compareDateDD2 error");
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 比较日期毫秒
     */
    public static boolean compareDate(Date date1, Date date2) {
        // Strictly before on millisecond values, so equal dates give false.
        return date1.before(date2) ? true : (date1.after(date2) ? false : false);
    }

    /**
     * 比较日期毫秒
     */
    public static boolean compareDateByGetTime(Date date1, Date date2) {
        // Gives the same result as compareDate, comparing raw millisecond values.
        return date1.getTime() < date2.getTime() ? true : (date1.getTime() > date2.getTime() ? false : false);
    }
}
