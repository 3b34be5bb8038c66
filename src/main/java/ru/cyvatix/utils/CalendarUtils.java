/*
 * Maps a month and year to a single running month index counted from 2000.
 */
package ru.cyvatix.utils;

public class CalendarUtils {

    public static int getMonthUniqueIndex(int month, int year) {
        // For example, month 3 in 2024 gives 3 + 24 * 12 = 291, so consecutive months always
        // differ by one.
        return month + (year - 2000) * 12;
    }
}
