/*
 * Parameter-driven filter: it is enabled when AVAILABLE and params differ from initialParams, and
 * it emits itself when params change.
 */
package com.ixdelia.filters.base

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import kotlin.properties.Delegates

abstract class FilterWithParams<T, P> : Filter<T> {

    private val stream: BehaviorRelay<FilterWithParams<T, P>> = BehaviorRelay.createDefault(this)

    private var state: Filter.State = Filter.State.NOT_INITIALIZED

    var initialParams: P? = null
        set(value) {
            field = value
            reset()
        }

    /**
     * No emission while the old value is null, so the first assignment is silent: null to 5 is
     * silent, 5 to 7 emits.
     */
    var params: P? by Delegates.observable(initialParams) { _, old, new ->
        if (old != null && old != new) {
            stream.accept(this)
        }
    }

    override fun isEnabled() = getState() == Filter.State.AVAILABLE && initialParams != params

    override fun getState(): Filter.State = state

    open fun setState(state: Filter.State) {
        this.state = state
    }

    override fun reset() {
        params = initialParams
    }

    override fun observe(): Observable<out FilterWithParams<T, P>> = stream

}
