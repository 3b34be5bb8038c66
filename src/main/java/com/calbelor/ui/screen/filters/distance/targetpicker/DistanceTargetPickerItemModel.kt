/*
 * Row models for the distance target picker list, each kind picked up by one delegate in
 * DistanceTargetPickerItemDelegates. GroupTitle and Poi define value equality and hash codes,
 * which ItemsAdapter uses for item ids, while DestinationPoint keeps identity equality. A
 * destination point holds a SingleLocation, and a Poi may hold any DistanceTarget.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.DistanceTarget.SingleLocation

sealed class DistanceTargetPickerItemModel {

    /**
     * Equal when the titles match, so two headers with the same text compare equal and hash alike.
     */
    class GroupTitle(val title: String) : DistanceTargetPickerItemModel() {

        override fun equals(other: Any?): Boolean {
            return if (other is GroupTitle) {
                title == other.title
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return title.hashCode()
        }

        override fun toString(): String {
            return "GroupTitle(title=$title)"
        }
    }

    object UserLocation : DistanceTargetPickerItemModel()

    /**
     * No equals override here, so two destination points wrapping the same target are still
     * different items.
     */
    sealed class DestinationPoint(val target: SingleLocation) : DistanceTargetPickerItemModel() {

        class SearchPoint(target: SingleLocation.SearchPoint) : DestinationPoint(target)

        class MapPoint(target: SingleLocation.MapPoint) : DestinationPoint(target)
    }

    /**
     * locationId defaults to 0 and takes part in equality, so the same target with ids 0 and 5
     * gives two distinct items.
     */
    class Poi(val target: DistanceTarget, val locationId: Int = 0) : DistanceTargetPickerItemModel() {

        override fun equals(other: Any?): Boolean {
            return if (other is Poi) {
                target == other.target && locationId == other.locationId
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            var result = target.hashCode()
            // With target hash 10 and locationId 2 the result is 31 * 10 + 2 = 312.
            result = 31 * result + locationId
            return result
        }

        override fun toString(): String {
            return "Poi(target=$target, locationId=$locationId)"
        }
    }
}
