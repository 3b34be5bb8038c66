/*
 * Drives the root search form: on each attach it cancels any running search, binds the view to the
 * stored search parameters and turns view actions into analytics events, sending stream errors to
 * Timber.
 */
package com.calbelor.ui.screen.searchform.root

import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsEvent
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.mvp.presenter.BasePresenter
import timber.log.Timber

class RootSearchFormPresenter(
    @JvmField val searchPreferences: SearchPreferences,
    @JvmField val analytics: AppAnalytics,
    @JvmField val searchRepository: SearchRepository
) : BasePresenter<RootSearchFormMvpView>() {

    override fun attachView(view: RootSearchFormMvpView) {
        super.attachView(view)
        searchRepository.cancelSearch()
        subscribeUntilDetach(searchPreferences.searchParams.asObservable(), view::bindTo, Timber::e)
        subscribeUntilDetach(view.observeViewActions(), ::handleViewAction, Timber::e)
    }

    /**
     * Because this when is used as an expression, it must cover every ViewAction subtype, so
     * adding an action will not compile until it is handled here.
     */
    fun handleViewAction(action: RootSearchFormMvpView.ViewAction): Unit = when (action) {
        RootSearchFormMvpView.ViewAction.ViewCreated -> analytics.sendEvent(AppAnalyticsEvent.RootSearchFormOpened)
    }
}
