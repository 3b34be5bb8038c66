/*
 * Combines child filters into one filter whose state, enablement and reset come from its children.
 * Assigning items pushes the list into a relay. observe switches to the newest list and re-emits
 * the group, debounced, whenever any child changes.
 */
package com.ixdelia.filters.base

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

abstract class FilterGroup<T, F : Filter<out T>> : Filter<T> {

    /**
     * The callback runs only on later assignments; itemsStream, declared below, starts from this
     * empty default.
     */
    var items: List<F> by Delegates.observable(emptyList()) { _, _, new ->
        itemsStream.accept(new)
    }

    protected val itemsStream: BehaviorRelay<List<F>> = BehaviorRelay.createDefault(items)

    /**
     * Precedence is AVAILABLE, then NOT_AVAILABLE, then NOT_INITIALIZED: children
     * [NOT_INITIALIZED, NOT_AVAILABLE] give NOT_AVAILABLE, and an empty group gives
     * NOT_INITIALIZED.
     */
    override fun getState(): Filter.State {
        var hasNotAvailable = false

        for (filter in items) {
            when {
                filter.getState() == Filter.State.AVAILABLE -> return Filter.State.AVAILABLE
                filter.getState() == Filter.State.NOT_AVAILABLE -> hasNotAvailable = true
            }
        }

        return when {
            hasNotAvailable -> Filter.State.NOT_AVAILABLE
            else -> Filter.State.NOT_INITIALIZED
        }
    }

    override fun isEnabled() = items.any { it.isEnabled() }

    override fun reset() {
        for (filter in items) {
            filter.reset()
        }
    }

    override fun observe(): Observable<FilterGroup<T, F>> {
        // skip(1) drops each child's first emission, so only later changes count. Changes within
        // 25 ms collapse into one emission, and startWith emits the group at once.
        return itemsStream
                .switchMap { items ->
                    Observable.merge(items.map { it.observe().skip(1) })
                            .debounce(25, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .map { this }
                }
                .startWith(this)
    }

    fun availableFilters() = items.filter { it.getState() == Filter.State.AVAILABLE }
    fun enabledFilters() = items.filter { it.isEnabled() }

}
