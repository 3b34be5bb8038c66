/*
 * Carries the result of an airport pick: the chosen place, an int picker type, a request code and
 * a source string. Callers fill a Builder through chained setters and call build, which copies the
 * four values into final fields. Fields never set stay null, or zero for the picker type.
 */
package ru.cyvatix.screen.airportselector.events;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;

public class AirportSelectedEvent {

	public final PlaceAutocompleteItem placeData;
	public final int airportPickerType;
	public final String requestCode;
	public final String airportSource;

	private AirportSelectedEvent(final Builder builder) {
		placeData = builder.placeData;
		airportPickerType = builder.airportPickerType;
		requestCode = builder.requestCode;
		airportSource = builder.airportSource;
	}

	public static final class Builder {

		public PlaceAutocompleteItem placeData;
		public int airportPickerType;
		public String requestCode;
		public String airportSource;

		public Builder placeData(PlaceAutocompleteItem placeData) {
			this.placeData = placeData;
			return this;
		}

		public Builder airportPickerType(int airportPickerType) {
			this.airportPickerType = airportPickerType;
			return this;
		}

		public Builder requestCode(String requestCode) {
			this.requestCode = requestCode;
			return this;
		}

		public Builder airportSource(String airportSource) {
			this.airportSource = airportSource;
			return this;
		}

		/**
		 * Each call makes a new event from the builder's current values, so setter calls made
		 * after build do not change events already built.
		 */
		public AirportSelectedEvent build() {
			return new AirportSelectedEvent(this);
		}
	}
}
