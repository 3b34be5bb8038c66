/*
 * Filters hotels down to those within a chosen distance of a target. The distance is clamped to
 * the range found across the current hotel list. hotels and availableDistanceRange must be set
 * before params are changed or isEnabled is checked. Changing the target recomputes that range,
 * and snapshot restore reuses the same setParams path.
 */
package com.calbelor.core.filters.filter.distance

import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.kotlin.distanceRangeTo
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams

import java.io.Serializable

import kotlin.ranges.ClosedFloatingPointRange

class DistanceFilter :
	SerializableFilterWithParams<GodHotel, DistanceFilter.Params>() {

	override val tag: String = "DISTANCE_FILTER"

	val snapshotType: Class<Params> = Params::class.java

	var hotels: List<GodHotel>? = null
	var availableDistanceRange: ClosedFloatingPointRange<Double>? = null

	override fun isEnabled(): Boolean =
		when (getState()) {
			// The filter counts as enabled only when the chosen distance is below the range's
			// upper end, so picking the maximum narrows nothing. This throws if params or the
			// range is null.
			Filter.State.AVAILABLE -> checkNotNull(params).distance < checkNotNull(availableDistanceRange).endInclusive
			else -> false
		}

	override fun match(item: GodHotel): Boolean {
		val currentParams = checkNotNull(params)
		// Hotels whose distance cannot be computed (null) never match.
		val distance = currentParams.distanceTarget.distanceTo(item.hotel)
		return distance != null &&
			distance <= currentParams.distance
	}

	/**
	 * With no params, initialParams is copied as is. Otherwise the initial target is reapplied
	 * with no distance, so the distance resets to the range's upper bound.
	 */
	override fun reset() {
		if (params == null) {
			params = initialParams
		} else {
			setParams(distanceTarget = checkNotNull(initialParams).distanceTarget)
		}
	}

	fun setParams(
		rawDistance: Double? = null,
		distanceTarget: DistanceTarget = checkNotNull(params).distanceTarget,
	) {
		// The range is recomputed only when the target changes, which needs hotels to be set.
		if (checkNotNull(params).distanceTarget != distanceTarget) {
			availableDistanceRange = checkNotNull(hotels).distanceRangeTo(distanceTarget)
		}

		// For example, with a range of 0.5..12.0, a distance of 3.0 is kept, while 20.0 or null
		// becomes 12.0.
		val range = checkNotNull(availableDistanceRange)
		// Distances outside the available range fall back to its upper bound
		val distance: Double =
			if (rawDistance != null && rawDistance in range) rawDistance
			else range.endInclusive

		params = Params(distance, distanceTarget)
	}

	/**
	 * Every snapshot is accepted, since setParams clamps out-of-range distances.
	 */
	override fun canBeRestoredFromSnapshot(snapshot: Params): Boolean {
		return true
	}

	override fun restoreStateFromSnapshot(snapshot: Params) {
		setParams(snapshot.distance, snapshot.distanceTarget)
	}

	fun isInitialState(): Boolean {
		// Data class equality compares both distance and target.
		return params == initialParams
	}

	data class Params(
		val distance: Double,
		val distanceTarget: DistanceTarget,
	) : Serializable
}
