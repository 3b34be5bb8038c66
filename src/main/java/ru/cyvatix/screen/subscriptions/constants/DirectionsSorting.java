/*
 * Orders and groups direction subscriptions for the subscriptions screen. getComparator picks one
 * of four comparators from an integer sort type. Every comparator returns 0 when either
 * subscription has no creation timestamp. Except for the creation-date comparator itself, each one
 * breaks ties by creation time, newest first, through compareAddedDates. customDirectionsSort
 * rearranges a list in place so that subscriptions with identical segment routes sit next to each
 * other, using isDirectionsEquals and segmentsEquals. Destination ordering looks up display names
 * through the app-wide PlacesRepository on every comparison.
 */
package ru.cyvatix.screen.subscriptions.constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.utils.DateUtils;
import ru.cyvatix.utils.SearchParamsUtils;

public class DirectionsSorting {

	/**
	 * Each constant is a method reference to the matching compare method below, so the same
	 * ordering can be used as a Comparator or called directly.
	 */
	public static final Comparator<DirectionSubscriptionDBModel> DIRECTION_SORTING = DirectionsSorting::compareDirections;
	public static final Comparator<DirectionSubscriptionDBModel> ADDED_DATE_SORTING = DirectionsSorting::compareAddedDates;
	public static final Comparator<DirectionSubscriptionDBModel> DEPARTURE_DATE_SORTING = DirectionsSorting::compareDepartureDates;
	public static final Comparator<DirectionSubscriptionDBModel> DESTINATION_SORTING = DirectionsSorting::compareDestinations;

	/**
	 * Sort type 0 maps to direction, 1 to creation date, 2 to departure date and 3 to destination;
	 * any other value throws IllegalArgumentException instead of falling back to a default.
	 */
	public static Comparator<DirectionSubscriptionDBModel> getComparator(int subdSortType) {

		switch (subdSortType) {
			case 0:
				return DIRECTION_SORTING;
			case 1:
				return ADDED_DATE_SORTING;
			case 2:
				return DEPARTURE_DATE_SORTING;
			case 3:
				return DESTINATION_SORTING;
			default:
				throw new IllegalArgumentException("No comparator for sorting type: " + subdSortType);
		}
	}

	// Sorts by added date, then groups subscriptions with equal directions together
	public static void customDirectionsSort(List<DirectionSubscriptionDBModel> items) {

		// The newest-first order set here decides which subscription heads each group and the
		// order of the groups, because each pass below takes the first remaining item.
		Collections.sort(items, DirectionsSorting.ADDED_DATE_SORTING);

		List<DirectionSubscriptionDBModel> result = new ArrayList<>();
		// Each pass moves the first remaining subscription, plus every later one with the same
		// route, into result while keeping their date order; for A (newest, route X), B (route Y)
		// and C (route X) the passes yield A, C and then B. The list must support removal through
		// its iterator.
		while (!items.isEmpty()) {
			int i = 0;
			Iterator<DirectionSubscriptionDBModel> iterator = items.iterator();
			while (iterator.hasNext()) {
				DirectionSubscriptionDBModel currentSubscription = iterator.next();
				// i == 0 short-circuits before result.get, so the empty result is never read on
				// the first pass; comparing with the last added item is enough because that item
				// shares the route of the group head.
				if (i == 0 || isDirectionsEquals(currentSubscription, result.get(result.size() - 1))) {
					result.add(currentSubscription);
					iterator.remove();
				}
				i++;
			}
		}
		// items is empty once the loop ends, so this leaves the caller's list holding exactly the
		// grouped order.
		items.addAll(result);
	}

	public static int compareDirections(DirectionSubscriptionDBModel subscription1,
										DirectionSubscriptionDBModel subscription2) {

		if (subscription1.getCreatedAt() == null || subscription2.getCreatedAt() == null) {
			return 0;
		}
		// Routes are compared as the concatenation of the codes returned by
		// SearchParamsUtils.getIatas, so the ordering is the string order of that joined text;
		// equal text falls back to newest first.
		String iatas1 = "";
		for (String iata : SearchParamsUtils.getIatas(subscription1.getParsedSearchParams())) {
			iatas1 += iata;
		}
		String iatas2 = "";
		for (String iata : SearchParamsUtils.getIatas(subscription2.getParsedSearchParams())) {
			iatas2 += iata;
		}

		if (iatas1.equals(iatas2)) {
			return compareAddedDates(subscription1, subscription2);
		} else {
			return iatas1.compareTo(iatas2);
		}
	}

	public static int compareAddedDates(DirectionSubscriptionDBModel subscription1,
										DirectionSubscriptionDBModel subscription2) {
		if (subscription1.getCreatedAt() == null || subscription2.getCreatedAt() == null) {
			return 0;
		}
		// Creation timestamps are parsed with a date-time pattern carrying a numeric zone offset;
		// if either parse yields null, the pair counts as equal.
		Date date1 = DateUtils.parseDateString(subscription1.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ssZ");
		Date date2 = DateUtils.parseDateString(subscription2.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ssZ");

		if (date1 != null && date2 != null) {
			// Negating reverses Date's ascending order, so a later-created subscription sorts
			// before an earlier one.
			return -date1.compareTo(date2);
		}
		return 0;
	}

	public static int compareDepartureDates(DirectionSubscriptionDBModel subscription1,
											DirectionSubscriptionDBModel subscription2) {
		if (subscription1.getCreatedAt() == null || subscription2.getCreatedAt() == null) {
			return 0;
		}
		// Departure is the date of the first segment, so every subscription compared here needs at
		// least one segment; earlier departures come first.
		Date date1 = DateUtils.parseDateString(subscription1.getParsedSearchParams().getSegments().get(0).getDate(), "yyyy-MM-dd");
		Date date2 = DateUtils.parseDateString(subscription2.getParsedSearchParams().getSegments().get(0).getDate(), "yyyy-MM-dd");

		// Equal or unparsed departure dates defer to creation time, newest first.
		if (date1 != null && date2 != null && !date1.equals(date2)) {
			return date1.compareTo(date2);
		} else {
			return compareAddedDates(subscription1, subscription2);
		}
	}

	public static int compareDestinations(DirectionSubscriptionDBModel subscription1,
										  DirectionSubscriptionDBModel subscription2) {
		if (subscription1.getCreatedAt() == null || subscription2.getCreatedAt() == null) {
			return 0;
		}

		String destination1 = getDestination(subscription1.getParsedSearchParams());
		String destination2 = getDestination(subscription2.getParsedSearchParams());

		// Names are compared with case-sensitive String.compareTo, and equal names fall back to
		// creation time.
		if (destination1.equals(destination2)) {
			return compareAddedDates(subscription1, subscription2);
		} else {
			return destination1.compareTo(destination2);
		}
	}

	public static String getDestination(SearchParams searchParams) {

		List<Segment> segments = searchParams.getSegments();
		Segment lastSegment;
		// Search type 0 reads the first segment, and every other type reads the last one.
		if (searchParams.getType() == 0) {
			lastSegment = segments.get(0);
		} else {
			lastSegment = segments.get(segments.size() - 1);
		}

		// Both lookups are synchronous and run on each call, so sorting by destination repeats
		// them for every comparison.
		PlacesRepository placesRepository = AppComponent.Companion.get().placesRepository();
		String destination = lastSegment.getDestination();
		String city = placesRepository.getCityNameForIataSync(destination);
		String name = placesRepository.getAirportForIataSync(destination).getName();

		// City destinations prefer the city name, others fall back to it when no airport name is known
		if (lastSegment.getDestinationType() == 1 ? city != null : name == null) {
			// Traced: destination type 1 with a known city takes the city even when an airport
			// name exists, while any other type keeps the airport name whenever one is found.
			name = city;
		}
		// When neither name is known, the raw destination code itself is returned.
		return name == null ? destination : name;
	}

	public static boolean isDirectionsEquals(DirectionSubscriptionDBModel subscription1,
											 DirectionSubscriptionDBModel subscription2) {

		SearchParams searchParams1 = subscription1.getParsedSearchParams();
		SearchParams searchParams2 = subscription2.getParsedSearchParams();

		// Routes with different segment counts differ; otherwise segments are compared pairwise in
		// order, so a route and its reverse are not equal, and dates are ignored, so the same
		// route on different days counts as one direction.
		if (searchParams1.getSegments().size() != searchParams2.getSegments().size()) {
			return false;
		}

		for (int i = 0; i < searchParams1.getSegments().size(); i++) {
			Segment segment1 = searchParams1.getSegments().get(i);
			Segment segment2 = searchParams2.getSegments().get(i);
			if (!segmentsEquals(segment1, segment2)) {
				return false;
			}
		}
		return true;
	}

	public static boolean segmentsEquals(Segment segment1, Segment segment2) {
		// Two segments match when their origin and destination codes and both place types are
		// equal; the first segment's origin and destination must be non-null.
		return segment1.getOrigin().equals(segment2.getOrigin()) &&
				segment1.getDestination().equals(segment2.getDestination()) &&
				segment1.getOriginType() == segment2.getOriginType() &&
				segment1.getDestinationType() == segment2.getDestinationType();
	}
}
