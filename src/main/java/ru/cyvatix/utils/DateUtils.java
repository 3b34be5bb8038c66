/*
 * Date helpers convert between server "yyyy-MM-dd" strings, Date, Calendar, threeten LocalDate and
 * epoch values. Others format with month, weekday and AM/PM names taken from resources, and
 * compare dates with today, either in the device zone or in GMT-11. Most string-parsing helpers
 * catch ParseException and log or print it; the caller then gets null or the current time instead
 * of an exception. The LocalDate helpers throw instead. The two shared formatter fields are used
 * by several methods.
 */
package ru.cyvatix.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateFormat;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

import ru.cyvatix.constants.DateConstants;
import ru.cyvatix.core.R;
import ru.cyvatix.core.search.object.Flight;
import ru.cyvatix.core.search.params.SearchParams;

public class DateUtils {

    /**
     * Shared by the search-form helpers and convertDateFromServerFormatTo; it parses and formats
     * in the device's default zone.
     */
    public static final SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * An immutable threeten formatter for the LocalDate conversions; text in any other shape makes
     * them throw.
     */
    public static final DateTimeFormatter serverLocalDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /**
     * Starts from default-locale symbols and swaps in the short month and weekday names from
     * resources. DateFormatSymbols indexes short weekdays by the Calendar day constants, so the
     * arrays must follow that layout.
     */
    public static DateFormatSymbols getFormatSymbolsShort(Context context) {
        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(Locale.getDefault());
        dateFormatSymbols.setShortMonths(context.getResources().getStringArray(R.array.months_short_3));
        dateFormatSymbols.setShortWeekdays(context.getResources().getStringArray(R.array.weeks_short_2));
        return dateFormatSymbols;
    }

    public static DateFormatSymbols getFormatSymbolsMonthsInNominative(Context context) {
        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(Locale.getDefault());
        dateFormatSymbols.setMonths(context.getResources().getStringArray(R.array.months));
        return dateFormatSymbols;
    }

    /**
     * Each calendar's fields are read in its own zone, so two instants in different zones can
     * still match by local date.
     */
    public static boolean areDatesOfOneDay(Calendar calendar1, Calendar calendar2) {
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    public static long getTimestampFromDateAndTime(String dateFromAPI, String timeFromAPI) {
        return getTimestampFromDateAndTime(dateFromAPI, "yyyy-MM-dd", timeFromAPI, "HH:mm");
    }

    /**
     * Date and time are parsed separately in GMT and their milliseconds added, so "14:30" adds
     * 52,200,000 ms to the date's midnight. The total is divided down to seconds.
     */
    public static long getTimestampFromDateAndTime(String dateFromAPI, String dateFormat, String timeFromAPI, String timeFormat) {
        return (getTimeInMillis(dateFromAPI, dateFormat) + getTimeInMillis(timeFromAPI, timeFormat)) / 1000;
    }

    /**
     * Compares wall-clock values rather than instants: each side adds its own zone offset. The
     * result is true when the given date is earlier than the current date in GMT-11.
     */
    public static boolean isDateBeforeDateShiftLine(Calendar calendar) {
        Calendar todayInLastTimezone = getTodayInLastTimezone();
        // Today's GMT-11 midnight is the instant 11:00 UTC; adding its −11 h offset turns it into
        // that midnight written as UTC.
        long todayTimestamp = todayInLastTimezone.getTimeInMillis() + todayInLastTimezone.get(Calendar.ZONE_OFFSET);
        // The given calendar's local wall time is added to both its zone offset and its DST offset
        // so that it is on the same footing as todayTimestamp.
        long date = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return todayTimestamp > date;
    }

    public static boolean isDateBeforeDateShiftLine(String date) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parsing uses the default zone. If it fails, the calendar keeps the current moment
            // and the check runs on now.
            calendar.setTime(dateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isDateBeforeDateShiftLine(calendar);
    }

    public static boolean isYesterday(String date) {
        // LocalDate.parse accepts only ISO yyyy-MM-dd and throws on anything else.
        return isYesterday(LocalDate.parse(date));
    }

    public static boolean isYesterday(Date date) {
        // The instant is turned into a date in the device zone before the comparison.
        LocalDate localDate = Instant.ofEpochMilli(date.getTime())
                .atZone(ZoneId.systemDefault())
                .toLocalDate();
        return isYesterday(localDate);
    }

    public static boolean isYesterday(LocalDate date) {
        // "Yesterday" is based on today in the system default zone.
        return LocalDate.now().minusDays(1).isEqual(date);
    }

    public static Calendar getTodayInLastTimezone() {
        // The result holds the current GMT-11 date with its time cleared to midnight.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT-11"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static String getDatePlusDaysString(String initialDateString, int days) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date initialDate = null;
        try {
            // Parsing is done in the default zone.
            initialDate = dateFormat.parse(initialDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar initialCalendar = Calendar.getInstance();
        initialCalendar.setTime(initialDate);
        // The zone is switched to UTC only after setTime, so the instant stays the parsed local
        // midnight. Adding days moves it in whole UTC days. For example, "2024-02-28" plus 2 gives
        // "2024-03-01".
        initialCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        initialCalendar.add(Calendar.DATE, days);
        return dateFormat.format(initialCalendar.getTime());
    }


    public static String getSearchFormTomorrowDate() {
        // Both search-form dates use the device zone and the shared server format.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        return serverDateFormat.format(calendar.getTime());
    }

    public static String getSearchFormTodayDate() {
        Calendar calendar = Calendar.getInstance();
        return serverDateFormat.format(calendar.getTime());
    }

    public static String getSearchFormNextDayDate(String currentDate) {
        Calendar calendar = Calendar.getInstance();
        try {
            // If parsing fails, the calendar keeps the current time and the next day is taken from
            // now.
            calendar.setTime(serverDateFormat.parse(currentDate));
        } catch (ParseException e) {
            Log.e("OLOLO", e.toString());
        }

        // A date at or after the one-year limit is returned unchanged; earlier dates move ahead by
        // one day.
        if (calendar.getTime().before(getLastCalendarDate())) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return serverDateFormat.format(calendar.getTime());
    }

    public static Date getLastCalendarDate() {
        // Now plus one calendar year, keeping the current time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        return calendar.getTime();
    }

    /**
     * Returns null for null input, and also, after logging, for text that does not fit
     * stringFormat. Parsing uses the default locale and zone.
     */
    public static Date parseDateString(String dateString, String stringFormat) {
        Date date = null;
        if (dateString == null)
            return null;
        SimpleDateFormat format = new SimpleDateFormat(stringFormat);
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            Log.e("OLOLO", e.toString());
        }
        return date;
    }

    public static boolean datesPassed(SearchParams searchParams) {
        // Only the first segment's date is checked, against the GMT-11 day boundary.
        return isDateBeforeDateShiftLine(searchParams.getSegments().get(0).getDate());
    }

    public static boolean datePassed(Calendar date) {
        Calendar todayCalendar = Calendar.getInstance();

        // True only for days before today's local date; a time earlier today is not counted as
        // passed.
        return date.before(todayCalendar) && !areDatesOfOneDay(date, todayCalendar);
    }

    public static DateFormatSymbols getDateFormatSymbols(Context context) {
        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(Locale.getDefault());
        // Only the AM/PM strings are replaced; every other symbol stays as the default locale has
        // it.
        dateFormatSymbols.setAmPmStrings(new String[]{context.getString(R.string.am_symbol), context.getString(R.string.pm_symbol)});
        return dateFormatSymbols;
    }

    public static Date getAmPmTime(int hourOfDay, int minutes) {
        Calendar calendar = Calendar.getInstance();
        // Hour and minute are set on the current UTC date; seconds and milliseconds are left at
        // their current values.
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minutes);
        return new Date(calendar.getTimeInMillis());
    }

    public static boolean isDateMoreThanOneYearAfterToday(String date) {
        Date localDate = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            localDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isDateMoreThanOneYearAfterToday(localDate);
    }

    public static boolean isDateMoreThanOneYearAfterToday(Date date) {
        Calendar todayCalendar = Calendar.getInstance();
        // The limit is now plus one year, with full time precision. Called at 10:00, a date string
        // exactly one year ahead parses to midnight and gives false.
        todayCalendar.add(Calendar.YEAR, 1);
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);
        return todayCalendar.before(dateCalendar);
    }

    public static boolean isFirstDateBeforeSecondDateWithDayAccuracy(String date1, String date2) {
        Date localDate1 = null;
        Date localDate2 = null;
        // Both strings are parsed in one try block, so a failure on the first leaves both null.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            localDate1 = dateFormat.parse(date1);
            localDate2 = dateFormat.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isFirstDateBeforeSecondDateWithDayAccuracy(localDate1, localDate2);
    }

    public static boolean isFirstDateBeforeSecondDateWithDayAccuracy(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        // True when the first instant is earlier and falls on a different calendar day:
        // "2024-05-01" against "2024-05-02" is true, and two times on the same day are false.
        return calendar1.before(calendar2) && !areDatesOfOneDay(calendar1, calendar2);
    }

    public static Date getCurrentDateInGMTMinus11Timezone() {
        Date date = new Date();
        // Moves now back by 11 h (39,600,000 ms) and by the device zone's current offset. The
        // returned Date, formatted in the device zone, therefore shows the GMT-11 wall-clock time.
        date.setTime(date.getTime() - 39_600_000 - TimeZone.getDefault().getOffset(date.getTime()));
        return date;
    }

    public static String convertDateFromToWithoutDot(String dateString, String fromStringFormat, String toStringFormat) {
        String date = convertDateFromTo(dateString, fromStringFormat, toStringFormat);
        // Dots are stripped only when the target pattern has exactly three M's in one run, an
        // abbreviated month. "dd MMM" matches; "MMMM" and "dd.MM" do not.
        if (toStringFormat.matches("[^M]*M{3}[^M]*"))
            return date.replace(".", "");
        else return date;
    }

    public static String convertDateFromServerFormatTo(String dateString, String toStringFormat) {
        // Parses with the shared server format in the device zone and formats in the default
        // locale; unlike the String overload below, neither side is switched to UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(toStringFormat, Locale.getDefault());
        return convertDateFromTo(dateString, serverDateFormat, simpleDateFormat);
    }

    public static String convertDateFromTo(String dateString, String fromStringFormat, String toStringFormat) {
        SimpleDateFormat fromSimpleDateFormat = new SimpleDateFormat(fromStringFormat, Locale.getDefault());
        SimpleDateFormat toSimpleDateFormat = new SimpleDateFormat(toStringFormat, Locale.getDefault());
        // Both formats are pinned to UTC so that parsing and formatting apply no zone offset and
        // cannot shift the day.
        TimeZone defaultTimeZone = TimeZone.getTimeZone("Etc/UTC");
        fromSimpleDateFormat.setTimeZone(defaultTimeZone);
        toSimpleDateFormat.setTimeZone(defaultTimeZone);
        return convertDateFromTo(dateString, fromSimpleDateFormat, toSimpleDateFormat);
    }

    public static String convertDateFromTo(String dateString, SimpleDateFormat fromSimpleDateFormat,
                                           SimpleDateFormat toSimpleDateFormat) {
        Date date = convertToDate(dateString, fromSimpleDateFormat);
        // A failed parse leaves date null, and format then throws.
        return toSimpleDateFormat.format(date);
    }

    public static String convertDateToString(Date date, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static Date convertToDate(String dateString, String inputDateFormat) {
        SimpleDateFormat fromSimpleDateFormat = new SimpleDateFormat(inputDateFormat, Locale.getDefault());
        return convertToDate(dateString, fromSimpleDateFormat);
    }

    public static Date convertToDate(String dateString, SimpleDateFormat fromSimpleDateFormat) {
        Date date = null;
        try {
            // On a parse failure the message is logged and null is returned.
            date = fromSimpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            Log.e("Parse exception", e.getMessage());
        }
        return date;
    }

    public static LocalDate convertFromServerToLocalDate(String serverDateString) {
        // Throws DateTimeParseException instead of returning null for text that is not yyyy-MM-dd.
        return LocalDate.parse(serverDateString, serverLocalDateTimeFormatter);
    }

    public static String convertLocalDateToServer(LocalDate localDate) {
        return serverLocalDateTimeFormatter.format(localDate);
    }

    public static LocalDate toLocalDate(Date date) {
        return Instant.ofEpochMilli(date.getTime())
                .atZone(ZoneId.systemDefault())
                .toLocalDate();
    }

    public static String convertMillisToDate(long milliSeconds, String format) {
        return convertMillisToDate(milliSeconds, new SimpleDateFormat(format));
    }

    public static String convertMillisToDate(long milliSeconds, SimpleDateFormat simpleDateFormat) {
        // This changes the caller's formatter, so a formatter passed in keeps the GMT zone
        // afterwards.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date resultDate = new Date(milliSeconds);
        return simpleDateFormat.format(resultDate);
    }

    public static long getTimeInMillis(String dateString, String dateFormat) {
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
            // Parsing in GMT means a time-only pattern gives pure offsets: "01:30" with "HH:mm"
            // yields 5,400,000. On failure the calendar keeps the current time, and that is
            // returned.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            calendar.setTime(simpleDateFormat.parse(dateString));
        } catch (ParseException e) {
            Log.e("Parse exception", e.getMessage());
        }
        return calendar.getTimeInMillis();
    }

    public static Calendar makeCalendarFromServerDate(String serverDate) {
        return getCalendarObject(serverDate, "yyyy-MM-dd");
    }

    public static Calendar getCalendarObject(String dateString, String dateFormat) {
        // Null text returns null rather than a calendar.
        if (dateString == null)
            return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDateString(dateString, dateFormat));
        return calendar;
    }

    public static String getNextWeekdaysPlusDays(int weekday, int days) {
        Calendar calendar = Calendar.getInstance();
        // Always moves at least one day, so asking for today's weekday gives next week's. On a
        // Monday, Calendar.MONDAY with days = 2 gives the Wednesday nine days ahead.
        do {
            calendar.add(Calendar.DAY_OF_WEEK, 1);
        } while (calendar.get(Calendar.DAY_OF_WEEK) != weekday);
        // Zero or negative days add nothing.
        if (days > 0) {
            calendar.add(Calendar.DAY_OF_WEEK, days);
        }
        return serverDateFormat.format(calendar.getTime());
    }

    public static int getDaysBetween(String firstDateString, String lastDateString) {
        return getDaysBetween(firstDateString, lastDateString, "yyyy-MM-dd", "yyyy-MM-dd");
    }

    public static int getDaysBetween(String firstDateString, String secondDateString, String firstDateFormat,
                                     String secondDateFormat) {
        Calendar firstDateCalendar = getCalendarObject(firstDateString, firstDateFormat);
        Calendar secondDateCalendar = getCalendarObject(secondDateString, secondDateFormat);
        // Both dates are parsed to local midnight.
        long diff = secondDateCalendar.getTimeInMillis() - firstDateCalendar.getTimeInMillis();
        // The millisecond difference is divided by 86,400,000 as a float and truncated toward
        // zero. "2024-03-01" to "2024-03-04" gives 3, and the reverse order gives -3.
        return (int) (diff / (float) (1000 * 60 * 60 * 24));
    }

    public static int getDaysBetween(long milliSeconds, String secondDateString) {
        // The timestamp is first cut to its local midnight so that only calendar days count.
        milliSeconds = trimMillisToCurrentDay(milliSeconds);
        return getDaysBetween(milliSeconds, secondDateString, "yyyy-MM-dd");
    }

    public static long trimMillisToCurrentDay(long milliSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 00);
        return calendar.getTimeInMillis();
    }

    public static int getDaysBetween(long milliSeconds, String secondDateString, String secondDateFormat) {
        Calendar secondDateCalendar = getCalendarObject(secondDateString, secondDateFormat);

        // The arguments are passed in swapped order, so the result is the timestamp minus the
        // date: positive when the timestamp falls after the date.
        return getDaysBetween(secondDateCalendar.getTimeInMillis(), milliSeconds);
    }

    public static int getDaysBetween(long milliSeconds1, long milliSeconds2) {
        long diffMilliseconds = milliSeconds2 - milliSeconds1;
        // The result is milliSeconds2 minus milliSeconds1 in whole days, truncated toward zero; 36
        // hours gives 1.
        return (int) (diffMilliseconds / (float) (1000 * 60 * 60 * 24));
    }


    public static int getYearsBetween(Date firstDate, Date secondDate) {
        Calendar firstCalendar = new GregorianCalendar();
        Calendar secondCalendar = new GregorianCalendar();
        firstCalendar.setTime(firstDate);
        secondCalendar.setTime(secondDate);
        // Counts full years: the plain year difference drops by one when the second date's month
        // and day come before the first's.
        int yearDiff = secondCalendar.get(Calendar.YEAR) - firstCalendar.get(Calendar.YEAR);
        // For example, 2000-06-15 to 2024-06-14 gives 23, and 2000-06-15 to 2024-06-15 gives 24.
        if (firstCalendar.get(Calendar.MONTH) > secondCalendar.get(Calendar.MONTH)
                || (firstCalendar.get(Calendar.MONTH) == secondCalendar.get(Calendar.MONTH) && firstCalendar.get(Calendar.DATE) > secondCalendar
                .get(Calendar.DATE))) {
            yearDiff--;
        }

        return yearDiff;
    }

    public static int getYearsFromDate(Date date) {
        // Full years from date up to now.
        return getYearsBetween(date, Calendar.getInstance().getTime());
    }


    public static String dateToServerDateFormat(Date date) {
        // Formats in the default locale and the device zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(date);
    }

    public static Date getDateFromServerFormat(String date) {
        return parseDateString(date, "yyyy-MM-dd");
    }

    @SuppressLint("SimpleDateFormat")
    public static String parseDateToSimpleFormatString(Context context, Date date) {
        // The ticket short-date pattern from DateConstants is combined with the short month and
        // weekday names from resources.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateConstants.getTicketShortDateFormat(),
                getFormatSymbolsShort(context));
        return simpleDateFormat.format(date);
    }

    public static String parseDateToString(SimpleDateFormat simpleDateFormat, Date date) {
        return simpleDateFormat.format(date);
    }

    public static SimpleDateFormat getDefaultTimeFormat(Context context) {
        // Picks the 24- or 12-hour pattern from resources according to the device setting, then
        // replaces its AM/PM strings.
        int timeFormatRes = DateFormat.is24HourFormat(context) ? R.string.time_24_hour_format : R.string.time_12_hour_format;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(context.getString(timeFormatRes), Locale.getDefault());
        simpleDateFormat.setDateFormatSymbols(getDateFormatSymbols(context));
        return simpleDateFormat;
    }

    public static int caculateFlightDelay(Flight flight1, Flight flight2) {
        String arrivalTimeDate = flight1.getArrivalDate() + " - " + flight1.getArrivalTime();
        String departureTimeDate = flight2.getDepartureDate() + " - " + flight2.getDepartureTime();
        // Both strings are parsed as local "yyyy-MM-dd - HH:mm". Arrival at 10:15 and departure at
        // 12:00 on the same day give 105 minutes.
        String datetimeFormat = "yyyy-MM-dd" + " - " + "HH:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datetimeFormat);
        Calendar arrivalTimeCalendar = Calendar.getInstance();
        Calendar departureTimeCalendar = Calendar.getInstance();
        try {
            // If a parse fails, that calendar and any not yet parsed keep the current time.
            arrivalTimeCalendar.setTime(simpleDateFormat.parse(arrivalTimeDate));
            departureTimeCalendar.setTime(simpleDateFormat.parse(departureTimeDate));
        } catch (ParseException e) {
            Log.e(DateUtils.class.getClass().getSimpleName(), "ParsingException: " + e.getMessage());
        }

        long milliseconds = departureTimeCalendar.getTimeInMillis() - arrivalTimeCalendar.getTimeInMillis();

        return (int) TimeUnit.MILLISECONDS.toMinutes(milliseconds);
    }

    public static String convertMinutesToHMString(int unconvertedValue) {
        // Hours are the value modulo 3600 divided by 60, and minutes the value modulo 60. For
        // example, 3725 gives "2h 5m " with a trailing space.
        return String.valueOf(unconvertedValue % 3600 / 60) + "h " + String.valueOf(unconvertedValue % 60) + "m ";
    }

}
