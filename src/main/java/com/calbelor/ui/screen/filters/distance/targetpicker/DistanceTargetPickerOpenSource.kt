/*
 * Values naming where the picker was opened, bound into its component.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

enum class DistanceTargetPickerOpenSource {
    FILTERS,
    SORT
}
