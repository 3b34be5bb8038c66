/*
 * Static helpers that turn airport codes, passenger counts, durations, trip classes and colour or
 * font specs into display text. Most of them read their wording from string and plural resources
 * through the given Context. City and airport names come from the places repository of the shared
 * CyvatixDependencies container. Route texts are joined with ROUTE_DELIMITER. Styled text is built
 * as spannables whose fonts are applied through the nested TypefaceSpanCompat.
 */
package ru.cyvatix.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;

import androidx.core.content.res.ResourcesCompat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.cyvatix.base.R;
import ru.cyvatix.core.search.object.ResultsSegment;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.dependencies.CyvatixDependencies;

/**
 * Texts built from codes, counts and resources.
 */
public class StringUtils {

    /**
     * Space, en dash, space; joinRoute and the city and code helpers put it only between two
     * parts, never at the ends.
     */
    public static final String ROUTE_DELIMITER = " – ";
    /**
     * isStartsWithVowel lower-cases the first character before looking it up here, so upper-case
     * letters match too.
     */
    private static final String VOWELS = "aeiouyаеёиоуыэюя";

    /**
     * URL-encodes the text as UTF-8; null gives an empty string.
     */
    public static String getEncodedString(String text) {
        if (text == null) {
            return "";
        }
        try {
            // URLEncoder uses form encoding, so a space becomes "+": "New York" gives "New+York".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Reached only if the UTF-8 charset is unsupported; the text then comes back
            // unencoded.
            return text;
        }
    }

    public static String removeDots(String text) {
        // Strips every dot and keeps null as null: "St. Petersburg" gives "St Petersburg".
        return text == null ? null : text.replace(".", "");
    }

    public static String capitalizeFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        // Only the first char is upper-cased, using the default locale's rules; the rest stays as
        // it is, so "new york" gives "New york".
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    public static boolean isStartsWithVowel(String text) {
        return text != null && !text.isEmpty()
                && VOWELS.indexOf(Character.toLowerCase(text.charAt(0))) >= 0;
    }

    /**
     * Minutes as "1 d", "2 h 5 min" or "45 min".
     */
    public static String getDurationString(Context context, long durationInMinutes) {
        // hours counts all whole hours, not the hours left after whole days, and minutes is the
        // remainder: 1565 gives hours 26 and minutes 5, so the text reads as 26 h 5 min.
        long days = durationInMinutes / (24 * 60);
        long hours = durationInMinutes / 60;
        long minutes = durationInMinutes % 60;
        if (hours == 0) {
            return context.getString(R.string.flight_duration_format_minutes, String.valueOf(minutes));
        }
        // Whole days are shown only when no minutes remain and hours divide by 24: 2880 gives 2
        // days, while 1500 (25 h 0 min) falls through to the hours format with 0 minutes.
        if (minutes == 0 && hours % 24 == 0) {
            return context.getString(R.string.flight_duration_format_days, String.valueOf(days));
        }
        return context.getString(R.string.flight_duration_format, String.valueOf(hours), String.valueOf(minutes));
    }

    public static String getDetailPassengersText(Context context, Passengers passengers) {
        return getDetailPassengersText(context, passengers.getAdults(), passengers.getChildren(), passengers.getInfants(),
                R.plurals.detail_passengers_adult, R.plurals.detail_passengers_child, R.plurals.detail_passengers_infant);
    }

    /**
     * "2 adults, 1 child" with the given plurals; zero counts are left out.
     */
    public static String getDetailPassengersText(Context context, int adults, int children, int infants,
                                                 int adultPlural, int childPlural, int infantPlural) {
        StringBuilder sb = new StringBuilder();
        // The order is fixed as adults, children, infants; counts of zero or less add nothing, so
        // all zeros give an empty string.
        appendCount(context, sb, adults, adultPlural);
        appendCount(context, sb, children, childPlural);
        appendCount(context, sb, infants, infantPlural);
        return sb.toString();
    }

    private static void appendCount(Context context, StringBuilder sb, int count, int plural) {
        if (count <= 0) {
            return;
        }
        if (sb.length() > 0) {
            sb.append(", ");
        }
        // count is passed twice: once to pick the plural form and once as the format argument that
        // fills in the number.
        sb.append(context.getResources().getQuantityString(plural, count, count));
    }

    public static String getSmallPassengersText(Context context, int passengersCount) {
        return context.getResources().getQuantityString(R.plurals.label_passengers, passengersCount, passengersCount);
    }

    public static String getTripClassSmall(Context context, String tripClass) {
        int res;
        // Anything other than "C" or "W", null included, falls back to economy.
        if ("C".equals(tripClass)) {
            res = R.string.label_trip_class_business;
        } else if ("W".equals(tripClass)) {
            res = R.string.label_trip_class_premium_economy;
        } else {
            res = R.string.label_trip_class_economy;
        }
        return context.getString(res).toLowerCase(Locale.getDefault());
    }

    public static String getFiltersFoundTicketsText(Context context, int filteredTicketsCount, int ticketsCount) {
        return context.getString(R.string.tickets_found, filteredTicketsCount, ticketsCount);
    }

    public static String getDirectionsText(Context context, List<String> iatas) {
        // Joins the codes as given, with no name lookup: [MOW, LED] gives "MOW – LED".
        return joinRoute(iatas);
    }

    public static String getCityNameByIata(String iata) {
        return CyvatixDependencies.Companion.get().placesRepository().getCityNameForIataSync(iata);
    }

    /**
     * The airport's name, or the code itself when the airport is unknown.
     */
    public static String getAirportNameByIata(String iata) {
        String name = CyvatixDependencies.Companion.get().placesRepository().getAirportForIataSync(iata).getName();
        // Only a null name falls back to the code; an empty name is returned as it is.
        return name == null ? iata : name;
    }

    public static String getFirstAndLastCityOfRoute(List<String> routeIatas, Context context) {
        if (routeIatas == null || routeIatas.isEmpty()) {
            return "";
        }
        // Only the two ends are named; a one-element list names the same city on both sides of the
        // delimiter.
        return getCityNameByIata(routeIatas.get(0)) + ROUTE_DELIMITER
                + getCityNameByIata(routeIatas.get(routeIatas.size() - 1));
    }

    /**
     * The codes of the first segment's ends, reversed for the way back.
     */
    public static String getRouteStringIatas(Context context, SearchData searchData, boolean back) {
        ResultsSegment segment = searchData.getSegments().get(0);
        return back
                ? segment.getOriginalDestination() + ROUTE_DELIMITER + segment.getOriginalOrigin()
                : segment.getOriginalOrigin() + ROUTE_DELIMITER + segment.getOriginalDestination();
    }

    public static SpannableString getSpannableString(String text, CharacterStyle span) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Joins the texts in order, each in its colour; each font resource is applied over its
     * {start, end} range of the result.
     */
    public static SpannableStringBuilder buildSpannableStringWithCustomTextColorAndFonts(
            Context context, Map<String, Integer> textColors, Map<Integer, Integer[]> fonts) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The map's iteration order sets the order of the pieces, so an ordered map such as
        // LinkedHashMap keeps them as inserted; the same text can't appear twice as a key.
        for (Map.Entry<String, Integer> entry : textColors.entrySet()) {
            int start = builder.length();
            builder.append(entry.getKey());
            // Each colour span covers just the piece appended: {"From ": grey, "100": black} gives
            // "From 100", grey over 0–5 and black over 5–8.
            builder.setSpan(new ForegroundColorSpan(entry.getValue()), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (Map.Entry<Integer, Integer[]> entry : fonts.entrySet()) {
            Typeface typeface = ResourcesCompat.getFont(context, entry.getKey());
            if (typeface != null) {
                // Font ranges index the joined text, with value[0] as the start and value[1] as
                // the exclusive end; {font: [5, 8]} sets the price above in that font. A font that
                // fails to load is skipped, and a range past the text's length makes setSpan
                // throw.
                builder.setSpan(new TypefaceSpanCompat(typeface), entry.getValue()[0], entry.getValue()[1],
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    private static String joinRoute(List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // The delimiter goes in only once the builder holds text, so an empty first part adds
            // none: ["", "LED"] gives "LED", and an empty list gives "".
            if (sb.length() > 0) {
                sb.append(ROUTE_DELIMITER);
            }
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * Draws its text with the given typeface.
     */
    public static class TypefaceSpanCompat extends MetricAffectingSpan {
        public final Typeface typeface;

        public TypefaceSpanCompat(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        /**
         * Setting the typeface for measuring as well as for drawing keeps the laid-out width
         * matching the glyphs that are drawn.
         */
        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }
}
