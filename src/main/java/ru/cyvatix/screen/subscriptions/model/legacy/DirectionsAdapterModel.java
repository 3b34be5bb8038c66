/*
 * Splits direction subscriptions into upcoming and outdated lists, gives each list its own
 * headers, and flattens the result into list items for an adapter. The constructor filters the
 * input into those two lists and builds a header map for each, keyed by position. createItemList
 * then interleaves headers with directions. When outdated directions exist, it adds a toggle row
 * and shows those directions below it only if showOutdatedItems is set. The kind of header depends
 * on sortingType.
 */
package ru.cyvatix.screen.subscriptions.model.legacy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;
import ru.cyvatix.screen.common.model.DateHeaderModel;
import ru.cyvatix.screen.common.model.ExpandableModel;
import ru.cyvatix.screen.common.model.HeaderModel;
import ru.cyvatix.screen.common.model.ListItem;

public class DirectionsAdapterModel extends ExpandableModel {

	public final List<DirectionSubscriptionDBModel> directions;
	public final Map<Integer, HeaderModel> headers;

	public final List<DirectionSubscriptionDBModel> outdatedDirections;
	public final Map<Integer, HeaderModel> outdatedHeaders;

	public int sortingType = 0;
	public boolean showOutdatedItems;

	public DirectionsAdapterModel(List<DirectionSubscriptionDBModel> directions,
								  int sortingType,
								  boolean showOutdatedItems) {
		// sortingType must be assigned before the createHeaders calls, because createHeaderItem
		// reads it. An unknown value makes this constructor throw.
		this.sortingType = sortingType;
		this.showOutdatedItems = showOutdatedItems;
		this.directions = createDirectionItems(directions);
		this.headers = createHeaders(this.directions);
		this.outdatedDirections = createOutdatedDirectionItems(directions);
		this.outdatedHeaders = createHeaders(outdatedDirections);
	}

	// Keys are positions in the combined list of headers and directions
	public Map<Integer, HeaderModel> createHeaders(List<DirectionSubscriptionDBModel> directions) {
		final Map<Integer, HeaderModel> headerMap = new HashMap<>();
		int headersAmount = 0;
		int directionIndex = 0;
		for (DirectionSubscriptionDBModel direction : directions) {
			final HeaderModel header = createHeaderItem(direction, sortingType);
			if (!headerMap.containsValue(header)) {
				headerMap.put(directionIndex + headersAmount, header);
				headersAmount++;
			}
			directionIndex++;
		}
		return headerMap;
	}

	public List<ListItem> createItemList() {
		List<ListItem> listItems = new ArrayList<>();
		listItems.addAll(createItemsList(directions, headers));
		if (!outdatedDirections.isEmpty()) {
			listItems.add(new OutdatedDirectionHeaderItem(showOutdatedItems));
			if (showOutdatedItems) {
				listItems.addAll(createItemsList(outdatedDirections, outdatedHeaders));
			}
		}
		return listItems;
	}

	// Interleaves headers at their positions with the direction items
	public final List<ListItem> createItemsList(List<DirectionSubscriptionDBModel> directions, Map<Integer, HeaderModel> headers) {
		final List<ListItem> listItems = new ArrayList<>();
		int headersAmount = 0;
		for (int i = 0; i < directions.size() + headers.size(); i++) {
			if (headers.containsKey(i)) {
				listItems.add(i, headers.get(i));
				headersAmount++;
			} else {
				listItems.add(new DirectionListItem(directions.get(i - headersAmount)));
			}
		}
		return listItems;
	}

	public List<DirectionSubscriptionDBModel> getDirections() {
		return directions;
	}

	public int getSortingType() {
		return sortingType;
	}

	public final List<DirectionSubscriptionDBModel> createDirectionItems(List<DirectionSubscriptionDBModel> directions) {
		List<DirectionSubscriptionDBModel> items = new LinkedList<>();
		for (DirectionSubscriptionDBModel direction : directions) {
			if (direction.isOriginDateNotPassed()) {
				items.add(direction);
			}
		}
		return items;
	}

	public final List<DirectionSubscriptionDBModel> createOutdatedDirectionItems(List<DirectionSubscriptionDBModel> directions) {
		List<DirectionSubscriptionDBModel> items = new LinkedList<>();
		for (DirectionSubscriptionDBModel direction : directions) {
			if (!direction.isOriginDateNotPassed()) {
				items.add(direction);
			}
		}
		return items;
	}

	public final HeaderModel createHeaderItem(DirectionSubscriptionDBModel direction,
										 int sortingType) {
		// The types are: 0 for the route, 1 for the date the subscription was created, 2 for the
		// first departure date and 3 for the destination. Any other value throws
		// IllegalArgumentException.
		switch (sortingType) {
			case 0:
				return createDirectionHeader(direction);

			case 1:
				return createAddedDateHeader(direction);

			case 2:
				return createDepartureDateHeader(direction);

			case 3:
				return createDestinationHeader(direction);

			default:
				throw new IllegalArgumentException("Wrong sortingType value: " + sortingType);
		}
	}

	public final DirectionHeaderModel createDirectionHeader(DirectionSubscriptionDBModel direction) {
		SearchParams searchParams = direction.getParsedSearchParams();
		List<Segment> segments = searchParams.getSegments();

		Segment firstSegment = segments.get(0);
		// Type 1 is treated as complex. In that case the header spans from the first segment's
		// origin to the last segment's destination. Otherwise both ends come from the first
		// segment.
		boolean isComplex = searchParams.getType() == 1;
		Segment lastSegment = isComplex ? segments.get(segments.size() - 1) : firstSegment;

		return new DirectionHeaderModel(firstSegment.getOrigin(),
				lastSegment.getDestination(),
				firstSegment.getOriginType(),
				lastSegment.getDestinationType(),
				isComplex,
				!direction.isOriginDateNotPassed());
	}

	public final DateHeaderModel createAddedDateHeader(DirectionSubscriptionDBModel direction) {
		return new DateHeaderModel(direction.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ssZ", !direction.isOriginDateNotPassed());
	}

	public final DateHeaderModel createDepartureDateHeader(DirectionSubscriptionDBModel direction) {
		SearchParams searchParams = direction.getParsedSearchParams();
		List<Segment> segments = searchParams.getSegments();
		Segment firstSegment = segments.get(0);

		return new DateHeaderModel(firstSegment.getDate(), "yyyy-MM-dd", !direction.isOriginDateNotPassed());
	}

	public final DestinationHeaderModel createDestinationHeader(DirectionSubscriptionDBModel direction) {
		SearchParams searchParams = direction.getParsedSearchParams();
		List<Segment> segments = searchParams.getSegments();

		int index = 0;
		// A complex search (type 1) groups by its last segment's destination, and every other type
		// groups by the first segment's destination.
		if (searchParams.getType() == 1) {
			index = segments.size() - 1;
		}
		Segment destinationSegment = segments.get(index);

		return new DestinationHeaderModel(destinationSegment.getDestination(), destinationSegment.getDestinationType(), !direction.isOriginDateNotPassed());
	}
}
