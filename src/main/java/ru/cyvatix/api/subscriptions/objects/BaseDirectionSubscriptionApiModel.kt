/*
 * Builds the server model of a direction subscription from SearchParams by copying passenger
 * counts and trip class and by converting the segments. getSearchParams reverses that mapping,
 * adding a currency and the subscriptions search source. Price info is attached separately through
 * setUpPriceInfo. The init block must assign segments, because the base class declares them
 * lateinit and getSearchParams reads them.
 */
package ru.cyvatix.api.subscriptions.objects

import com.google.gson.annotations.SerializedName

import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams

open class BaseDirectionSubscriptionApiModel(searchParams: SearchParams) : BaseSubscriptionApiModel() {
    val adults: Int
    val children: Int
    val infants: Int

    @SerializedName("trip_class")
    val tripClass: String

    /**
     * A new Passengers is built from the three stored counts on every read; it is not stored.
     */
    val passengers: Passengers
        get() = Passengers(adults, children, infants)

    init {
        adults = searchParams.passengers.adults
        children = searchParams.passengers.children
        infants = searchParams.passengers.infants

        tripClass = searchParams.tripClass
        segments = super.convertToSubscriptionSegments(searchParams.segments)
    }

    fun setUpPriceInfo(price: Long, host: String) {
        this.price = PriceApiModel(price, host)
    }

    fun getSearchParams(currency: String): SearchParams {
        val builder = SearchParams.Builder()
        builder.segments(super.convertToSearchParamsSegments(segments))
        builder.passengers(passengers)
        builder.tripClass(tripClass)
        builder.currency(currency)
        builder.source(SearchSource.SUBSCRIPTIONS.searchParamsSource)
        return builder.build()
    }
}
