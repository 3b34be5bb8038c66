/*
 * Links the interactor's item stream to the view and the list callbacks to the router. The
 * subscription starts when a view attaches, delivers results on the main thread and logs errors.
 */
package ru.cyvatix.screen.filters.ui.segment.details

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import ru.cyvatix.mvp.util.BasePresenter
import timber.log.Timber

class SegmentFiltersPresenter(
    private val interactor: SegmentFiltersContract.Interactor,
    private val router: SegmentFiltersRouter,
) : BasePresenter<SegmentFiltersContract.View>(), SegmentFiltersContract.Presenter {

    override fun attachView(view: SegmentFiltersContract.View) {
        super.attachView(view)
        // Each attach opens a new subscription held in the shared disposables.
        startObserveViewModel()
    }

    override fun segmentIndexSelected(index: Int) {
        interactor.segmentIndex = index
    }

    override fun applyFiltersClicked() {
        router.goBack()
    }

    override fun airportsFiltersClicked() {
        // Opens the picker for the segment currently set on the interactor.
        router.openAirportsPicker(interactor.segmentIndex)
    }

    override fun departureIntervalSelected(index: Int, interval: String?) {
        // do nothing
    }

    /**
     * After an error is logged the stream is finished, so no further lists arrive on this
     * subscription.
     */
    private fun startObserveViewModel() {
        interactor.observeViewModel()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::setData, Timber::e)
            .addTo(disposables)
    }
}
