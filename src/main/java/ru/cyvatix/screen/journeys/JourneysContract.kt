package ru.cyvatix.screen.journeys

import android.os.Parcelable
import com.hannesdorfmann.mosby.mvp.MvpView

/**
 * The trips list: a stub to sign in, a stub to create the first trip, or the trips.
 */
interface JourneysContract {

    interface View : MvpView {
        fun showProgressBar()
        fun showEmptyView()
        fun showLoginStub()
        fun showJourneys(journeys: List<JourneysListItem>, scrollToOutdated: Boolean)
        fun restoreScrollPosition(recyclerViewState: Parcelable)
    }
}
