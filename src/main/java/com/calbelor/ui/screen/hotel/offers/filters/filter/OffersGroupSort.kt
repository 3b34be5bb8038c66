/*
 * Holds the chosen offer grouping and sends each change to subscribers through a relay, which
 * replays the latest type to new subscribers.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import kotlin.properties.Delegates

class OffersGroupSort {

    val initialType = Type.ByRoom

    /**
     * Only a real change is emitted, so assigning the current type again sends nothing.
     */
    var type: Type by Delegates.observable(initialType) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            sortTypeStream.accept(newValue)
        }
    }

    val sortTypeStream: BehaviorRelay<Type> =
        BehaviorRelay.createDefault(type)

    fun observeGroupType(): Observable<Type> = sortTypeStream

    enum class Type {
        ByRoom,
        ByAgency,
        ByPrice
    }
}
