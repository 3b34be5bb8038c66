/*
 * Reports a search started from the price calendar to Flurry analytics: first an activation event,
 * then a search event whose figures compare the dates the user picked with the dates already in
 * the search params. The instance method reads the departure and optional return dates from the
 * params and hands them to the static sender, which can also be called directly with any Context.
 * The static scroll flag is shared by every instance and by the static method, and whatever it
 * holds at send time is reported.
 */
package ru.cyvatix.screen.pricecalendar.statistic;

import android.content.Context;

import java.util.List;

import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender;
import ru.cyvatix.analytics.flurry.activations.PriceCalendarSearchActivationFlurryEvent;
import ru.cyvatix.analytics.flurry.price_calendar.SearchFromPriceCalendarFlurryEvent;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.utils.DateUtils;

public class PriceCalendarFlurryStatistics {

    public BaseActivityProvider activityProvider;
    /**
     * Static, so one value serves the whole process; it is read, never changed, in this class.
     */
    public static boolean didPriceCalendarScrolled = false;

    public PriceCalendarFlurryStatistics(BaseActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
    }


    public void onPriceCalendarPriceItemClicked(SearchParams params, int selectedDayShift, Boolean direct) {
        Segment returnSegment = null;
        // A single segment means a one-way search, so the return date stays null; params must hold
        // at least one segment or get(0) throws.
        if (params.getSegments().size() > 1) {
            returnSegment = params.getSegments().get(1);
        }
        Segment departureSegment = params.getSegments().get(0);
        sendSearchFlurryEvent(params, activityProvider.getActivity(), departureSegment.getDate(), (returnSegment != null) ? returnSegment.getDate() : null, direct, selectedDayShift);
    }

    public static void sendSearchFlurryEvent(SearchParams params, Context context, String flightDate, String returnDate, Boolean direct, int selectedDayShift) {
        FlurryCustomEventsSender.sendActivation(context, new PriceCalendarSearchActivationFlurryEvent());

        List<Segment> segments = params.getSegments();
        String departureSegmentInitialDate = segments.get(0).getDate();

        // A null or empty return date selects the one-way event constructor; any other value takes
        // the round-trip branch.
        if (returnDate == null || returnDate.isEmpty()) {
            FlurryCustomEventsSender.sendEvent(new SearchFromPriceCalendarFlurryEvent(didPriceCalendarScrolled,
                    selectedDayShift,
                    DateUtils.getDaysBetween(departureSegmentInitialDate, flightDate),
                    direct));
        } else {
            // A non-empty returnDate requires params to hold a second segment, otherwise get(1)
            // throws IndexOutOfBoundsException.
            String returnSegmentInitialDate = segments.get(1).getDate();
            // The fifth argument is the original trip length minus the picked trip length, both
            // from DateUtils.getDaysBetween; if those give 7 and 8 days, the value sent is -1.
            FlurryCustomEventsSender.sendEvent(new SearchFromPriceCalendarFlurryEvent(didPriceCalendarScrolled,
                    selectedDayShift,
                    -1,
                    DateUtils.getDaysBetween(departureSegmentInitialDate, flightDate),
                    DateUtils.getDaysBetween(departureSegmentInitialDate, returnSegmentInitialDate) - DateUtils.getDaysBetween(flightDate, returnDate),
                    direct,
                    false));
        }
    }

}
