/*
 * Emits a fallback observable's items until the source first emits; concatEager subscribes to both
 * at once and buffers the source's items, so none are lost.
 */
package com.ixdelia.utils.kotlin

import io.reactivex.Observable

fun <T> Observable<T>.startWithDefault(observable: Observable<T>) = publish { original ->
    Observable.concatEager(listOf(observable.takeUntil(original), original))
}
