/*
 * Builds the view state for the hotel offers filter screen and applies the user's filter choices.
 * viewModel merges three independent streams: a one-off flag for whether global filters are
 * available, a combined snapshot of grouping, meal/payment, bed-type and "disable global filters"
 * state, and a count of all versus filtered offers. Every option is given an integer key; the key
 * travels to the view as a string and comes back in a toggle call, which finds the same filter or
 * group type by that key. Toggles change shared state on OffersInteractor, which then re-emits,
 * and they record analytics values. Any toggle sets filtersChanged, which gates sendAnalytics.
 */
package com.calbelor.ui.screen.hotel.offers.filters

import com.calbelor.api.model.Proposal
import com.calbelor.core.R
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.offers.OffersInteractor
import com.calbelor.ui.screen.hotel.offers.filters.filter.OfferMealsFilter
import com.calbelor.ui.screen.hotel.offers.filters.filter.OfferPaymentAtHotelFilter
import com.calbelor.ui.screen.hotel.offers.filters.filter.OfferPaymentNowFilter
import com.calbelor.ui.screen.hotel.offers.filters.filter.OfferRefundableFilter
import com.calbelor.ui.screen.hotel.offers.filters.filter.OffersBedTypeFilters.OfferBedTypeFilter
import com.calbelor.ui.screen.hotel.offers.filters.filter.OffersGroupSort
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.base.FilterGroup
import com.ixdelia.filters.base.FilterWithoutParams
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit

/**
 * initialData and stringProvider are used only while fields are initialised and are not kept.
 */
class OffersFilterInteractor(
    private val filtersRepository: FiltersRepository,
    private val offersInteractor: OffersInteractor,
    private val hotelAnalytics: HotelAnalytics,
    private val hotelAnalyticsData: HotelAnalyticsData,
    private val hotelOffersRepository: HotelOffersRepository,
    private val rxSchedulers: RxSchedulers,
    initialData: HotelScreenInitialData,
    stringProvider: StringProvider
) : OffersFilterContract.Interactor {

    /**
     * Global filters count as available only when the screen was opened from a HotelSource.Results
     * source.
     */
    private val isGlobalFiltersAvailable = initialData.source is HotelSource.Results

    /**
     * Set by every toggle method and never reset, so after one change sendAnalytics fires on every
     * later call.
     */
    private var filtersChanged: Boolean = false

    /**
     * Keys must match those in groupsByKey, because groupSort looks each of them up here with
     * getValue.
     */
    private val groupsTitles = mapOf(
        0 to stringProvider.getString(R.string.hl_offers_filters_tab_rooms),
        1 to stringProvider.getString(R.string.hl_offers_filters_tab_agencies),
        2 to stringProvider.getString(R.string.hl_offers_filters_tab_prices)
    )

    // Grouping by agency is offered only when agency filters are available
    private val groupsByKey = listOfNotNull(
        0 to OffersGroupSort.Type.ByRoom,
        (1 to OffersGroupSort.Type.ByAgency).takeIf { filtersRepository.filters?.agencyFilters?.getState() == Filter.State.AVAILABLE },
        2 to OffersGroupSort.Type.ByPrice
    ).toMap()

    /**
     * These three filter groups are read once, so the key maps below hold the filters that were
     * available at construction.
     */
    private val mealsFilters = offersInteractor.filters.mealsFilters
    private val paymentFilters = offersInteractor.filters.paymentFilters
    private val bedTypeFilters = offersInteractor.filters.bedTypeFilters

    /**
     * Shared title table: keys 0–7 belong to mealsPaymentFiltersByKey and keys 8–9 to
     * bedTypeFiltersByKey.
     */
    private val titles = mapOf(
        0 to stringProvider.getString(R.string.hl_hotel_room_option_breakfast),
        1 to stringProvider.getString(R.string.hl_hotel_room_option_half_board),
        2 to stringProvider.getString(R.string.hl_hotel_room_option_full_board),
        3 to stringProvider.getString(R.string.hl_hotel_room_option_all_inclusive),
        4 to stringProvider.getString(R.string.hl_hotel_room_option_ultra_all_inclusive),
        5 to stringProvider.getString(R.string.hl_hotel_room_option_refund),
        6 to stringProvider.getString(R.string.hl_hotel_room_option_pay_now),
        7 to stringProvider.getString(R.string.hl_hotel_room_option_pay_in_hotel),
        8 to stringProvider.getString(R.string.hl_filter_bed_type_double),
        9 to stringProvider.getString(R.string.hl_filter_bed_type_twin)
    )

    /**
     * Meal filters take keys 0–4 and payment filters take 5–7, so the two maps never overwrite
     * each other. toSortedMap makes the view items follow key order: if only full board and
     * refundable are available, the keys are {2, 5}.
     */
    private val mealsPaymentFiltersByKey: Map<Int, FilterWithoutParams<Proposal>> = (
        mealsFilters
            .availableFilters().associateBy {
                // Any meal type other than these five throws while the interactor is being
                // constructed.
                when (it.meal) {
                    Proposal.MealType.BREAKFAST -> 0
                    Proposal.MealType.HALF_BOARD -> 1
                    Proposal.MealType.FULL_BOARD -> 2
                    Proposal.MealType.ALL_INCLUSIVE -> 3
                    Proposal.MealType.ULTRA_ALL_INCLUSIVE -> 4
                    else -> throw IllegalStateException("Unsupported mealType ${it.meal}")
                }
            } + paymentFilters
            .availableFilters().associateBy {
                // The when has no else branch, so as an expression it must cover every subtype of
                // the payment filter type.
                when (it) {
                    is OfferRefundableFilter -> 5
                    is OfferPaymentNowFilter -> 6
                    is OfferPaymentAtHotelFilter -> 7
                }
            }
        ).toSortedMap()

    /**
     * Bed types take keys 8 and 9. This map is not sorted, so item order follows availableFilters.
     */
    private val bedTypeFiltersByKey = bedTypeFilters.availableFilters().associateBy {
        when (it) {
            is OfferBedTypeFilter.OfferBedTypeFilterDoubleBed -> 8
            is OfferBedTypeFilter.OfferBedTypeFilterTwinBeds -> 9
        }
    }

    /**
     * The view-all flag starts false for each new interactor until disableGlobalFilters emits.
     */
    init {
        hotelAnalyticsData.offersFilterViewAllAvailable.set(initialData.source is HotelSource.Results)
        hotelAnalyticsData.offersFilterViewAll.set(false)
    }

    override fun viewModel(): Observable<OffersFilterViewModel> {
        // The three streams emit on their own, so a subscriber receives the three view-model
        // subtypes interleaved.
        return Observable.merge(
            filtersAvailability(),
            filtersData(),
            filtersResult()
        )
    }

    /**
     * combineLatest stays silent until all four sources have emitted at least once, then emits
     * again on any change.
     */
    private fun filtersData(): Observable<OffersFilterViewModel.OffersFilterData> {
        return Observables
            .combineLatest(disableGlobalFilters(), groupSort(), filters(), bedTypeFilterViewModel()) { disableGlobalFilters, groupSort, filters, bedTypeFilter ->
                OffersFilterViewModel.OffersFilterData(
                    disableGlobalFilters,
                    groupSort,
                    filters,
                    bedTypeFilter
                )
            }
    }

    private fun filtersAvailability(): Observable<OffersFilterViewModel.OffersFiltersAvailability> =
        Observable.just(OffersFilterViewModel.OffersFiltersAvailability(isGlobalFiltersAvailable))

    /**
     * The debounce in firstImmediate runs before distinctUntilChanged, so a burst that settles
     * back on the same type emits nothing. If the selected type has no key here, such as ByAgency
     * when that group was left out, no item is checked.
     */
    private fun groupSort(): Observable<OffersGroupFilterViewModel> =
        offersInteractor.groupSort.observeGroupType()
            .firstImmediate()
            .distinctUntilChanged()
            .doOnNext { hotelAnalyticsData.offersFilterGroup.setData(it) }
            .map { selectedGroupType ->
                OffersGroupFilterViewModel(
                    groupsByKey.keys.map {
                        OffersGroupFilterViewModel.Item(
                            key = it.toString(),
                            title = groupsTitles.getValue(it),
                            checked = groupsByKey.getValue(it) == selectedGroupType
                        )
                    }
                )
            }

    // Emits the first item right away and debounces the following ones
    private fun <T> Observable<T>.firstImmediate(): Observable<T> {
        // concat subscribes to the source, passes its first item at once, then subscribes a second
        // time, skips one item and debounces the rest for 5 ms on the computation scheduler. A
        // burst of changes within 5 ms then yields only the last one.
        return Observable.concat(
            firstElement().toObservable(),
            skip(1).debounce(5, TimeUnit.MILLISECONDS, rxSchedulers.computation())
        )
    }

    /**
     * Merging the two groups makes a change in either group rebuild the whole list. The emitted
     * group is ignored, and each checked state is read straight from the mapped filter.
     */
    private fun filters(): Observable<OffersMealsPaymentFilterViewModel> =
        Observable
            .merge<FilterGroup<*, *>>(
                mealsFilters.observe(),
                paymentFilters.observe()
            )
            .firstImmediate()
            .map { it ->
                OffersMealsPaymentFilterViewModel(
                    mealsPaymentFiltersByKey.keys.map {
                        OffersMealsPaymentFilterViewModel.Item(
                            key = it.toString(),
                            title = titles.getValue(it),
                            checked = mealsPaymentFiltersByKey.getValue(it).isEnabled()
                        )
                    }
                )
            }

    /**
     * Each emission also copies the current flag into the analytics data.
     */
    private fun disableGlobalFilters() : Observable<Boolean> =
        offersInteractor.disableGlobalFilters
            .observe()
            .firstImmediate()
            .doOnNext {
                hotelAnalyticsData.offersFilterViewAll.set(it)
            }

    /**
     * Unlike the other sources, this one has no firstImmediate, so every emission rebuilds the
     * items at once.
     */
    private fun bedTypeFilterViewModel(): Observable<BedTypeFilterViewModel> =
        bedTypeFilters.observe()
            .map { it ->
                BedTypeFilterViewModel(
                    bedTypeFiltersByKey.keys.map {
                        BedTypeFilterViewModel.Item(
                            key = it.toString(),
                            title = titles.getValue(it),
                            checked = bedTypeFiltersByKey.getValue(it).isEnabled()
                        )
                    }
                )
            }

    /**
     * numOffers counts every offer of the hotel and numFilteredOffers counts the filtered list.
     * Nothing is emitted until both sources have emitted.
     */
    private fun filtersResult(): Observable<OffersFilterViewModel.OffersFilterResult> =
        Observables
            .combineLatest(
                hotelOffersRepository.hotelDataWithAllOffers,
                offersInteractor.filteredOffersStream
            ) { hotelData, finalOfferList ->
                OffersFilterViewModel.OffersFilterResult(
                    numOffers = hotelData.offers.size,
                    numFilteredOffers = finalOfferList.size
                )
            }

    /**
     * The closing event is sent only if at least one toggle method has run.
     */
    override fun sendAnalytics() {
        if (filtersChanged) {
            hotelAnalytics.sendEvent(HotelAnalyticsEvent.OnOffersFiltersClosed)
        }
    }

    override fun toggleDisableGlobalFilters(value: Boolean) {
        filtersChanged = true
        offersInteractor.disableGlobalFilters.value = value
    }

    /**
     * key.toInt throws on non-numeric text, and getValue throws for a missing key, for example "1"
     * when agency grouping was not offered.
     */
    override fun toggleGroupItem(key: String) {
        filtersChanged = true
        val type = groupsByKey.getValue(key.toInt())
        offersInteractor.groupSort.type = type
    }

    /**
     * The filter is toggled before isEnabled is read, so analytics records the new state. Meal
     * filters record their meal type rather than an enabled flag.
     */
    override fun toggleFilterItem(key: String) {
        filtersChanged = true
        val filter = mealsPaymentFiltersByKey.getValue(key.toInt())
        filter.toggle()
        when (filter) {
            is OfferRefundableFilter ->
                hotelAnalyticsData.offersFilterCancellation.set(filter.isEnabled())
            is OfferPaymentNowFilter ->
                hotelAnalyticsData.offersFilterPayNow.set(filter.isEnabled())
            is OfferPaymentAtHotelFilter ->
                hotelAnalyticsData.offersFilterPayLater.set(filter.isEnabled())
            is OfferMealsFilter ->
                hotelAnalyticsData.offersFilterFood.setData(filter.meal)
        }
    }

    /**
     * Same order as toggleFilterItem: toggle first, then store the new enabled state under the
     * matching bed-type analytics field.
     */
    override fun toggleBedTypeFilterItem(key: String) {
        filtersChanged = true
        val filter = bedTypeFiltersByKey.getValue(key.toInt())
        filter.toggle()
        when (filter) {
            is OfferBedTypeFilter.OfferBedTypeFilterDoubleBed ->
                hotelAnalyticsData.offersFilterBedTypeDouble.set(filter.isEnabled())
            is OfferBedTypeFilter.OfferBedTypeFilterTwinBeds ->
                hotelAnalyticsData.offersFilterBedTypeTwin.set(filter.isEnabled())
        }
    }

    private companion object
}
