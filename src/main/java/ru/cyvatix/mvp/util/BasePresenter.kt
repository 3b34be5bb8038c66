/*
 * A Mosby null-object presenter base that records whether a view is attached. It also collects
 * RxJava 1 subscriptions and RxJava 2 disposables, and detachView clears both so that work tied to
 * the view stops.
 */
package ru.cyvatix.mvp.util

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter
import com.hannesdorfmann.mosby.mvp.MvpView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import rx.Subscription
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

open class BasePresenter<V : MvpView> : MvpNullObjectBasePresenter<V>() {
    private val subscriptions = CompositeSubscription()
    val disposables = CompositeDisposable()
    var isViewAttached: Boolean = false
        private set

    override fun attachView(view: V) {
        Timber.i(javaClass.simpleName + " attachView()")
        isViewAttached = true
        super.attachView(view)
    }

    override fun detachView(retainInstance: Boolean) {
        Timber.i(javaClass.simpleName + " detachView()")
        if (subscriptions.hasSubscriptions() && !subscriptions.isUnsubscribed) {
            // clear, unlike unsubscribe, leaves the composite usable, so later subscriptions can
            // still be added after the view attaches again.
            subscriptions.clear()
        }
        disposables.clear()
        super.detachView(retainInstance)
        // The flag is reset only after the subscriptions are cleared and the parent has detached
        // the view.
        isViewAttached = false
    }

    /**
     * One overload exists for each RxJava generation; everything added is released on the next
     * detachView.
     */
    fun manageSubscription(subscription: Subscription) {
        subscriptions.add(subscription)
    }

    fun manageSubscription(disposable: Disposable) {
        disposables.add(disposable)
    }
}
