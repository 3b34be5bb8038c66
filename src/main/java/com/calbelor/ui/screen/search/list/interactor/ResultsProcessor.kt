/*
 * Turns a list of hotels into the ordered items a search results list shows: hotel view models,
 * group titles and filter prompt cards. process first lays out the hotel cards in one of three
 * ways, chosen from the destination type, the sort state and a deeplink selection. It then may
 * insert a closable distance card, appends an adjust-filters or tough-filters card, and may put a
 * top filter card at index 0. Every check reads shared state from filtersRepository and
 * searchParams. A closable card removed by disable stays out of later process calls on the same
 * instance.
 */
package com.calbelor.ui.screen.search.list.interactor

import com.calbelor.common.search.isActiveSortOrFilterReviewsCount
import com.calbelor.common.search.shouldShowDistanceToMetroBadge
import com.calbelor.core.R
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.applyFilters
import com.calbelor.core.filters.filter.distance.DefaultDistanceTargetSelector
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider

class ResultsProcessor(
    val buildInfo: BuildInfo,
    val deviceInfo: DeviceInfo,
    val searchParams: SearchParams,
    val favoritesRepository: FavoritesRepository,
    val profilePreferences: ProfilePreferences,
    val searchRepository: SearchRepository,
    val filtersRepository: FiltersRepository,
    val stringProvider: StringProvider,
) {

    /**
     * Classes of closable cards still allowed to appear; disable removes from it and
     * checkClosableDistanceFilterCard reads it.
     */
    val availableClosableCards = mutableSetOf(ResultsItemModel.ClosableDistanceFilter::class.java)
    /**
     * Computed once, from destinationData, on first use by checkTopDistanceCard.
     */
    val defaultDistanceTarget: DistanceTarget by lazy { DefaultDistanceTargetSelector().select(searchParams.destinationData) }

    fun process(hotels: List<GodHotel>): List<Any> {
        // The extra capacity leaves room for the cards added after the hotels.
        val items = ArrayList<Any>(hotels.size + 10)
        // Order matters: the closable card goes in at index 5 of the laid-out hotels, the filters
        // card is appended at the end, and only then may the top card be inserted at index 0,
        // shifting everything down by one.
        addHotelCards(items, hotels)
        // Skipped for the hotel-search layout, which places its own closable card under its last
        // group title.
        addClosableDistanceFilterCard(items, hotels)
        addToughFiltersCard(items, hotels)
        addTopFilterCard(items, hotels)
        return items
    }

    fun disable(model: ResultsItemModel) {
        // Only ClosableDistanceFilter's class is ever in the set, so other models change nothing.
        availableClosableCards.remove(model::class.java)
    }

    fun addHotelCards(items: ArrayList<Any>, hotels: List<GodHotel>) {
        // Hotel destination with initial sort gets grouped sections; otherwise a deeplink
        // selection puts the chosen hotels first; otherwise hotels are listed in order.
        when {
            checkDefaultHotelSearch() -> addHotelSearchItems(items, hotels)
            checkDeeplinkSelection() -> addDefaultSearchHotelItemsWithCustomSelection(items, hotels)
            else -> addDefaultSearchHotelItems(items, hotels.asSequence())
        }
    }

    fun addDefaultSearchHotelItems(
        items: ArrayList<Any>,
        hotels: Sequence<GodHotel>,
    ) {
        val itemModels = toItemModels(hotels)
        items.addAll(itemModels)
    }

    fun addDefaultSearchHotelItemsWithCustomSelection(
        items: ArrayList<Any>,
        hotels: List<GodHotel>,
    ) {
        // Cannot fail when reached from addHotelCards, since checkDeeplinkSelection requires a
        // non-null selection; a direct call with none throws IllegalStateException.
        val selection = checkNotNull(searchParams.additionalData.selection)
        // Selected hotels follow the selection order, and ids with no matching hotel are dropped.
        val selectedHotels = selection
            .asSequence()
            .mapNotNull { selectedHotelId ->
                hotels.firstOrNull { hotel -> hotel.hotel.id == selectedHotelId }
            }
        val itemModels = toItemModels(selectedHotels)
        items.addAll(itemModels)

        val restHotels = hotels.asSequence()
            .filter { hotel -> !selection.contains(hotel.hotel.id) }
        // Positions continue after the selected hotels, e.g. 3 selected hotels make the rest start
        // at position 3.
        val restItemModels = toItemModels(restHotels, offset = items.size)
        items.addAll(restItemModels)
    }

    /**
     * Builds up to three sections, each under its own title: the target hotel, the suggested
     * hotels, then all other hotels.
     */
    fun addHotelSearchItems(items: ArrayList<Any>, hotels: List<GodHotel>) {
        val targetHotelModel = createHotelSearchItemModel(
            targetHotelId = checkNotNull(searchParams.destinationData.hotelId),
            hotels = hotels.asSequence(),
        )
        if (targetHotelModel != null) {
            items.add(ResultsItemModel.GroupTitle(stringProvider.getString(R.string.hl_results_title_hotel_search)))
            items.add(targetHotelModel)
        }

        // suggestions throws if the search stream does not currently hold Search.Results.
        val suggestionItemModels = createSuggestionItemModels(
            suggestions = suggestions(searchRepository),
            hotels = hotels.asSequence(),
        )
        if (suggestionItemModels != null) {
            items.add(ResultsItemModel.GroupTitle(stringProvider.getString(R.string.hl_results_title_hotel_search_suggestions)))
            items.addAll(suggestionItemModels)
        }

        // The offset counts titles and cards already added, e.g. title, target, title and two
        // suggestions give 5 as the first position.
        val restHotels = emptySequence<HotelListItemViewModel>()
            .plus(
                toItemModels(
                    hotels = filterNonRelatedToTargetHotels(
                        hotels = hotels.asSequence(),
                        targetHotelId = checkNotNull(searchParams.destinationData.hotelId),
                        suggestions = suggestions(searchRepository),
                    ),
                    offset = items.size,
                )
            )
        // restHotels is lazy, so any() maps the first hotel and addAll runs the whole mapping
        // again from the start.
        if (restHotels.any()) {
            items.add(ResultsItemModel.GroupTitle(stringProvider.getString(R.string.hl_results_title_hotel_search_other)))
            // Here the closable card sits right after the "other" title rather than at index 5.
            if (checkClosableDistanceFilterCard(hotels)) {
                items.add(ResultsItemModel.ClosableDistanceFilter)
            }
            items.addAll(restHotels)
        }
    }

    fun addTopFilterCard(items: ArrayList<Any>, hotels: List<GodHotel>) {
        when {
            // Tablets and the hotel-search layout get no top card; otherwise the first passing
            // check wins, so distance beats rating and rating beats price.
            deviceInfo.isTablet || checkDefaultHotelSearch() -> {
            }
            checkTopDistanceCard() -> items.add(0, ResultsItemModel.DistanceFilter)
            checkTopRatingCard(hotels) -> items.add(0, ResultsItemModel.RatingFilter)
            checkTopPriceCard() -> items.add(0, ResultsItemModel.PriceFilter)
        }
    }

    fun addClosableDistanceFilterCard(items: ArrayList<Any>, hotels: List<GodHotel>) {
        if (!checkDefaultHotelSearch() && checkClosableDistanceFilterCard(hotels)) {
            items.add(5, ResultsItemModel.ClosableDistanceFilter)
        }
    }

    fun addToughFiltersCard(items: ArrayList<Any>, hotels: List<GodHotel>) {
        when {
            // The two cards exclude each other: adjust needs at least one hotel, tough needs none.
            checkAdjustFiltersCard(hotels) -> items.add(items.size, ResultsItemModel.AdjustFilters)
            checkToughFiltersCard(hotels) -> items.add(items.size, ResultsItemModel.ToughFilters)
        }
    }

    fun checkDefaultHotelSearch(): Boolean {
        // A null sort makes this false.
        return (searchParams.destinationData is DestinationData.Hotel) &&
                (filtersRepository.sort?.inInitialState() == true)
    }

    fun checkDeeplinkSelection(): Boolean {
        // Mirror of checkDefaultHotelSearch for non-hotel destinations that carry a selection.
        return (searchParams.destinationData !is DestinationData.Hotel) &&
                (searchParams.additionalData.selection != null) &&
                (filtersRepository.sort?.inInitialState() == true)
    }

    fun checkTopDistanceCard(): Boolean {
        // True only for map, location and POI-like destinations whose distance filter still
        // measures from the default target.
        return (searchParams.destinationData.type in TOP_DISTANCE_FILTER_CARD_TYPES) &&
                (filtersRepository.filters?.distanceFilter?.params?.distanceTarget == defaultDistanceTarget)
    }

    fun checkTopRatingCard(hotels: List<GodHotel>): Boolean {
        // Offered when sorting by price and at least one hotel has a rating above 0.
        return (filtersRepository.sort?.type == Sort.Type.ByPrice) &&
                hotels.any { hotel -> hotel.hotel.rating > 0 }
    }

    fun checkTopPriceCard(): Boolean {
        // A null sort counts as not by price, and null filters make the second part true.
        return (filtersRepository.sort?.type != Sort.Type.ByPrice) &&
                (filtersRepository.filters?.priceFilter?.getState() != Filter.State.NOT_AVAILABLE)
    }

    fun checkClosableDistanceFilterCard(hotels: List<GodHotel>): Boolean {
        // checkNotNull is evaluated last, so null filters throw only after every earlier condition
        // has passed.
        return deviceInfo.isPhone &&
                (hotels.size > 10) &&
                !checkTopDistanceCard() &&
                (ResultsItemModel.ClosableDistanceFilter::class.java in availableClosableCards) &&
                checkNotNull(filtersRepository.filters).distanceFilter.isInitialState()
    }

    fun checkAdjustFiltersCard(hotels: List<GodHotel>): Boolean {
        return hotels.isNotEmpty() &&
                (filtersRepository.filters?.isEnabled() == true)
    }

    fun checkToughFiltersCard(hotels: List<GodHotel>): Boolean {
        return hotels.isEmpty()
    }

    fun suggestions(repository: SearchRepository): List<Int> {
        // error throws IllegalStateException when the stream holds something other than results,
        // or null suggestions.
        return (repository.searchStream.value as? Search.Results)?.suggestions ?: error("suggestions can't be null")
    }

    fun filterNonRelatedToTargetHotels(
        hotels: Sequence<GodHotel>,
        targetHotelId: Int,
        suggestions: List<Int>,
    ): Sequence<GodHotel> {
        // Leaves the hotels that are neither the target nor a suggestion.
        return hotels.filter { hotel -> (hotel.hotel.id != targetHotelId) && (hotel.hotel.id !in suggestions) }
    }

    fun createSuggestionItemModels(
        suggestions: List<Int>,
        hotels: Sequence<GodHotel>,
    ): Sequence<HotelListItemViewModel>? {
        // Returns null both for no suggestions and for suggestions matching no hotel, which lets
        // the caller skip the section title. Positions start at 1 because the target hotel takes
        // 0.
        return if (suggestions.isEmpty()) {
            null
        } else {
            hotels
                .filter { hotel -> hotel.hotel.id in suggestions }
                .takeIf { it.any() }
                ?.let { toItemModels(it, offset = 1) }
        }
    }

    fun createHotelSearchItemModel(
        targetHotelId: Int,
        hotels: Sequence<GodHotel>,
    ): HotelListItemViewModel? {
        return hotels
            .firstOrNull { hotel -> hotel.hotel.id == targetHotelId }
            ?.let { toHotelSearchItemModel(it) }
    }

    fun toItemModels(
        hotels: Sequence<GodHotel>,
        offset: Int = 0,
    ): Sequence<HotelListItemViewModel> {
        return hotels.mapIndexed { index, hotel -> toItemModel(hotel, index + offset) }
    }

    /**
     * The target hotel gets position 0, no distance target and no metro badge; its filtered flag
     * comes straight from isFiltered.
     */
    fun toHotelSearchItemModel(hotel: GodHotel): HotelListItemViewModel {
        return HotelListItemViewModel(
            hotel = hotel,
            isFavoriteAvailable = buildInfo.appType == BuildInfo.AppType.CALBELOR && !buildInfo.isInstant,
            isFavorite = favoritesRepository.isFavorite(hotel.hotel.id),
            currency = profilePreferences.currency.get(),
            searchParams = searchParams,
            totalPricePerNight = profilePreferences.totalPricePerNight.get(),
            distanceTarget = null,
            unitSystem = profilePreferences.unitSystem.get(),
            showDistanceToMetroBadge = false,
            positionInList = 0,
            showReviewsCountBadge = filtersRepository.isActiveSortOrFilterReviewsCount(),
            isFiltered = isFiltered(hotel)
        )
    }

    fun toItemModel(hotel: GodHotel, position: Int): HotelListItemViewModel {
        // Unlike toHotelSearchItemModel, isFiltered can be true here only for the hotel whose id
        // equals destinationData.hotelId.
        return HotelListItemViewModel(
            hotel = hotel,
            isFavoriteAvailable = buildInfo.appType == BuildInfo.AppType.CALBELOR && !buildInfo.isInstant,
            isFavorite = favoritesRepository.isFavorite(hotel.hotel.id),
            currency = profilePreferences.currency.get(),
            searchParams = searchParams,
            totalPricePerNight = profilePreferences.totalPricePerNight.get(),
            distanceTarget = filtersRepository.filters?.distanceFilter?.params?.distanceTarget,
            unitSystem = profilePreferences.unitSystem.get(),
            showDistanceToMetroBadge = filtersRepository.shouldShowDistanceToMetroBadge(),
            positionInList = position,
            showReviewsCountBadge = filtersRepository.isActiveSortOrFilterReviewsCount(),
            isFiltered = (hotel.hotel.id == searchParams.destinationData.hotelId) && isFiltered(hotel),
            isExternalCityHotel = isExternalCityHotel(hotel),
        )
    }

    fun isExternalCityHotel(hotel: GodHotel): Boolean {
        // Non-city destinations always give false; for a city, true when the hotel's city id
        // differs from the searched one.
        return (searchParams.destinationData as? DestinationData.City)?.let {
            hotel.hotel.city.id != it.cityId
        } ?: false
    }

    fun isFiltered(hotel: GodHotel): Boolean {
        // Runs the active filters over a one-hotel list; the hotel counts as filtered when it is
        // removed. Null filters give false.
        return filtersRepository.filters
            ?.let { filters ->
                !listOf(hotel).applyFilters(filters.items).contains(hotel)
            }
            ?: false
    }


    private companion object {

        /**
         * Destination types for which checkTopDistanceCard can offer the top distance card.
         */
        val TOP_DISTANCE_FILTER_CARD_TYPES = listOf(
            DestinationType.MAP_POINT,
            DestinationType.USER_LOCATION,
            DestinationType.LOCATION_POI,
            DestinationType.LOCATION_AIRPORT,
        )
    }
}
