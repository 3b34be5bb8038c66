/*
 * An immutable message holding a chosen date string, a calendar type and a request code; the
 * constructor takes calendarType before requestCode.
 */
package ru.cyvatix.screen.calendar.events;

public class CalendarPickerDateSelectedEvent {
    public final String date;
    public final String requestCode;
    public final int calendarType;

    public CalendarPickerDateSelectedEvent(String date, int calendarType, String requestCode) {
        this.date = date;
        this.requestCode = requestCode;
        this.calendarType = calendarType;
    }
}
