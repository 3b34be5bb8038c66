/*
 * Finds the bought proposal and its search parameters by signature, then derives the destination
 * city's coordinates and name from that search. The lookup fills two cached fields. Every public
 * getter runs the lookup first, so the getters can be called in any order.
 */
package ru.cyvatix.screen.afterbuy

import android.app.Application
import com.ixdelia.maps.model.LatLng
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.bookings.BookingsRepository
import ru.cyvatix.repositories.review.BuyReviewRepository
import ru.cyvatix.repositories.review.CalendarRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.search.CityNameProvider
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler
import timber.log.Timber

class BuyReviewInteractor(
        private val application: Application,
        private val appPreferences: AppPreferences,
        private val bookingsRepository: BookingsRepository,
        private val buyReviewRepository: BuyReviewRepository,
        private val calendarRepository: CalendarRepository,
        private val cityNameProvider: CityNameProvider,
        private val deviceData: DeviceDataProvider,
        private val favoritesDB: SubscriptionsDBHandler,
        private val placesRepository: PlacesRepository,
        private val searchDataRepository: SearchDataRepository,
        private val searchParamsRepository: SearchParamsRepository
) {

  private var searchParams: SearchParams? = null
  private var proposal: Proposal? = null

  // Looks the proposal up in the current search first, then among the favourite tickets
  fun findProposalAndSearchParams(signature: String?) {
    // Once both fields are found, later calls keep the cached pair even for a different signature.
    // If either is missing, the lookup runs again.
    if (proposal != null && searchParams != null) return

    try {
      // first throws when no proposal matches. The catch turns that into nulls, so the favourites
      // fallback below runs.
      proposal = searchDataRepository.getSearchData()?.proposals?.first { it.sign == signature }
      searchParams = searchParamsRepository.getSearchParams()
    } catch (exception: Exception) {
      Timber.v(exception, "Proposal not found or search data not available")
      proposal = null
      searchParams = null
    }

    if (proposal == null || searchParams == null) {
      // Fallback: the first saved ticket whose parsed proposal has this signature. If there is
      // none, both fields stay null and the getters return null.
      val ticket = favoritesDB.allTickets?.firstOrNull { it?.parsedProposal?.sign == signature }
      proposal = ticket?.parsedProposal
      searchParams = ticket?.searchParams
    }
  }

  fun getSearchParams(signature: String?): SearchParams? {
    findProposalAndSearchParams(signature)
    return searchParams
  }

  fun getDestinationCityCoordinates(signature: String?): LatLng? {
    findProposalAndSearchParams(signature)
    val params = searchParams ?: return null
    with(params) {
      // Complex routes have no single destination
      if (segments.size > 2) return null
      val iata = segments.first().destination
      // A city with no coordinates gives null rather than a point.
      val coordinates = placesRepository.getCityForIataSync(iata).coordinates ?: return null
      return LatLng(coordinates.latitude, coordinates.longitude)
    }
  }

  fun getDestinationCityName(signature: String?): String? {
    findProposalAndSearchParams(signature)
    // Uses the first segment's destination code to look up the airport name. Missing params give
    // null.
    return searchParams?.segments?.first()?.destination?.let { cityNameProvider.getAirportName(it) }
  }
}
