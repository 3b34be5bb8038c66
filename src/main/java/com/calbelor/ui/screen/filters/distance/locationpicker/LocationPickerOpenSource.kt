/*
 * Where the picker was opened from, which decides what applyDistanceFilter changes.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

enum class LocationPickerOpenSource {
    FILTERS, SORT
}
