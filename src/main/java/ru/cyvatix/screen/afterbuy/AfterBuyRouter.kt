/*
 * Routes after-purchase screens and passes hotel search parameter requests on to the hotels search
 * helper.
 */
package ru.cyvatix.screen.afterbuy

import com.calbelor.sdk.model.SearchParams
import io.reactivex.Single
import org.threeten.bp.LocalDate
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.hotels.HotelsSearchHelper
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

class AfterBuyRouter(
        provider: BaseActivityProvider,
        private val hotelsSearchHelper: HotelsSearchHelper
) : BaseActivityRouter(provider) {

  fun requestHotelsSearchParams(
          iata: String,
          checkIn: LocalDate,
          checkOut: LocalDate,
          passengers: Passengers
  ): Single<SearchParams> {
    // Returns the helper's Single unchanged, so the request's work and errors come from the
    // helper.
    return hotelsSearchHelper.requestHotelSearchParams(iata, checkIn, checkOut, passengers)
  }
}
