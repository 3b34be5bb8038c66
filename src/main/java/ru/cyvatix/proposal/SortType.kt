/*
 * The closed set of sort orders for proposals. Each case is a data-free singleton object, so cases
 * compare by identity.
 */
package ru.cyvatix.proposal

sealed class SortType {
    object ByPrice : SortType()
    object BestByPrice : SortType()
    object ByDeparture : SortType()
    object ByArrival : SortType()
    object ByDepartureOnReturn : SortType()
    object ByArrivalOnReturn : SortType()
    object ByDuration : SortType()
    object ByRating : SortType()
}
