/*
 * Holds one boolean flag and republishes it through a BehaviorRelay, so subscribers get the
 * current value and then only the changes.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import kotlin.properties.Delegates

class DisableGlobalFilters {
    private val stream: BehaviorRelay<Boolean> = BehaviorRelay.create()
    var value: Boolean by Delegates.observable(
        initialValue = false,
        onChange = { _, old, new ->
            if (new != old) stream.accept(new)
        }
    )

    fun observe(): Observable<Boolean> {
        return stream
    }

    /**
     * Seeds the relay with the initial false, because the observable delegate does not fire for
     * its initial value.
     */
    init {
        stream.accept(value)
    }
}
