/*
 * Declares the roles of the segment filters screen. The interactor emits list items and the
 * presenter hands them to the view. The presenter also acts as the list adapter's callback.
 */
package ru.cyvatix.screen.filters.ui.segment.details

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.Observable

import ru.cyvatix.screen.filters.ui.FiltersListItem

interface SegmentFiltersContract {
    interface View : MvpView {
        fun setData(items: List<FiltersListItem>)
    }

    interface Presenter : MvpPresenter<View>, SegmentFiltersAdapter.Callback {
        fun segmentIndexSelected(index: Int)

        fun applyFiltersClicked()
    }

    interface Interactor {
        fun observeViewModel(): Observable<List<FiltersListItem>>

        var segmentIndex: Int
    }
}
