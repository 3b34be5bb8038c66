/*
 * Header list item holding a date string, the pattern used to parse it and an outdated flag.
 * Equality goes by calendar day, so two headers for the same day with the same flag match whatever
 * time of day their strings carry.
 */
package ru.cyvatix.screen.common.model;

import java.util.Calendar;
import java.util.Date;

import ru.cyvatix.utils.DateUtils;

public class DateHeaderModel extends HeaderModel {

    public final String date;
    public final String format;
    public final boolean isOutdated;

    public DateHeaderModel(String dateString, String format, boolean isOutdated) {
        this.date = dateString;
        this.format = format;
        this.isOutdated = isOutdated;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DateHeaderModel)) {
            return false;
        }
        DateHeaderModel other = (DateHeaderModel) o;

        // Both strings are parsed with this object's format, not with other's, so a correct
        // comparison needs both headers to share a pattern. For example, two strings for the same
        // day at different hours give the same YEAR and DAY_OF_YEAR and compare equal if
        // isOutdated also matches.
        Calendar thisItemCal = createCalendarItem(date);
        Calendar otherItemCal = createCalendarItem(other.date);
        boolean sameYear = thisItemCal.get(Calendar.YEAR) == otherItemCal.get(Calendar.YEAR);
        boolean sameDay = thisItemCal.get(Calendar.DAY_OF_YEAR) == otherItemCal.get(Calendar.DAY_OF_YEAR);

        return sameYear && sameDay && this.isOutdated == other.isOutdated;
    }

    public String getDate() {
        return date;
    }


    public String getFormat() {
        return format;
    }

    /**
     * Calendar.getInstance uses the default time zone and locale, so the day is worked out in the
     * device's zone.
     */
    public final Calendar createCalendarItem(String day) {
        Date date = DateUtils.parseDateString(day, format);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;

    }
}
