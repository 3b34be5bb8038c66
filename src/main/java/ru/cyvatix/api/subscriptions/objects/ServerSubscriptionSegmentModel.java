/*
 * Converts a search Segment into the server's subscription segment form and back. Each end is
 * stored as a city code, plus an airport code when that end resolves to an airport. Resolution
 * uses PlacesRepository lookups from the dependency container, and these run on the calling thread
 * during construction. Location types are 0 unknown, 1 city and 2 airport.
 */
package ru.cyvatix.api.subscriptions.objects;

import com.google.gson.annotations.SerializedName;

import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public class ServerSubscriptionSegmentModel {

	@SerializedName("origin_city")
	public String originCity;

	@SerializedName("origin_airport")
	public String originAirport;

	@SerializedName("destination_city")
	public String destinationCity;

	@SerializedName("destination_airport")
	public String destinationAirport;

	public String date;

	public ServerSubscriptionSegmentModel(Segment segment) {
		final PlacesRepository placesRepository = CyvatixDependencies.Companion.get().placesRepository();
		final String origin = segment.getOrigin();
		final String destination = segment.getDestination();
		final int originType = segment.getOriginType();
		final int destinationType = segment.getDestinationType();
		// An airport end keeps the airport code and looks up its city, so the server gets both
		// codes. A city end leaves the airport field null.
		if (isAirportIata(origin, originType)) {
			originAirport = origin;
			originCity = placesRepository.getCityCodeForIataSync(origin);
		} else {
			originCity = origin;
		}
		if (isAirportIata(destination, destinationType)) {
			destinationAirport = destination;
			destinationCity = placesRepository.getCityCodeForIataSync(destination);
		} else {
			destinationCity = destination;
		}
		date = segment.getDate();
	}

	/**
	 * An airport wins when present. So an end built from type 0 that matched an airport comes back
	 * as type 2, and one that did not match comes back as type 1.
	 */
	public Segment convertToSearchParamsSegment() {
		final Segment segment = new Segment();
		// location types: 2 - airport, 1 - city
		if (originAirport != null) {
			segment.setOrigin(originAirport);
			segment.setOriginType(2);
		} else {
			segment.setOrigin(originCity);
			segment.setOriginType(1);
		}
		if (destinationAirport != null) {
			segment.setDestination(destinationAirport);
			segment.setDestinationType(2);
		} else {
			segment.setDestination(destinationCity);
			segment.setDestinationType(1);
		}
		segment.setDate(date);
		return segment;
	}

	public String getDate() {
		return date;
	}

	public String getDestinationCity() {
		return destinationCity;
	}

	// airport type, or unknown type with a known airport for this IATA code
	private boolean isAirportIata(String iata, int airportType) {
		// Type 2 returns without a lookup and type 1 never triggers one; only type 0 queries the
		// repository.
		final PlacesRepository placesRepository = CyvatixDependencies.Companion.get().placesRepository();
		return airportType == 2 ||
				(airportType == 0
						&& !placesRepository.getAirportForIataSync(iata).isEmpty());
	}
}
