/*
 * Supplies pages of cities, countries and continents for a journey destination picker, and turns
 * saved destinations back into display models. Each paged getter asks a repository for one page at
 * a stored offset. It maps the results through toTravelDestinationModel and moves that offset
 * forward only when the Single succeeds. Offsets wrap to zero once a page reaches the repository
 * total, and the decrease methods wrap backwards, so paging cycles through each list. The three
 * offsets are mutable fields shared by every call on this instance.
 */
package ru.cyvatix.screen.discovery.journeycreation.destination_selection.interactor

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.sql.SQLException
import ru.cyvatix.api.discover.params.response.Continent
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.repositories.journeys.ContinentsRepository
import ru.cyvatix.repositories.journeys.JourneyDestinationRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.discovery.journeycreation.JourneyPlaceParcelable
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.model.JourneyDestinationItemModel
import ru.cyvatix.source.DeviceDataProvider
import timber.log.Timber

class JourneyDestinationSelectionInteractor(
    private val journeyDestinationRepository: JourneyDestinationRepository,
    private val placesRepository: PlacesRepository,
    private val continentsRepository: ContinentsRepository,
    private val deviceDataProvider: DeviceDataProvider
) {

    /**
     * Start index of the next cities page, read when a request is built and changed only by the
     * increase and decrease methods.
     */
    private var citiesOffset: Int = 0
    private var countriesOffset: Int = 0
    private var continentsOffset: Int = 0

    /**
     * Each read builds a new Single with the offset and page size captured right then, so two
     * reads made before either succeeds ask for the same page.
     */
    val allCities: Single<List<JourneyDestinationItemModel>>
        get() = journeyDestinationRepository.loadCities(citiesOffset, placesToLoadCount)
            .map { cities -> cities.map { toTravelDestinationModel(it) } }
            .doOnSuccess { increaseCitiesOffset(placesToLoadCount) }

    /**
     * The phone check runs first, so a phone gets 40 even if the tablet check would also pass;
     * anything else gets 80.
     */
    val placesToLoadCount
        get() = when {
            deviceDataProvider.isPhone() -> 40
            deviceDataProvider.isLandscapeTablet() -> 50
            else -> 80
        }

    fun getCitiesForCategories(categories: List<String>): Single<List<JourneyDestinationItemModel>> {
        // Duplicates are removed before mapping, so a page can hold fewer than placesToLoadCount
        // items, yet the offset still moves by the full count.
        return journeyDestinationRepository.loadCitiesForCategories(categories, citiesOffset, placesToLoadCount)
            .map { it.distinct() }
            .map { cities -> cities.map { toTravelDestinationModel(it) } }
            .doOnSuccess {
                increaseCitiesOffset(placesToLoadCount)
                // Logs every loaded name/iata pair at error level on each success.
                Timber.e(it.map { it.name + "/" + it.iata }.toString())
            }
    }

    fun getCountries(): Single<List<JourneyDestinationItemModel>> {
        return journeyDestinationRepository.loadCountries(countriesOffset, placesToLoadCount)
            .map { countries -> countries.map { toTravelDestinationModel(it, "country") } }
            .doOnSuccess { increaseCountriesOffset(placesToLoadCount) }
    }

    fun getContinents(): Single<List<JourneyDestinationItemModel>> {
        return continentsRepository.loadContinents(continentsOffset, placesToLoadCount)
            .map { continents -> continents.map { toTravelDestinationModel(it) } }
            .doOnSuccess { increaseContinentsOffset(placesToLoadCount) }
    }

    /**
     * Passing "country" forces the country name and code fields to be used, whatever type the
     * loaded item reports.
     */
    fun getCountriesForCategories(categories: List<String>): Single<List<JourneyDestinationItemModel>> {
        return journeyDestinationRepository.loadCountriesForCategories(categories, countriesOffset, placesToLoadCount)
            .map { it.distinct() }
            .map { countries -> countries.map { toTravelDestinationModel(it, "country") } }
            .doOnSuccess {
                increaseCountriesOffset(placesToLoadCount)
                Timber.e(it.map { it.name + "/" + it.iata }.toString())
            }
    }

    @Throws(SQLException::class)
    fun getPlacesByMask(mask: String, cities: List<String>?): Single<List<JourneyDestinationItemModel>> {
        // Neither lookup touches the offsets. The zip waits for both and fails if either fails,
        // and it puts places before continents.
        val places = journeyDestinationRepository.loadAutocompleteDestinations(mask, cities)
            .map { places -> places.map { toTravelDestinationModel(it) } }

        val continents = continentsRepository.loadContinents(mask)
            .map { continents -> continents.map { toTravelDestinationModel(it) } }

        return Singles.zip(places, continents) { places, continents -> places + continents }
    }

    fun decreaseCitiesOffset(offset: Int) {
        if (citiesOffset < offset) {
            // Steps back past zero by wrapping from the end: with offset 10, step 40 and total
            // 500, the new offset is 500 - 30 = 470.
            citiesOffset = journeyDestinationRepository.totalCitiesCount - (offset - citiesOffset)
        } else {
            citiesOffset -= offset
        }
    }

    fun decreaseCountriesOffset(offset: Int) {
        if (countriesOffset < offset) {
            countriesOffset = journeyDestinationRepository.totalCountriesCount - (offset - countriesOffset)
        } else {
            countriesOffset -= offset
        }
    }

    fun decreaseContinentsOffset(offset: Int) {
        if (continentsOffset < offset) {
            continentsOffset = continentsRepository.totalContinentsCount - (offset - continentsOffset)
        } else {
            continentsOffset -= offset
        }
    }

    fun loadDestinationsInfo(
        destinations: List<JourneyPlaceParcelable>,
        categories: List<String>?
    ): Single<List<JourneyDestinationItemModel>> {
        // With categories, the category data is preloaded and only items whose iata and type pair
        // appears in destinations are kept. Output order follows the preloaded data, not
        // destinations.
        if (!categories.isNullOrEmpty()) {
            return journeyDestinationRepository.preloadPlacesDataForCategories(categories)
                .toObservable()
                .flatMapIterable { it }
                .map { toTravelDestinationModel(it) }
                .filter { JourneyPlaceParcelable(it.iata, it.type) in destinations }
                .toList()
                .map { it.distinct() }
        } else {
            // Without categories, each destination is looked up by its type. Because flatMapSingle
            // merges results as they complete, the output order may differ from destinations.
            return Observable.just(destinations)
                .flatMapIterable { it }
                .flatMapSingle {
                    when (it.type) {
                        "city" -> placesRepository.getCityForIata(it.code)
                        "country" -> placesRepository.getCountryByIata(it.code)
                        "continent" -> continentsRepository.getContinentForCode(it.code)
                        else -> Single.just(PlaceAutocompleteItem.emptyData())
                    }
                }
                .filter { !it.isEmpty() }
                .map { toTravelDestinationModel(it) }
                .toList()
        }
    }

    fun increaseCitiesOffset(offset: Int) {
        // Example: offset 480, step 40, total 500 gives 520 >= 500, so the offset resets to 0 and
        // the next page starts from the beginning.
        if (citiesOffset + offset >= journeyDestinationRepository.totalCitiesCount) {
            citiesOffset = 0
        } else {
            citiesOffset += offset
        }
    }

    fun increaseCountriesOffset(offset: Int) {
        // Resets once the sum reaches the total, so the next page starts again at 0.
        if (countriesOffset + offset >= journeyDestinationRepository.totalCountriesCount) {
            countriesOffset = 0
        } else {
            countriesOffset += offset
        }
    }

    fun increaseContinentsOffset(offset: Int) {
        // Same wrap rule as cities, measured against the continents total.
        if (continentsOffset + offset >= continentsRepository.totalContinentsCount) {
            continentsOffset = 0
        } else {
            continentsOffset += offset
        }
    }

    /**
     * The type defaults to the item's own type. Each branch uses !! on the code, so a null code
     * throws inside the calling map and fails that Single.
     */
    fun toTravelDestinationModel(place: PlaceAutocompleteItem, type: String = place.type) =
        when (type) {
            "country" -> JourneyDestinationItemModel(place.countryName, place.countryCode!!, "country")
            "city" -> JourneyDestinationItemModel(place.cityName, place.cityCode!!, "city")
            "continent" -> JourneyDestinationItemModel(place.name, place.code!!, "continent")
            else -> JourneyDestinationItemModel(place.name, place.code!!, "unknown")
        }

    /**
     * Continent values map straight to a continent model with no null checks.
     */
    fun toTravelDestinationModel(continent: Continent) =
        JourneyDestinationItemModel(continent.name, continent.code, "continent")

    companion object
}
