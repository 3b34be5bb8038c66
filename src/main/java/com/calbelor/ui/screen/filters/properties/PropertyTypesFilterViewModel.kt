/*
 * Immutable state for the property-type filter: one entry per type with its check mark and toggle
 * state, plus flags for excluding dormitories and sold-out properties.
 */
package com.calbelor.ui.screen.filters.properties

import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel

data class PropertyTypesFilterViewModel(
    val propertyTypes: List<PropertyType>,
    val excludeDormitories: Boolean,
    val excludeSoldOutProperties: Boolean,
    val excludePropertiesState: ToggleItemModel.ToggleState
) {

    data class PropertyType(
        val key: String,
        val title: String,
        val icon: Int,
        val checked: Boolean,
        val state: ToggleItemModel.ToggleState
    )

}
