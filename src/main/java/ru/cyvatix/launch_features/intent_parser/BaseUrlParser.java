/*
 * Shared base for URL parsers. It converts a date string in a caller-given pattern to yyyy-MM-dd,
 * reading and writing both in the Europe/Moscow zone, and turns parse failures into
 * BadLaunchException with the wrong-date message.
 */
package ru.cyvatix.launch_features.intent_parser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ru.cyvatix.core.R;
import ru.cyvatix.launch_features.BadLaunchException;

public abstract class BaseUrlParser implements ParserInterface {

    public String convertDateToServerFormat(String date, String dateFormat) throws BadLaunchException {
        try {
            // Dashes become dots first, so a pattern written with dots also accepts dashed input,
            // e.g. dd.MM.yyyy reads a dd-MM-yyyy string.
            String tmpDate = date.replace("-", ".");
            SimpleDateFormat dateFormatWeirdoCyvatix = new SimpleDateFormat(dateFormat);
            dateFormatWeirdoCyvatix.setTimeZone(TimeZone.getTimeZone("Europe/Moscow"));
            SimpleDateFormat dateFormatForServer = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            dateFormatForServer.setTimeZone(TimeZone.getTimeZone("Europe/Moscow"));
            Date parsedDate = dateFormatWeirdoCyvatix.parse(tmpDate);
            return dateFormatForServer.format(parsedDate);
        } catch (ParseException e) {
            throw new BadLaunchException("Wrong date", R.string.bad_launch_wrong_date);
        }
    }
}
