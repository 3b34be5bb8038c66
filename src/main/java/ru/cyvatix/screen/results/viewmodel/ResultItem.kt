/*
 * Models each kind of row a results screen can hold as one subclass of a closed sealed class, from
 * tickets and price calendars to ads, promos and filter hints. Most subclasses write equals,
 * hashCode and toString by hand over all their constructor values, so two instances with equal
 * contents compare equal. FavouritesViewModel and TicketViewModel get these from being data
 * classes, NoDirectFlightsViewModel is a single object, and ClearFiltersViewModel keeps reference
 * equality. The mutable vars (subscribed, isFavouritesEnabled, inFavourites) feed into equals and
 * hashCode, so changing one after storing the instance in a hashed set or map can make it
 * unfindable there.
 */
package ru.cyvatix.screen.results.viewmodel

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import com.ixdelia.maps.model.LatLng
import ru.cyvatix.api.directflights.DirectFlightsData
import ru.cyvatix.api.min_prices.`object`.PriceCalendarResponse
import ru.cyvatix.core.ads.Advertisement
import ru.cyvatix.core.utils.FlightNumber

sealed class ResultItem {

    /**
     * A single shared instance with no data, so every reference is the same object and equality is
     * plain identity.
     */
    object NoDirectFlightsViewModel : ResultItem()

    class AdvertisementViewModel(
        val advertisement: Advertisement
    ) : ResultItem() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdvertisementViewModel) return false
            // Equality rests entirely on Advertisement's own equals, so two wrappers match only as
            // far as that class defines.
            return advertisement == other.advertisement
        }

        override fun hashCode(): Int {
            return advertisement.hashCode()
        }

        override fun toString(): String {
            return "AdvertisementViewModel(advertisement=$advertisement)"
        }
    }

    class DirectFlightsViewModel(
        val directFlightsData: DirectFlightsData
    ) : ResultItem() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DirectFlightsViewModel) return false
            // Like the advertisement wrapper, this defers wholly to DirectFlightsData equality and
            // hashing.
            return directFlightsData == other.directFlightsData
        }

        override fun hashCode(): Int {
            return directFlightsData.hashCode()
        }

        override fun toString(): String {
            return "DirectFlightsViewModel(directFlightsData=$directFlightsData)"
        }
    }

    /**
     * Not a data class and without an equals override, so two instances with identical counts are
     * still unequal, and any content comparison treats each new instance as a different item.
     */
    class ClearFiltersViewModel(
        val filteredTicketsCount: Int,
        val ticketsCount: Int
    ) : ResultItem()

    /**
     * Being a data class with a var, subscribed is part of equals and hashCode, so toggling it
     * changes both.
     */
    data class FavouritesViewModel(
        var subscribed: Boolean
    ) : ResultItem()

    class PriceCalendarViewModel(
        val departureDate: String,
        val adultsCount: Int,
        val priceCalendarData: Map<String, PriceCalendarResponse>
    ) : ResultItem() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PriceCalendarViewModel) return false
            // The map is compared with Map equality: same keys with equal values match whatever
            // the map implementation or insertion order.
            return departureDate == other.departureDate
                    && adultsCount == other.adultsCount
                    && priceCalendarData == other.priceCalendarData
        }

        override fun hashCode(): Int {
            var result = departureDate.hashCode()
            // Standard 31-multiplier combine: with departureDate hash h and 2 adults this gives
            // 31*h+2, then 31*(31*h+2)+mapHash, with Int overflow wrapping silently.
            result = 31 * result + adultsCount
            result = 31 * result + priceCalendarData.hashCode()
            return result
        }

        override fun toString(): String {
            return "PriceCalendarViewModel(departureDate=$departureDate, adultsCount=$adultsCount" +
                    ", priceCalendarData=$priceCalendarData)"
        }
    }

    /**
     * Equality and hashing cover all eleven constructor values, including the private rating and
     * both mutable favourites flags, and toString prints rating too.
     */
    data class TicketViewModel(
        val ticketHash: String,
        val type: ResultViewType,
        val segments: List<SegmentViewModel>,
        var isFavouritesEnabled: Boolean,
        var inFavourites: Boolean,
        val price: Long,
        private val rating: Float,
        val passengersCount: Int,
        val flightNumbers: List<FlightNumber>,
        val availableSeatsCount: Int?,
        val cityName: String
    ) : ResultItem()

    class SmartCardViewModel(
        val cardId: Int,
        val traceId: String,
        val message: String,
        val title: String,
        private val buttonName: String,
        val deeplink: String
    ) : ResultItem() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The private buttonName still takes part in equality, hashing and toString, so cards
            // differing only in button text are distinct.
            if (other !is SmartCardViewModel) return false
            return cardId == other.cardId
                    && traceId == other.traceId
                    && message == other.message
                    && title == other.title
                    && buttonName == other.buttonName
                    && deeplink == other.deeplink
        }

        override fun hashCode(): Int {
            // The Int cardId seeds the hash directly; the five strings are then folded in one by
            // one.
            var result = cardId
            result = 31 * result + traceId.hashCode()
            result = 31 * result + message.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + buttonName.hashCode()
            result = 31 * result + deeplink.hashCode()

            return result
        }

        override fun toString(): String {
            return "SmartCardViewModel(" +
                    "cardId=$cardId, " +
                    "traceId=$traceId, " +
                    "message=$message, " +
                    "title=$title, " +
                    "buttonName=$buttonName, " +
                    "deeplink=$deeplink)"
        }
    }

    class MetropolisViewModel(
        val priceDelta: Long,
        val useMetropolitanAreaFilter: Boolean,
        val segments: List<Pair<String, String>>,
        val passengersCount: Int
    ) : ResultItem() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MetropolisViewModel) return false
            return priceDelta == other.priceDelta
                    && useMetropolitanAreaFilter == other.useMetropolitanAreaFilter
                    && segments == other.segments
                    && passengersCount == other.passengersCount
        }

        override fun hashCode(): Int {
            // Long.hashCode folds the upper and lower 32 bits together, so large deltas still
            // spread across Int hashes.
            var result = priceDelta.hashCode()
            // The Boolean is folded in as 1 or 0, matching what a data class would contribute.
            result = 31 * result + (if (useMetropolitanAreaFilter) 1 else 0)
            result = 31 * result + segments.hashCode()
            result = 31 * result + passengersCount
            return result
        }

        override fun toString(): String {
            return "MetropolisViewModel(priceDelta=$priceDelta" +
                    ", useMetropolitanAreaFilter=$useMetropolitanAreaFilter" +
                    ", segments=$segments" +
                    ", passengersCount=$passengersCount)"
        }
    }

    class SapsanViewModel(
        val ticketHash: String,
        val price: Long,
        val passengersCount: Int,
        val mainAirlineCode: String
    ) : ResultItem() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SapsanViewModel) return false
            return ticketHash == other.ticketHash
                    && price == other.price
                    && passengersCount == other.passengersCount
                    && mainAirlineCode == other.mainAirlineCode
        }

        override fun hashCode(): Int {
            var result = ticketHash.hashCode()
            result = 31 * result + price.hashCode()
            result = 31 * result + passengersCount
            result = 31 * result + mainAirlineCode.hashCode()
            return result
        }

        override fun toString(): String {
            return "SapsanViewModel(ticketHash=$ticketHash" +
                    ", price=$price" +
                    ", passengersCount=$passengersCount" +
                    ", mainAirlineCode=$mainAirlineCode)"
        }
    }

    class HotelsPromoViewModel(
        val centerCoordinates: LatLng,
        val cityName: String,
        val loadingObservable: Relay<Boolean> = BehaviorRelay.createDefault(false)
    ) : ResultItem() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HotelsPromoViewModel) return false
            // The relay object takes part in equality, so two promos for the same place and city
            // match only if their relays are equal too.
            return centerCoordinates == other.centerCoordinates
                    && cityName == other.cityName
                    && loadingObservable == other.loadingObservable
        }

        override fun hashCode(): Int {
            var result = centerCoordinates.hashCode()
            result = 31 * result + cityName.hashCode()
            result = 31 * result + loadingObservable.hashCode()
            return result
        }

        override fun toString(): String {
            return "HotelsPromoViewModel(centerCoordinates=$centerCoordinates" +
                    ", cityName=$cityName" +
                    ", loadingObservable=$loadingObservable)"
        }
    }
}
