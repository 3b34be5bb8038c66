/*
 * Turns the meals and payment filter groups and the search stream into one list of options the
 * user can toggle, and applies each toggle to the matching filter. Each option has a fixed integer
 * id: meal types take 0..4 and payment filter types take 5..7. The id table is built separately in
 * createInitializedViewModel and in toggleItem, so the two must stay in sync. The id reaches the
 * view as a string and comes back through toggleItem, which parses it and looks up the current
 * filter.
 */
package com.calbelor.ui.screen.filters.mealspayment

import com.calbelor.api.model.Proposal
import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.MealsFilters
import com.calbelor.core.filters.filter.PaymentAtHotelFilter
import com.calbelor.core.filters.filter.PaymentFilters
import com.calbelor.core.filters.filter.PaymentNowFilter
import com.calbelor.core.filters.filter.RefundableFilter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.base.FilterWithoutParams
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class MealsPaymentFilterInteractor(
    filters: Filters,
    stringProvider: StringProvider,
    private val searchRepository: SearchRepository
) : MealsPaymentFilterContract.Interactor {

    private val mealsFilters: MealsFilters = filters.mealsFilters
    private val paymentFilters: PaymentFilters = filters.paymentFilters

    // Item ids: meals options first (0..4), then payment options (5..7)
    private val titles: Map<Int, String> = mapOf(
        0 to stringProvider.getString(R.string.hl_hotel_room_option_breakfast),
        1 to stringProvider.getString(R.string.hl_hotel_room_option_half_board),
        2 to stringProvider.getString(R.string.hl_hotel_room_option_full_board),
        3 to stringProvider.getString(R.string.hl_hotel_room_option_all_inclusive),
        4 to stringProvider.getString(R.string.hl_hotel_room_option_ultra_all_inclusive),
        5 to stringProvider.getString(R.string.hl_hotel_room_option_refund),
        6 to stringProvider.getString(R.string.hl_hotel_room_option_pay_now),
        7 to stringProvider.getString(R.string.hl_hotel_room_option_pay_in_hotel)
    )

    override fun viewModel(): Observable<MealsPaymentFilterViewModel> {
        // Emits a new model whenever any of the three streams emits, but only after each of them
        // has emitted at least once. Full items need search results and both groups AVAILABLE; any
        // other combination gives the placeholder model.
        return Observables.combineLatest(mealsFilters.observe(), paymentFilters.observe(),
            searchRepository.searchStream) { mealsFiltersGroup, paymentFiltersGroup, search ->
                if (search is Search.Results && mealsFiltersGroup.getState() == Filter.State.AVAILABLE && paymentFiltersGroup.getState() == Filter.State.AVAILABLE) {
                    return@combineLatest createInitializedViewModel()
                } else {
                    return@combineLatest createNotInitializedViewModel(search)
                }
            }
    }

    /**
     * Builds items only for the filters that are currently available, ordered by id, each showing
     * whether its filter is enabled. For example, if only breakfast and pay now are available, the
     * items are "0" and "6". A meal type other than the five handled here throws
     * IllegalStateException, which inside combineLatest reaches subscribers as an error.
     */
    fun createInitializedViewModel(): MealsPaymentFilterViewModel {
        val currentFiltersMap = mutableMapOf<Int, FilterWithoutParams<*>>()

        for (filter in mealsFilters.availableFilters()) {
            currentFiltersMap[when (filter.meal) {
                Proposal.MealType.BREAKFAST -> 0
                Proposal.MealType.HALF_BOARD -> 1
                Proposal.MealType.FULL_BOARD -> 2
                Proposal.MealType.ALL_INCLUSIVE -> 3
                Proposal.MealType.ULTRA_ALL_INCLUSIVE -> 4
                else -> throw IllegalStateException("Unsupported mealType ${filter.meal}")
            }] = filter
        }

        // This when has no else branch, so it compiles only because these three classes cover
        // every payment filter type.
        for (filter in paymentFilters.items) {
            currentFiltersMap[when (filter) {
                is RefundableFilter -> 5
                is PaymentNowFilter -> 6
                is PaymentAtHotelFilter -> 7
            }] = filter
        }

        // Copying into a sorted map puts the items in ascending id order whatever order the
        // filters came in. titles.getValue cannot fail here, because titles holds every id from 0
        // to 7.
        val items = sortedMapOf<Int, FilterWithoutParams<*>>().apply { putAll(currentFiltersMap) }
            .map { (key, value) -> MealsPaymentFilterViewModel.Item(key.toString(), titles.getValue(key), value.isEnabled()) }
        return MealsPaymentFilterViewModel(items, MealsPaymentFilterViewModel.State.ENABLED)
    }

    /**
     * Lists all eight options unchecked, in the insertion order of titles. While search results
     * are still arriving the state is LOADING. A search that is not a result, or final results
     * whose groups are not available, gives DISABLED.
     */
    fun createNotInitializedViewModel(search: Search): MealsPaymentFilterViewModel {
        val items = titles.map { (key, value) -> MealsPaymentFilterViewModel.Item(key.toString(), value, false) }
        val state = if (search is Search.Results && !search.isFinal) MealsPaymentFilterViewModel.State.LOADING else MealsPaymentFilterViewModel.State.DISABLED
        return MealsPaymentFilterViewModel(items, state)
    }

    /**
     * Rebuilds the same id-to-filter table and toggles the filter under the given id. A
     * non-numeric id throws NumberFormatException. An id with no available filter, such as one
     * from the placeholder list, throws NoSuchElementException.
     */
    override fun toggleItem(item: String) {
        val currentFiltersMap = mutableMapOf<Int, FilterWithoutParams<*>>()

        for (filter in mealsFilters.availableFilters()) {
            currentFiltersMap[when (filter.meal) {
                Proposal.MealType.BREAKFAST -> 0
                Proposal.MealType.HALF_BOARD -> 1
                Proposal.MealType.FULL_BOARD -> 2
                Proposal.MealType.ALL_INCLUSIVE -> 3
                Proposal.MealType.ULTRA_ALL_INCLUSIVE -> 4
                else -> throw IllegalStateException("Unsupported mealType ${filter.meal}")
            }] = filter
        }

        for (filter in paymentFilters.items) {
            currentFiltersMap[when (filter) {
                is RefundableFilter -> 5
                is PaymentNowFilter -> 6
                is PaymentAtHotelFilter -> 7
            }] = filter
        }

        val items = sortedMapOf<Int, FilterWithoutParams<*>>().apply { putAll(currentFiltersMap) }
        items.getValue(item.toInt()).toggle()
    }
}
