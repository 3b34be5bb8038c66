/*
 * Builds the item list for a distance-target picker from each search result, and turns the user's
 * choice into changes to the shared distance filter and sort. viewModel maps every Search.Results
 * emission into a ViewModel by joining sections in a fixed order: general, airports, train
 * stations, per-city season sections, then sights. handleViewAction routes clicks. Most clicks end
 * in applyDistanceTarget, which writes the target into the filters, may update the sort, and tells
 * the view to go back. A map-point click instead asks the view to open the location chooser.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import com.calbelor.api.model.City
import com.calbelor.api.model.Poi
import com.calbelor.api.model.Season
import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.Sort
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.kotlin.isAirport
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel.DestinationPoint
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel.DestinationPoint.MapPoint
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel.DestinationPoint.SearchPoint
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel.GroupTitle
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel.UserLocation
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView.ViewAction
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView.ViewActionResult
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView.ViewModel
import com.ixdelia.utils.resources.StringProvider

import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType

class DistanceTargetPickerInteractor(
    val openSource: DistanceTargetPickerOpenSource,
    val searchRepository: SearchRepository,
    val filters: Filters,
    val sort: Sort,
    val stringProvider: StringProvider
) {

    /**
     * Only seasons whose category is in this set get their own titled section in
     * createCitySeasonsSection. Every category listed here must also be matched by the when in
     * that method, which handles only "ski" and "beach" and throws IllegalArgumentException for
     * anything else.
     */
    val seasonCategoriesWithSeparateSection = setOf("beach")

    fun viewModel(): Observable<ViewModel> {
        // Other Search states are dropped by ofType, so nothing is emitted until results arrive.
        // Each later result rebuilds the whole list from scratch.
        return searchRepository.searchStream.ofType<Search.Results>().map(::createViewModel)
    }

    fun handleViewAction(viewAction: ViewAction): ViewActionResult {
        // The when is used as an expression, so it must cover every ViewAction. A MapPoint item
        // carries a target, but clicking it does not apply that target; it only opens the chooser.
        return when (viewAction) {
            is ViewAction.OnPoiClick -> applyDistanceTarget(target = viewAction.item.target)
            is ViewAction.OnSearchPointClick -> when (val point = viewAction.item) {
                is DestinationPoint.MapPoint -> ViewActionResult.OpenLocationChooser
                is DestinationPoint.SearchPoint -> applyDistanceTarget(target = point.target)
            }
            is ViewAction.OnUserLocationClick ->
                applyDistanceTarget(DistanceTarget.SingleLocation.UserLocation(viewAction.location))
        }
    }

    fun createViewModel(results: Search.Results): ViewModel {
        // A POI listed under several cities appears once, and distinctBy keeps the first
        // occurrence. Cities come from poisInCities keys only, so a city present only in
        // seasonsInCities gets no city-center item.
        val allPois = results.poisInCities.values.flatten().distinctBy { it.id }
        val allCities = results.poisInCities.keys.asSequence()
        // Seasons are deduplicated by category across all cities. Two cities that both have beach
        // seasons therefore yield one general "beach" item.
        val allSeasons = results.seasonsInCities.values.flatten().asSequence().distinctBy { it.category }
        // The order of the plus calls is the on-screen order of the sections.
        val items = sequenceOf<DistanceTargetPickerItemModel>()
            .plus(
                createGeneralSection(
                    allPois = allPois,
                    cities = allCities,
                    seasons = allSeasons,
                    searchParams = results.initialData.searchParams
                )
            )
            .plus(createAirportsPoisSection(allPois = allPois))
            .plus(createTrainStationsPoisSection(allPois = allPois))
            .plus(
                createSeasonsPoisSections(
                    poisInCities = results.poisInCities,
                    seasonsInCities = results.seasonsInCities
                )
            )
            .plus(createSightsPoisSection(allPois = allPois))
            .toList()
        return ViewModel(items)
    }

    fun createGeneralSection(
        allPois: List<Poi>,
        cities: Sequence<City>,
        seasons: Sequence<Season>,
        searchParams: SearchParams
    ): Sequence<DistanceTargetPickerItemModel> {
        // The title and the UserLocation item are always present. The other items here depend on
        // the destination type and on what the results contain.
        return sequenceOf<DistanceTargetPickerItemModel>()
            .plus(GroupTitle(stringProvider.getString(R.string.hl_general)))
            .plus(createDestinationPointItems(searchParams))
            .plus(UserLocation)
            .plus(createCityCentersItems(cities, searchParams))
            .plus(createSeasonsPoisItems(seasons = seasons))
            .plus(createMetroStationsItem(allPois = allPois, searchParams = searchParams))
    }

    fun createDestinationPointItems(
        searchParams: SearchParams,
    ): Sequence<DestinationPoint> {
        // A city search offers only a map point. A hotel, POI or map-point search also offers the
        // search point itself, which is listed first.
        return when (val destinationData = searchParams.destinationData) {
            is DestinationData.City -> sequenceOf(createMapPointItem(destinationData = destinationData))
            is DestinationData.Hotel,
            is DestinationData.Poi,
            is DestinationData.MapPoint -> sequenceOf(
                createSearchPointItem(destinationData = destinationData),
                createMapPointItem(destinationData = destinationData)
            )
        }
    }

    fun createMapPointItem(destinationData: DestinationData): MapPoint {
        // Only the location is kept; unlike SearchPoint, no name is passed on.
        return MapPoint(DistanceTarget.SingleLocation.MapPoint(destinationData.location))
    }

    fun createSearchPointItem(destinationData: DestinationData): SearchPoint {
        val target = DistanceTarget.SingleLocation.SearchPoint(
            location = destinationData.location,
            locationName = destinationData.locationName
        )
        return SearchPoint(target)
    }

    fun createCityCentersItems(
        cities: Sequence<City>,
        searchParams: SearchParams
    ): Sequence<DistanceTargetPickerItemModel.Poi> {
        // For these destination types the city name is always shown. For any other type it is
        // shown only when there is more than one city. For example, a city search returning one
        // city gives an unnamed city-center item. toList is safe here because a sequence over map
        // keys can be iterated again by the map below.
        val showCityName = when (searchParams.destinationData.type) {
            DestinationType.USER_LOCATION,
            DestinationType.LOCATION_POI,
            DestinationType.MAP_POINT -> true
            else -> cities.toList().size > 1
        }
        return cities.map { city ->
            createCityCenterItem(city = city, showCityName = showCityName)
        }
    }

    fun createCityCenterItem(city: City, showCityName: Boolean): DistanceTargetPickerItemModel.Poi {
        // takeIf yields null when names are hidden, so the target gets a null locationName.
        val cityName = city.name.takeIf { showCityName }
        val target = DistanceTarget.SingleLocation.CityCenter(
            location = city.centerCoordinates,
            locationName = cityName
        )
        return DistanceTargetPickerItemModel.Poi(target)
    }

    fun createSeasonsPoisItems(seasons: Sequence<Season>): Sequence<DistanceTargetPickerItemModel> {
        return seasons.map { season -> createSeasonPoisItem(season) }
    }

    fun createSeasonPoisItem(season: Season): DistanceTargetPickerItemModel.Poi {
        // The target covers every POI of the category mapped from the season. getValue fails if
        // the season category is missing from SEASON_TO_POIS.
        val target = DistanceTarget.MultipleLocations(
            category = Season.Category.SEASON_TO_POIS.getValue(season.category)
        )
        return DistanceTargetPickerItemModel.Poi(target = target)
    }

    fun createMetroStationsItem(
        allPois: List<Poi>,
        searchParams: SearchParams
    ): Sequence<DistanceTargetPickerItemModel> {
        val metroStationCategory = "metro_station"
        // One item is produced however many metro stations exist. It is keyed to the destination's
        // cityId, not to the city where the stations were found.
        val hasMetroStations = allPois.any { poi -> poi.category == metroStationCategory }
        return if (hasMetroStations) {
            sequenceOf(createMetroStationItem(searchParams.destinationData.cityId))
        } else {
            emptySequence()
        }
    }

    fun createMetroStationItem(cityId: Int): DistanceTargetPickerItemModel.Poi {
        val target = DistanceTarget.MultipleLocations(
            category = "metro_station"
        )
        // The cityId is passed as locationId, so the metro item is tied to the destination city
        // rather than to individual stations.
        return DistanceTargetPickerItemModel.Poi(target = target, locationId = cityId)
    }

    fun createAirportsPoisSection(allPois: List<Poi>): Sequence<DistanceTargetPickerItemModel> {
        val title = stringProvider.getString(R.string.hl_airports)
        // Airports are matched by the isAirport predicate; the other sections compare the category
        // string directly.
        val airports = allPois.filter(Poi::isAirport)
        return createCategoryPoisSection(title = title, categoryPois = airports)
    }

    fun createTrainStationsPoisSection(allPois: List<Poi>): Sequence<DistanceTargetPickerItemModel> {
        val title = stringProvider.getString(R.string.hl_train_stations)
        val trainStations = allPois.filter { poi -> poi.category == "train_station" }
        return createCategoryPoisSection(title = title, categoryPois = trainStations)
    }

    fun createSightsPoisSection(allPois: List<Poi>): Sequence<DistanceTargetPickerItemModel> {
        val title = stringProvider.getString(R.string.hl_pois)
        val sights = allPois.filter { poi -> poi.category == "sight" }
        return createCategoryPoisSection(title = title, categoryPois = sights)
    }

    fun createCategoryPoisSection(
        title: String,
        categoryPois: List<Poi>
    ): Sequence<DistanceTargetPickerItemModel> {
        // With no matching POIs the whole section disappears, title included.
        return if (categoryPois.isNotEmpty()) {
            sequenceOf<DistanceTargetPickerItemModel>()
                .plus(GroupTitle(title))
                .plus(categoryPois.map { poi -> createPoiItem(poi) })
        } else {
            emptySequence()
        }
    }

    /**
     * Each POI becomes a single-location target that wraps the POI object.
     */
    fun createPoiItem(poi: Poi) = DistanceTargetPickerItemModel.Poi(DistanceTarget.SingleLocation.Poi(poi))

    fun createSeasonsPoisSections(
        poisInCities: Map<City, List<Poi>>,
        seasonsInCities: Map<City, List<Season>>
    ): List<DistanceTargetPickerItemModel> {
        val sections = mutableListOf<DistanceTargetPickerItemModel>()
        // Sections follow the iteration order of seasonsInCities. A city with seasons but no POIs
        // gets an empty list, not a skipped entry.
        seasonsInCities.forEach { entry ->
            val city = entry.key
            val seasons = entry.value
            val pois = poisInCities[city] ?: emptyList()
            val elements = createCitySeasonsSection(
                city = city,
                seasons = seasons,
                pois = pois,
                // If we have at least 2 cities
                showCityName = poisInCities.size > 1
            )
            sections.addAll(elements)
        }
        return sections
    }

    fun createCitySeasonsSection(
        city: City,
        seasons: List<Season>,
        pois: List<Poi>,
        showCityName: Boolean
    ): List<DistanceTargetPickerItemModel> {
        // Seasons outside the separate-section set are dropped. Each remaining season expands into
        // one title followed by its POIs, so a city listing the same category twice would get two
        // sections.
        return seasons
            .filter { season -> season.category in seasonCategoriesWithSeparateSection }
            .flatMap { season ->
                val seasonType = when (season.category) {
                    "ski" -> stringProvider.getString(R.string.hl_ski_lifts)
                    "beach" -> stringProvider.getString(R.string.hl_beaches)
                    else -> throw IllegalArgumentException("Unsupported season ${season.category}")
                }
                val cityName = city.name.takeIf { showCityName }
                // If hl_beaches resolves to "Beaches" and the name is shown, the title is "Beaches
                // (Rome)". Otherwise it is just "Beaches".
                val title = seasonType + (cityName?.let { " ($it)" } ?: "")
                val filteredPois = pois.filter { poi ->
                    poi.category == Season.Category.SEASON_TO_POIS.getValue(season.category)
                }
                // Unlike createCategoryPoisSection, the title is emitted even when no POI matches
                // the season.
                listOf<DistanceTargetPickerItemModel>(GroupTitle(title)) + filteredPois.map { poi -> createPoiItem(poi) }
            }
    }

    fun applyDistanceTarget(target: DistanceTarget): ViewActionResult {
        // The filter is updated on every pick, whatever the sort state.
        filters.distanceFilter.setParams(
            distanceTarget = target
        )
        // The sort switches to distance from the new target when the picker was opened from
        // sorting, or when it already sorts by distance. Any other sort type is left unchanged.
        if (openSource == DistanceTargetPickerOpenSource.SORT || sort.type is Sort.Type.ByDistance) {
            sort.type = Sort.Type.ByDistance(target)
        }
        // The result is the same for every applied target.
        return ViewActionResult.BackToPreviousScreen
    }
}
