/*
 * Declares what the directions presenter asks of its screen. This covers binding the adapter
 * model, with a flag for keeping saved state, and the error and no-internet messages. It also
 * covers scroll restoring, the signed-out stub, and the progress shown while one direction is
 * being removed.
 */
package ru.cyvatix.screen.subscriptions.view

import android.os.Parcelable
import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.screen.subscriptions.model.legacy.DirectionsAdapterModel

/**
 * The subscribed directions screen as its presenter drives it.
 */
interface DirectionSubscriptionsView : MvpView {
    fun setData(model: DirectionsAdapterModel, shouldKeepSavedState: Boolean)
    fun showDirectionDatePassedError()
    fun showWaitFavouritesRefreshMessage()
    fun showLoadingError(throwable: Throwable)
    fun showRemoveError(throwable: Throwable)
    fun animateNoInternetView(visible: Boolean)
    fun showNoInternetView(visible: Boolean)
    fun showNoInternet()
    fun restoreScrollPosition(savedState: Parcelable)
    fun showNotLoggedInStubView()
    fun hideStubView()
    fun showItemRemoving(item: DirectionSubscriptionDBModel)
    fun hideRemoveProgressBars()
}
