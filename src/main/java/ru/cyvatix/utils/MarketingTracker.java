/*
 * Reports search, ticket view and booking start events to AppsFlyer and keeps local counters of
 * searches and booking clicks in shared preferences. The event methods share buildParams, which
 * turns the search's first segment, any second segment, passengers and class into the event map.
 * Every public event method catches RuntimeException and only logs it, so tracking failures never
 * reach the caller.
 */
package ru.cyvatix.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import com.ixdelia.core.appsflyer.AppsFlyerEvent;
import com.ixdelia.core.appsflyer.AppsFlyerParam;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.statistics.converter.TripClassConverter;

public class MarketingTracker {

    public static void onSearchStarted() {
        try {
            final SharedPreferences sharedPreferences = CyvatixDependencies.Companion.get().sharedPreferences();
            int counter = sharedPreferences.getInt("search_counter", 0);
            counter++;
            // commit writes synchronously, so the new count is stored before the method returns;
            // the first search stores 1.
            sharedPreferences.edit().putInt("search_counter", counter).commit();
        } catch (RuntimeException e) {
            Log.e("handled", "Something wrong with trackers on search start");
        }
    }

    public static void onSearchSuccess(Context context, SearchParams params) {
        try {
            // buildParams reads segment 0, so params without segments throw
            // IndexOutOfBoundsException here, which the catch below absorbs.
            final Map<AppsFlyerParam, Object> eventValue = buildParams(context, params);

            CyvatixDependencies.Companion.get().appsFlyer().trackEvent(AppsFlyerEvent.Search.INSTANCE, eventValue);
        } catch (RuntimeException e) {
            Log.e("handled", "Something wrong with trackers on search success");
        }
    }

    public static void onTicketOpened(Context context, SearchParams params) {
        try {
            final Map<AppsFlyerParam, Object> eventValue = buildParams(context, params);
            CyvatixDependencies.Companion.get().appsFlyer().trackEvent(AppsFlyerEvent.ContentView.INSTANCE, eventValue);
        } catch (RuntimeException e) {
            Log.e("handled", "Something wrong with trackers on ticket opened");
        }
    }

    public static void onBookingStart(final Application application, SearchParams params) {
        try {
            final SharedPreferences sharedPreferences = CyvatixDependencies.Companion.get().sharedPreferences();
            int counter = sharedPreferences.getInt("book_click_counter", 0);
            counter++;
            // The booking counter is bumped before the event is sent, so a click still counts when
            // sending fails.
            sharedPreferences.edit().putInt("book_click_counter", counter).commit();

            final Map<AppsFlyerParam, Object> eventValue = buildParams(application, params);
            CyvatixDependencies.Companion.get().appsFlyer().trackEvent(AppsFlyerEvent.InitiatedCheckout.INSTANCE, eventValue);
        } catch (RuntimeException e) {
            Log.e("handled", "Something wrong with trackers on booking start");
        }
    }

    public static Map<AppsFlyerParam, Object> buildParams(Context context, SearchParams params) {
        Map<AppsFlyerParam, Object> eventValue = new HashMap<>();
        eventValue.put(AppsFlyerParam.ContentType.INSTANCE, "flight");
        eventValue.put(AppsFlyerParam.ContentId.INSTANCE, getRoute(params));
        // City and DestinationB both carry the first segment's destination.
        eventValue.put(AppsFlyerParam.City.INSTANCE, params.getSegments().get(0).getDestination());
        eventValue.put(AppsFlyerParam.Country.INSTANCE, getCountryCode(context));
        String date = params.getSegments().get(0).getDate();
        eventValue.put(AppsFlyerParam.DepartingDepartureDate.INSTANCE, date);
        eventValue.put(AppsFlyerParam.DepartingArrivalDate.INSTANCE, date);
        eventValue.put(AppsFlyerParam.TravelStart.INSTANCE, date);
        // TravelEnd takes the second segment's date when one exists, else the departure date: a
        // one-way search on date D has both TravelStart and TravelEnd set to D.
        if (params.getSegments().size() >= 2) {
            date = params.getSegments().get(1).getDate();
            eventValue.put(AppsFlyerParam.ReturningDepartureDate.INSTANCE, date);
            eventValue.put(AppsFlyerParam.ReturningArrivalDate.INSTANCE, date);
        }
        eventValue.put(AppsFlyerParam.TravelEnd.INSTANCE, date);
        eventValue.put(AppsFlyerParam.DestinationA.INSTANCE, params.getSegments().get(0).getOrigin());
        eventValue.put(AppsFlyerParam.DestinationB.INSTANCE, params.getSegments().get(0).getDestination());
        eventValue.put(AppsFlyerParam.NumAdults.INSTANCE, params.getPassengers().getAdults());
        eventValue.put(AppsFlyerParam.NumChildren.INSTANCE, params.getPassengers().getChildren());
        eventValue.put(AppsFlyerParam.NumInfants.INSTANCE, params.getPassengers().getInfants());

        final String tripClass = TripClassConverter.INSTANCE.convert(params.getTripClass());
        // Class is left out of the map when the converter has no value for the trip class.
        if (tripClass != null) {
            eventValue.put(AppsFlyerParam.Class.INSTANCE, tripClass);
        }

        return eventValue;
    }

    public static String getCountryCode(Context context) {
        final android.content.res.Configuration configuration = context.getResources().getConfiguration();
        final Locale locale;
        // From API N the first of the configuration's locales is used; older versions read the
        // single deprecated locale field.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        return locale.getCountry();
    }

    public static String getRoute(SearchParams params) {
        final Segment segment = params.getSegments().get(0);
        // Joins the first segment's endpoints with a dash: origin A and destination B give "A-B".
        return segment.getOrigin() + "-" + segment.getDestination();
    }
}
