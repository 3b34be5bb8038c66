package io.pritavia.typedvalue

import io.reactivex.Observable

/**
 * A value of type T stored under key in delegate; get falls back to defaultValue while nothing is
 * stored.
 */
abstract class TypedValue<T>(
    val delegate: KeyValueDelegate,
    val key: String,
    val defaultValue: T
) {

    abstract fun get(): T

    abstract fun set(value: T)

    open fun isSet(): Boolean = delegate.contains(key)

    fun remove() {
        delegate.remove(key)
    }

    /**
     * Emits the current value at once, then the value after every change of this key.
     */
    fun asObservable(): Observable<T> =
        delegate.keyChanges()
            .filter { it == key }
            .map { get() }
            .startWith(Observable.fromCallable { get() })
}
