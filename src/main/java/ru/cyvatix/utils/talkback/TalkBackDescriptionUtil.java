/*
 * Builds spoken accessibility descriptions for date cells, search history items, subscription rows
 * and push-subscription checkboxes by joining localized strings, formatted dates, city names,
 * prices and passenger counts. The nested classes are per-screen entry points. They share the
 * top-level helpers for dates, directions, prices, currency names and passengers. City names come
 * from the places repository obtained through CyvatixDependencies and are resolved synchronously,
 * so callers wait on those lookups. Currency names depend on the stored currency preference and
 * the default locale.
 */
package ru.cyvatix.utils.talkback;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.core.util.Pair;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ru.cyvatix.base.R;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.history.model.HistoryViewModelItem;
import ru.cyvatix.utils.DateUtils;
import ru.cyvatix.utils.PriceUtil;
import ru.cyvatix.utils.StringUtils;

public class TalkBackDescriptionUtil {

    /**
     * Shared zone for the Utc-named factories, so a date-only string that is parsed and
     * reformatted keeps its calendar day whatever the device zone is.
     */
    public static final TimeZone utc = TimeZone.getTimeZone("Etc/UTC");

    public static class DateSelect {
        public static String dayDescription(Date day) {
            // Uses the device zone and default locale, unlike convertToFormat, so the spoken day
            // matches the Date as the device sees it. A period closes the phrase.
            SimpleDateFormat formatter = createSimpleDateFormat("d MMMM yyyy");
            return formatter.format(day) + ".";
        }
    }

    public static class History {
        /**
         * Both lists must be non-empty. Only the first and last place are spoken, so places [A, B,
         * C] read as "A - C, " and intermediate stops are dropped.
         */
        public static String historyItem(Context context, HistoryViewModelItem item) {
            List<String> search_places = item.getPlaces();
            List<String> search_dates = item.getDates();

            StringBuilder sb = new StringBuilder();
            String search = search_places.get(0) + " - " + search_places.get(search_places.size() - 1) + ", ";
            String date = DateUtils.convertDateFromServerFormatTo(search_dates.get(0), "d MMMM yyyy");
            // Only a multi-date search gets a trailing ", " here; a single date is followed
            // directly by the next part.
            if (search_dates.size() > 1) {
                date += " - " + DateUtils.convertDateFromServerFormatTo(search_dates.get(search_dates.size() - 1), "d MMMM yyyy") + ", ";
            }
            sb.append(search);
            sb.append(date);
            // The price is spoken only for items not marked outdated.
            if (!item.isOutdated()) {
                sb.append(" ").append(getPriceText(context, item.getPrice(), item.getPassengers())).append(", ");
            }

            sb.append(getClassAndPassengerText(context, item.getPassengers(), item.getTripClass()));

            return sb.toString();
        }
    }

    public static class Subscriptions {
        /**
         * Reads directions, dates, the minimum price, then class and passengers. A search type
         * equal to 1 is passed as the multiway flag, which resolves city names for every segment
         * instead of only the first.
         */
        public static String directionSubscriptionItem(Context context, DirectionSubscriptionDBModel model) {
            StringBuilder sb = new StringBuilder();
            SearchParams searchParams = model.getParsedSearchParams();
            sb.append(getDirectionsAndDateText(searchParams.getSegments(), searchParams.getType() == 1));
            sb.append(getPriceText(context, model.getMinPrice(), searchParams.getPassengers())).append(". ");
            sb.append(getClassAndPassengerText(context, searchParams.getPassengers(), searchParams.getTripClass()));

            return sb.toString();
        }

        /**
         * A null price speaks the unavailable text instead. The delta part is added only when both
         * delta text and percentage are non-null, and both the price and the percentage are
         * followed by the currency name.
         */
        public static CharSequence cheapestTicketItem(Context context, String price, String priceDeltaText, String priceDeltaPercentage) {
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(R.string.tb_show_best_ticket))
                    .append(" \u2013 ");


            if (price == null) {
                sb.append(context.getString(R.string.talk_back_price_unavailable));
            } else {
                sb.append(price).append(" ").append(getCurrencyAbbreviation());
            }

            if (priceDeltaPercentage != null && priceDeltaText != null) {
                sb.append(". ").append(priceDeltaText).append(" ").append(priceDeltaPercentage).append(" ").append(getCurrencyAbbreviation());
            }

            return sb.toString();
        }

        public static String subscribeToTicketPushesItem(Context context, boolean isChecked) {
            return getSubscribeToPushesItemText(
                    context,
                    isChecked,
                    R.string.fv_tickets_subscribe,
                    R.string.tickets_subscription_notification_description
            );
        }

        /**
         * Composes the selected or not-selected state, the checkbox role word, the title and then
         * the description, with ". " between the state and role and between the title and
         * description.
         */
        public static String getSubscribeToPushesItemText(Context context,
                                                          boolean isChecked,
                                                          @StringRes int titleStringId,
                                                          @StringRes int descriptionStringId) {
            StringBuilder sb = new StringBuilder();
            if (isChecked) {
                sb.append(context.getString(R.string.talk_back_checbox_selected));
            } else {
                sb.append(context.getString(R.string.talk_back_not_selected));
            }
            sb.append(". ")
                    .append(context.getString(R.string.talk_back_checkbox)).append(" ")
                    .append(context.getString(titleStringId)).append(". ")
                    .append(context.getString(descriptionStringId));

            return sb.toString();
        }

    }

    /**
     * Parses stringDate with incomingFormat and renders it with resultFormat, both in UTC so the
     * day cannot shift. Unparseable input returns an empty string instead of throwing, and
     * getDatesText passes that emptiness straight into the spoken text.
     */
    public static String convertToFormat(String incomingFormat, String resultFormat, String stringDate) {
        SimpleDateFormat fmt = TalkBackDescriptionUtil.createUtcSimpleDateFormat(incomingFormat);
        SimpleDateFormat fmtOut = TalkBackDescriptionUtil.createUtcSimpleDateFormat(resultFormat);

        Calendar date = null;
        try {
            date = TalkBackDescriptionUtil.createUtcCalendar(fmt.parse(stringDate).getTime());
        } catch (ParseException e) {
            return "";
        }
        return fmtOut.format(date.getTime());
    }

    /**
     * Calendar.getInstance starts in the default zone. The zone is switched to UTC before the
     * instant is set, so field reads reflect UTC.
     */
    public static Calendar createUtcCalendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(utc);
        calendar.setTimeInMillis(time);
        return calendar;
    }

    public static SimpleDateFormat createUtcSimpleDateFormat(String pattern) {
        return createSimpleDateFormat(pattern, utc);
    }

    public static SimpleDateFormat createSimpleDateFormat(String pattern) {
        return createSimpleDateFormat(pattern, null);
    }

    /**
     * A null zone leaves the formatter on the device default. Month names always follow the
     * default locale because no locale is passed.
     */
    public static SimpleDateFormat createSimpleDateFormat(String pattern, TimeZone timezoneId) {
        SimpleDateFormat fmtOut = new SimpleDateFormat(pattern);
        if (timezoneId != null){
            fmtOut.setTimeZone(timezoneId);
        }
        return fmtOut;
    }

    /**
     * Requires at least one segment. It speaks the first segment's date, and with more than one
     * segment adds a dash and the last segment's date, skipping any dates in between.
     */
    public static String getDatesText(List<Segment> segments) {
        StringBuilder sb = new StringBuilder(
                convertToFormat("yyyy-MM-dd", "d MMMM", segments.get(0).getDate())
        );

        if (segments.size() > 1) {
            sb.append(" \u2013 ")
                    .append(convertToFormat("yyyy-MM-dd", "d MMMM", segments.get(segments.size() - 1).getDate()));
        }

        return sb.toString();
    }

    /**
     * Multiway speaks every segment as "origin – destination", joined by ", ". For each segment
     * the two city lookups are zipped, and the code blocks until all of them finish. Otherwise
     * only the first segment is spoken, using the synchronous lookup.
     */
    public static String getDirectionsText(List<Segment> segments, boolean isMultiway) {
        PlacesRepository placesRepository = CyvatixDependencies.Companion.get().placesRepository();
        StringBuilder sb = new StringBuilder();
        if (isMultiway) {
            List<Pair<String, String>> pairs = Observable.just(segments)
                    .flatMapIterable(l -> l)
                    .flatMapSingle(seg -> Single.zip(
                            placesRepository.getCityNameForIata(seg.getOrigin()),
                            placesRepository.getCityNameForIata(seg.getDestination()),
                            Pair::new))
                    .toList()
                    .blockingGet();
            for (Pair<String, String> pair : pairs) {
                // The separator goes before every pair except the first, which is detected by the
                // builder still being empty.
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(pair.first)
                        .append(" \u2013 ")
                        .append(pair.second);
            }
        } else {
            String origin = placesRepository.getCityNameForIataSync(segments.get(0).getOrigin());
            String dest = placesRepository.getCityNameForIataSync(segments.get(0).getDestination());
            sb.append(origin)
                    .append(" \u2013 ")
                    .append(dest);
        }

        return sb.toString();
    }

    /**
     * Each part ends with ". ", so a caller can append the next phrase directly, as
     * directionSubscriptionItem does with the price.
     */
    public static String getDirectionsAndDateText(List<Segment> segments, boolean isMultiway) {
        StringBuilder sb = new StringBuilder();
        sb.append(getDirectionsText(segments, isMultiway)).append(". ");
        sb.append(getDatesText(segments)).append(". ");
        return sb.toString();
    }

    /**
     * Formats the amount through PriceUtil using the passengers, appends the currency display
     * name, and fills the result into the label_price_from template.
     */
    public static String getPriceText(Context context, long price, Passengers passengers) {
        String priceText = PriceUtil.formatPriceWithCurrency(price, passengers) + " " + getCurrencyAbbreviation();
        return context.getString(R.string.label_price_from, priceText);
    }

    /**
     * Turns the stored currency code into its display name for the default locale; for example,
     * USD under an English locale becomes "US Dollar". If the stored value is not a valid ISO 4217
     * code, Currency.getInstance throws and the raw stored value is returned unchanged.
     */
    public static String getCurrencyAbbreviation() {
        String defaultValue = CyvatixDependencies.Companion.get().appPreferences().getCurrency().get();

        Locale locale = Locale.getDefault();
        Currency currency;
        try {
            currency = Currency.getInstance(defaultValue);
            defaultValue = currency.getDisplayName(locale);
        } catch (IllegalArgumentException ignored) {
        }
        return defaultValue;
    }

    /**
     * Starts with the passenger picker title and a colon, then the adult, child and infant counts
     * expanded through the talk-back plural resources.
     */
    public static String getPassengersText(Context context, Passengers passengers) {
        StringBuilder sb = new StringBuilder();
        String passengersHeader = context.getResources().getString(R.string.search_pass_picker_title) + ": ";
        String passengersText = StringUtils.getDetailPassengersText(
                context,
                passengers.getAdults(),
                passengers.getChildren(),
                passengers.getInfants(),
                R.plurals.talk_back_detail_passengers_adult,
                R.plurals.talk_back_detail_passengers_child,
                R.plurals.talk_back_detail_passengers_infant
        );
        sb.append(passengersHeader).append(passengersText);

        return sb.toString();
    }

    /**
     * After the passenger text comes ". ", the class label and a colon, then the short trip-class
     * text and a closing period.
     */
    public static String getClassAndPassengerText(Context context, Passengers passengers, String tripClass) {
        StringBuilder sb = new StringBuilder(getPassengersText(context, passengers));

        sb.append(". ")
                .append(context.getString(R.string.talkback_label_class)).append(": ")
                .append(StringUtils.getTripClassSmall(context, tripClass)).append(".");

        return sb.toString();
    }
}
