/*
 * Defines the closed set of item kinds a filters list can hold: one singleton object per filter or
 * control section, plus GroupTitle, which carries a text heading.
 */
package com.calbelor.ui.screen.filters

sealed class FiltersItemModel {

    object RestoreFilters : FiltersItemModel()
    object SortItem : FiltersItemModel()
    object PriceFilter : FiltersItemModel()
    object RatingFilter : FiltersItemModel()
    object DistanceFilter : FiltersItemModel()
    object MealsPaymentFilter : FiltersItemModel()

    object PropertyTypesFilter : FiltersItemModel()
    object StarRatingFilter : FiltersItemModel()
    object VibeFilter : FiltersItemModel()
    object RoomAmenitiesFilter : FiltersItemModel()
    object HotelAmenitiesFilter : FiltersItemModel()
    object HotelNameFilter : FiltersItemModel()
    object ChainsFilter : FiltersItemModel()
    object ReviewsCountFilter : FiltersItemModel()
    object UserLanguageFilter : FiltersItemModel()
    object DistrictsFilter : FiltersItemModel()
    object AgenciesFilter : FiltersItemModel()

    /**
     * As a data class, two GroupTitle values with the same title are equal, while each object
     * above is equal only to itself.
     */
    data class GroupTitle(val title: String) : FiltersItemModel()
}
