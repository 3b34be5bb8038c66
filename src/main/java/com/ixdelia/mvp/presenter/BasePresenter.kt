/*
 * Gives presenters the attached view and one CompositeDisposable shared by every
 * subscribeUntilDetach call. The subscribeUntilDetach extensions are members, so they can be
 * called only inside a presenter subclass; each adds its Disposable to the shared set. detachView
 * clears that set and then drops the view.
 */
package com.ixdelia.mvp.presenter

import androidx.annotation.CallSuper
import com.ixdelia.mvp.MvpPresenter
import com.ixdelia.mvp.MvpView
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * Keeps the attached view and ends every subscription made with subscribeUntilDetach when the
 * view detaches. Without onError, an error is rethrown as RxKotlin's subscribeBy does.
 */
open class BasePresenter<V : MvpView> : MvpPresenter<V> {

    /**
     * The attached view, null while detached.
     */
    var view: V? = null
        private set

    /**
     * Cleared on detach rather than disposed, so the same presenter can attach again and subscribe
     * anew.
     */
    private val disposables = CompositeDisposable()

    @CallSuper
    override fun attachView(view: V) {
        this.view = view
    }

    @CallSuper
    override fun detachView() {
        // Subscriptions end before the view is dropped.
        disposables.clear()
        view = null
    }

    fun <T : Any> Observable<T>.subscribeUntilDetach(
        onNext: (T) -> Unit = {},
        onError: ((Throwable) -> Unit)? = null
    ) {
        subscribeBy(onError = onError ?: ON_ERROR_NOT_IMPLEMENTED, onNext = onNext).addTo(disposables)
    }

    fun <T : Any> Single<T>.subscribeUntilDetach(
        onSuccess: (T) -> Unit = {},
        onError: ((Throwable) -> Unit)? = null
    ) {
        subscribeBy(onError = onError ?: ON_ERROR_NOT_IMPLEMENTED, onSuccess = onSuccess).addTo(disposables)
    }

    fun Completable.subscribeUntilDetach(
        onComplete: () -> Unit = {},
        onError: ((Throwable) -> Unit)? = null
    ) {
        subscribeBy(onError = onError ?: ON_ERROR_NOT_IMPLEMENTED, onComplete = onComplete).addTo(disposables)
    }

    /**
     * The extension form compiles to the same JVM signature, so this overload needs its own name.
     */
    @JvmName("subscribeObservableUntilDetach")
    fun <T : Any> subscribeUntilDetach(
        observable: Observable<T>,
        onNext: (T) -> Unit = {},
        onError: ((Throwable) -> Unit)? = null
    ) {
        observable.subscribeUntilDetach(onNext, onError)
    }

    private companion object {
        /**
         * The error is wrapped in OnErrorNotImplementedException and thrown from the subscriber.
         */
        val ON_ERROR_NOT_IMPLEMENTED: (Throwable) -> Unit = { throw io.reactivex.exceptions.OnErrorNotImplementedException(it) }
    }
}
