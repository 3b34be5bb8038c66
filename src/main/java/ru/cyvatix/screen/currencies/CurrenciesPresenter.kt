/*
 * Drives a currency picker list: search text from the event bus goes into a query relay, each
 * query loads either the grouped full list or search results, and the newest list is kept in a
 * behavior relay that feeds the view on the main thread. attachView must set up both subscriptions
 * before it sends the first blank query, and detachView unregisters from the bus.
 */
package ru.cyvatix.screen.currencies

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.otto.Subscribe
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import ru.cyvatix.BusProvider
import ru.cyvatix.misc.Currency
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.SearchToolbarTextChangedEvent
import ru.cyvatix.preferences.AppPreferences
import timber.log.Timber

class CurrenciesPresenter(
    private val appPreferences: AppPreferences,
    private val currenciesInteractor: CurrenciesInteractor,
    private val router: CurrenciesRouter,
) : BasePresenter<CurrenciesMvpView>() {

    private val eventBus = BusProvider.getInstance()

    private val searchQueryRelay = PublishRelay.create<String>()

    /**
     * Holds the last built list, so a new subscriber receives it at once.
     */
    private val viewModelRelay = BehaviorRelay.create<List<CurrencyListItem>>()

    override fun attachView(view: CurrenciesMvpView) {
        super.attachView(view)
        searchQueryRelay
            .switchMapSingle { // a new query cancels the previous loading
                (if (it.isBlank()) getAllCurrencies() else getFilteredCurrencies(it))
                    .doOnError(Timber::w)
                    .onErrorResumeNext(Single.never<List<CurrencyListItem>>())
            }
            .subscribe(viewModelRelay, Timber::w)
            .addTo(disposables)
        viewModelRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::displayItems)
            .addTo(disposables)
        // A blank query loads the full list; it is sent after subscribing because a PublishRelay
        // drops values when nobody is listening.
        searchQueryRelay.accept("")
        eventBus.register(this)
    }

    override fun detachView(isFinishing: Boolean) {
        super.detachView(isFinishing)
        eventBus.unregister(this)
    }

    fun goBack() {
        router.goBack()
    }

    @Subscribe
    fun onToolbarSearchTextChanged(event: SearchToolbarTextChangedEvent) {
        searchQueryRelay.accept(event.text)
    }

    private fun getAllCurrencies(): Single<List<CurrencyListItem>> {
        return Singles.zip(
            currenciesInteractor.getDefaultCurrencies(),
            currenciesInteractor.getUserRegionCurrency().optional(),
            currenciesInteractor.getSystemRegionCurrency().optional(),
            currenciesInteractor.getCurrentCurrency(),
            currenciesInteractor.getAllCurrencies(),
        ) { defaults, userRegion, systemRegion, current, all ->
            val suggestedCurrencies = (defaults + userRegion.getOrNull() + systemRegion.getOrNull() + current)
                .filterNotNull()
                .distinctBy { it.code }
            val otherCurrencies = (all - suggestedCurrencies)
                .sortedBy { it.name }
            // Result is the suggested rows, one divider, then the remaining currencies sorted by
            // name.
            suggestedCurrencies.toViewModel() +
                CurrencyListItem.CurrencyDivider +
                otherCurrencies.toViewModel()
        }
    }

    private fun getFilteredCurrencies(query: String): Single<List<CurrencyListItem>> {
        return currenciesInteractor
            .searchCurrencies(query)
            .map { it.toViewModel().sortedBy { it.name } }
    }

    private fun Currency.toViewModel() =
        CurrencyListItem.CurrencyViewModel(
            name = this.name,
            code = this.code,
            isChecked = appPreferences.currency.get().equals(this.code, ignoreCase = true),
        )

    private fun Collection<Currency>.toViewModel() =
        map { it.toViewModel() }

    // an empty Maybe becomes a failed Result
    private fun Maybe<Currency>.optional(): Single<Result<Currency>> =
        map { Result.success(it) }
            .toSingle(Result.failure(IllegalArgumentException()))
}
