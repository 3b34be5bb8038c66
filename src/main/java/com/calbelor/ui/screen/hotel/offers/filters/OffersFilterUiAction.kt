/*
 * Lists the filter screen's user actions: closing, toggling a group, filter or bed type item by
 * string key, and setting the global filters disable switch.
 */
package com.calbelor.ui.screen.hotel.offers.filters

sealed class OffersFilterUiAction {

    object OnDoneClick : OffersFilterUiAction()

    data class OnToggleGroupItem(val key: String) : OffersFilterUiAction()

    data class OnToggleFilterItem(val key: String) : OffersFilterUiAction()

    data class OnToggleBedTypeFilterItem(val key: String) : OffersFilterUiAction()

    data class OnCheckedGlobalFiltersDisable(val checked: Boolean) : OffersFilterUiAction()
}
