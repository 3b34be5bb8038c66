/*
 * Holds the header for a group of direction subscriptions that share an origin and a final
 * destination. The header also records whether the route is complex and whether it is outdated.
 */
package ru.cyvatix.screen.subscriptions.model.legacy;

import ru.cyvatix.screen.common.model.HeaderModel;

@SuppressWarnings("PMD.AvoidDuplicateLiterals")
public class DirectionHeaderModel extends HeaderModel {
	public final String firstIata;
	public final String lastIata;
	public final int firstIataType;
	public final int lastIataType;
	public final boolean isComplex;
	public final boolean isOutdated;

	public DirectionHeaderModel(String firstIata, String lastIata, int firstIataType, int lastIataType, boolean isComplex, boolean isOutdated) {
		this.firstIata = firstIata;
		this.lastIata = lastIata;
		this.firstIataType = firstIataType;
		this.lastIataType = lastIataType;
		this.isComplex = isComplex;
		this.isOutdated = isOutdated;
	}

	/**
	 * Only the two codes and the two flags take part, so headers whose location types differ still
	 * count as equal. DirectionsAdapterModel relies on this equality to decide when a direction
	 * needs no new header. The firstIata and lastIata fields must be non-null, or this method
	 * throws.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DirectionHeaderModel)) {
			return false;
		}

		DirectionHeaderModel direction = (DirectionHeaderModel) obj;
		return firstIata.equals(direction.firstIata)
				&& lastIata.equals(direction.lastIata)
				&& isComplex == direction.isComplex
				&& isOutdated == direction.isOutdated;
	}

	public String getFirstIata() {
		return firstIata;
	}

	public String getLastIata() {
		return lastIata;
	}

	public int getFirstIataType() {
		return firstIataType;
	}

	public int getLastIataType() {
		return lastIataType;
	}

	public boolean isComplex() {
		return isComplex;
	}
}
