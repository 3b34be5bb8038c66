/*
 * Holds one transfer between flight segments for the ticket details list, plus mutable
 * hotel-loading state published through a relay. The relay and flag sit outside the constructor,
 * so equals, hashCode and copy ignore them, and a copy starts again at false.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import org.threeten.bp.LocalDateTime
import ru.cyvatix.screen.ticketdetails.model.TransferHintModel

data class TicketDetailsTransferItem(
        val placeType: String,
        val delay: Int,
        val airport: String,
        val airportShortName: String?,
        val airportFullName: String,
        val isTerminalChanged: Boolean,
        val transferHint: TransferHintModel?,
        val isLongOnGround: Boolean,
        val isOvernight: Boolean = false,
        val arrivalDate: LocalDateTime? = null,
        val departureDate: LocalDateTime? = null,
) : TicketDetailsItem {
    /**
     * A BehaviorRelay replays its latest value to each new subscriber, so an observer added at any
     * time first receives the current loading state, or false before any change.
     */
    private val hotelsLoadingRelay : BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    var isHotelLoading : Boolean = false
        set(value) {
            field = value
            // Every assignment is pushed to observers, even when the new value equals the old one.
            hotelsLoadingRelay.accept(value)
        }
    fun observeHotelsLoading() : Observable<Boolean> {
        return hotelsLoadingRelay
    }
}
