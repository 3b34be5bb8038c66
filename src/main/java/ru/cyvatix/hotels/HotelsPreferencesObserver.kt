/*
 * Copies the app's currency, unit system and flight search parameters into the hotels SDK's
 * preferences. observePreferences opens three subscriptions, all collected in one
 * CompositeDisposable. The currency is checked against the hotel currency list before it is
 * stored, the unit system is copied as it is, and search params of type 0 go to
 * handleSearchParamsUpdate. That method resolves the first destination through autocomplete and
 * saves the result of convertToHLSearchParams. Each call to observePreferences adds a new set of
 * subscriptions.
 */
package ru.cyvatix.hotels

import android.annotation.SuppressLint
import com.calbelor.api.CalbelorApi
import com.calbelor.api.di.NetworkComponent
import com.calbelor.api.model.City
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.CurrencyRepository
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Currency
import java.util.Locale
import kotlin.math.absoluteValue
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.searching.SearchParamsStorage
import timber.log.Timber

/**
 * Its fields call the DI components' get() while the object is being built, so those components
 * must be ready before it is created.
 */
class HotelsPreferencesObserver(
    val appPreferences: AppPreferences,
    val searchParamsStorage: SearchParamsStorage
) {

    val buildInfo: BuildInfo = ApplicationComponent.get().buildInfo()
    val profilePreferences: ProfilePreferences = CoreProfileComponent.get().profilePreferences()

    val searchPreferences: SearchPreferences = CalbelorSdkComponent.get().searchPreferences()
    val hotelsSearchRepository: SearchRepository = CalbelorSdkComponent.get().searchRepository()
    val hotelsApi: CalbelorApi = NetworkComponent.get().calbelorApi()
    val currencyRepository: CurrencyRepository = CalbelorSdkComponent.get().currencyRepository()

    val rxSchedulers: RxSchedulers = CoreUtilsComponent.get().rxSchedulers()
    /**
     * Holds every subscription made by observePreferences and handleSearchParamsUpdate, so
     * disposing it stops all of them together.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    @SuppressLint("CheckResult")
    fun observePreferences() {
        // combineLatest waits until both sources have emitted once, then runs again whenever
        // either one changes. The match ignores case, so a stored "eur" matches a listed "EUR" and
        // "eur" is kept as it is.
        Observables.combineLatest(
            appPreferences.currency.asObservable(),
            currencyRepository.observeCurrencies().toObservable()
        ) { currency, currencies ->
            // Fall back to USD when the selected currency is not supported by hotels
            if (currencies.find { suggestedCurrency -> suggestedCurrency.code.equals(currency, true) } != null) {
                currency
            } else {
                Currency.getInstance(Locale.US).currencyCode
            }
        }
            .subscribeOn(rxSchedulers.computation())
            .subscribeBy(
                onNext = { currency -> profilePreferences.currency.set(currency) },
                onError = Timber::w
            ).addTo(disposables)
        // Every unit system change is written through with no checks.
        appPreferences.unitSystem.asObservable()
            .subscribeOn(rxSchedulers.computation())
            .subscribeBy(
                onNext = { unitSystem -> profilePreferences.unitSystem.set(unitSystem) },
                onError = Timber::w
            ).addTo(disposables)

        // Params of any type other than 0 are dropped here.
        searchParamsStorage.observeSearchParams()
            .filter { it.type == 0 }
            .subscribeOn(rxSchedulers.computation())
            .subscribeBy(
                onError = Timber::w,
                onNext = ::handleSearchParamsUpdate
            ).addTo(disposables)
    }

    fun handleSearchParamsUpdate(params: SearchParams) {
        // Reads the repository's current search state. When it holds results or is in progress,
        // the new params are dropped so the running hotel search is not replaced.
        val isSearchInProgress = hotelsSearchRepository.searchStream.value
            .let { search -> search is Search.Results || search is Search.Progress }
        if (isSearchInProgress) {
            return
        }
        // Expects at least one segment, since segments[0] throws on an empty list.
        val destination: String = params.segments[0].destination
        // If autocomplete returns no cities, the filter completes the call with no value and
        // nothing is saved. Errors are only logged, so the hotel search params keep their earlier
        // value.
        hotelsApi.autocomplete(destination, buildInfo.hotelsSearchMode.engine, 1)
            .filter { autocompleteResponse -> autocompleteResponse.cities.isNotEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = Timber::w,
                onSuccess = { autocompleteResponse ->
                    val convertedParams = convertToHLSearchParams(params, autocompleteResponse.cities[0])
                    searchPreferences.searchParams.set(convertedParams)
                }
            ).addTo(disposables)
    }

    /**
     * Maps flight search params onto hotel params: the first segment's date becomes check-in and
     * the second segment's date may become check-out. With no second segment, a check-in read from
     * "2024-05-10" gives a check-out of "2024-05-11".
     */
    fun convertToHLSearchParams(params: SearchParams, city: City): com.calbelor.sdk.model.SearchParams {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        // Both dates must match yyyy-MM-dd exactly, and LocalDate.parse throws on any other
        // format.
        val checkin = LocalDate.parse(params.segments[0].date, formatter)
        val secondSegment = params.segments.getOrNull(1)
        // Use the return date only for a stay of 1..31 nights, otherwise stay one night
        val checkout = secondSegment?.date?.let { date ->
            val parsedDate = LocalDate.parse(date, formatter)
            // Only a return date after check-in counts. For example, a return 7 days after
            // check-in gives 7 nights and is kept, while 40 days or an earlier date falls back to
            // one night.
            val nightsCount = ChronoUnit.DAYS.between(checkin, parsedDate).toInt()
            if (nightsCount in 1..31) {
                parsedDate
            } else {
                null
            }
        } ?: checkin.plusDays(1)
        val hotelsCity = DestinationData.City(city)
        val calendarData = CalendarData(checkin, checkout)
        val guestsData = params.passengers.toHotelsGuestData()
        // Reads the currency most recently stored by the currency subscription in
        // observePreferences.
        val currency = profilePreferences.currency.get()
        val additionalData = AdditionalData(currency)
        // Each conversion is stamped with the current wall-clock time in milliseconds.
        return com.calbelor.sdk.model.SearchParams(hotelsCity, calendarData, guestsData, additionalData, System.currentTimeMillis())
    }
}
