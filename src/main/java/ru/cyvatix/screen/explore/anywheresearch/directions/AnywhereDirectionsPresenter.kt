/*
 * Keeps one country's direction list in step with the anywhere search parameters. Each new set of
 * parameters cancels the load still running for the previous set and loads the country's
 * directions on the io scheduler. Clicks arrive as actions on viewActions; the direction click is
 * the only one handled. Both subscriptions belong to the presenter's disposables. setCountryCode
 * must come before attachView, because each load reads the code.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions

import com.ixdelia.navigation.AppRouter
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.explore.anywheresearch.AnywhereSearchInteractor
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionFragment
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereBestDirectionHeaderListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionHeaderModel
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionModel
import ru.cyvatix.screen.explore.statistics.ExploreStatistics
import timber.log.Timber

/**
 * The directions of one country found by the anywhere search: a header with the country and the
 * count, the best direction's heading, then every direction cheapest first. A tap opens the
 * direction.
 */
class AnywhereDirectionsPresenter(
    private val interactor: AnywhereSearchInteractor,
    private val router: AppRouter,
    private val exploreStatistics: ExploreStatistics
) : BasePresenter<AnywhereDirectionsView>() {

    /**
     * Public so the view can push its actions. A PublishRelay only reaches current subscribers, so
     * actions sent before attachView are lost.
     */
    val viewActions: PublishRelay<Any> = PublishRelay.create()

    /**
     * Stays empty until setCountryCode is called.
     */
    private var countryCode: String = ""

    fun setCountryCode(countryCode: String) {
        this.countryCode = countryCode
    }

    override fun attachView(view: AnywhereDirectionsView) {
        super.attachView(view)
        viewActions
            .subscribe({ action ->
                if (action is AnywhereDirectionsView.Action.OnDirectionClick) openDirection(action.model)
            }, Timber::e)
            .addTo(disposables)
        // The relay replays the current parameters, so the list loads as soon as the view
        // attaches.
        interactor.observeSearchParams()
            .switchMap {
                // A failed load is logged and replaced by an empty stream. That parameter set then
                // shows nothing new, and later parameters still load; without this, one error
                // would end the whole subscription.
                interactor.loadCountryDirections(it, countryCode).subscribeOn(Schedulers.io())
                    .toObservable()
                    .doOnError(Timber::e)
                    .onErrorResumeNext(Observable.empty())
            }
            .map { directions ->
                val models = directions.map { AnywhereDirectionModel(it.destination, it.countryName, it.destinationName, it.price) }
                val items = mutableListOf<AnywhereDirectionListItem>()
                // With no directions the list is empty, headers included. For example, three
                // directions give five items: the header with count 3, the best-direction heading,
                // then the three.
                if (models.isNotEmpty()) {
                    items += AnywhereDirectionHeaderModel(models.first().country, models.size)
                    items += AnywhereBestDirectionHeaderListItem
                    items += models
                }
                items
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setDirections(it) }, Timber::e)
            .addTo(disposables)
    }

    private fun openDirection(model: AnywhereDirectionModel) {
        // The country is stored for statistics before the direction screen opens.
        exploreStatistics.statisticsData.country = countryCode
        router.openScreen(DirectionFragment.create(countryCode = countryCode, iata = model.iata))
    }
}
