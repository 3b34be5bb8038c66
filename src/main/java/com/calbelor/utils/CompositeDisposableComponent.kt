/*
 * Lets a holder collect Rx subscriptions in one CompositeDisposable through keepUntilDestroy and
 * drop them all with resetCompositeDisposable, while Impl supplies a fresh composite.
 */
package com.calbelor.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

interface CompositeDisposableComponent {

    val composite: CompositeDisposable

    fun resetCompositeDisposable() {
        composite.clear()
    }

    fun Disposable.keepUntilDestroy() {
        composite.add(this)
    }

    class Impl : CompositeDisposableComponent {

        override var composite: CompositeDisposable = CompositeDisposable()

        override fun resetCompositeDisposable() {
            super.resetCompositeDisposable()
        }
    }
}
