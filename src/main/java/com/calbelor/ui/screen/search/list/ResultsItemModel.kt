/*
 * Non-hotel row models for the results list; the singleton objects carry no data, while GroupTitle
 * carries its heading text.
 */
package com.calbelor.ui.screen.search.list

sealed class ResultsItemModel {
    data class GroupTitle(val title: String) : ResultsItemModel()
    object RatingFilter : ResultsItemModel()
    object DistanceFilter : ResultsItemModel()
    object PriceFilter : ResultsItemModel()
    object PriceFilterPlaceholder : ResultsItemModel()
    object ClosableDistanceFilter : ResultsItemModel()
    object AdjustFilters : ResultsItemModel()
    object ToughFilters : ResultsItemModel()
}
