/*
 * Contract for a filter that tests items, reports availability and enablement, can be reset, and
 * emits when it changes.
 */
package com.ixdelia.filters.base

import io.reactivex.Observable

interface Filter<T> {

    fun match(item: T): Boolean

    enum class State {
        NOT_INITIALIZED, NOT_AVAILABLE, AVAILABLE
    }

    fun observe(): Observable<out Filter<T>>
    fun getState(): State
    fun isEnabled(): Boolean
    fun reset()

}
