/*
 * Builds the default price map filters and keeps the chosen origin code in SharedPreferences, also
 * pushing it to the profile in the background when a user is logged in. The filters property is
 * built once, when the repository is created: it reads the stored origin and computes both date
 * intervals from the current day. After that, only saveOrigin changes it here.
 */
package ru.cyvatix.repositories.pricemap

import android.content.SharedPreferences
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.utils.DateUtils
import timber.log.Timber

class PriceMapFiltersRepository(
            private val preferences: SharedPreferences,
            private val profileRepository: ProfileRepository,
            private val profileStorage: ProfileStorage
        ) {

    companion object {
        const val PRICE_MAP_CITY_IATA= "pref_price_map_city_iata"

        /**
         * These are the type codes that PriceMapFilters.getDepartDate and getReturnDate match on
         * to choose an interval.
         */
        const val DATE_INTERVAL_EXACT = 1244
        const val DATE_INTERVAL_CUSTOM = 1245

        const val DEFAULT_ORIGIN = "MOW"
    }

    var filters: PriceMapFilters = loadPriceMapFilters()

    /**
     * Updates the in-memory filters first, then the stored value with apply, which writes
     * asynchronously. The profile update runs on the io scheduler and only logs errors, so a
     * failed upload leaves the local origin as saved.
     */
    fun saveOrigin(origin: String) {
        filters.originIata = origin
        preferences.edit().putString(PRICE_MAP_CITY_IATA,origin).apply()
        if (profileStorage.isLoggedIn()) {
            profileRepository.updateWidgetIata(origin)
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = { Timber.e(it) })
        }
    }

    fun loadOrigin(defValue:String = DEFAULT_ORIGIN): String =
         preferences.getString(PRICE_MAP_CITY_IATA, defValue)

    fun loadPriceMapFilters(): PriceMapFilters =
        PriceMapFilters(
            isVisaNotMatters = true,
            isNoVisa = false,
            isSchengen = false,
            isVisaOnArrival = false,
            isDirect = false,
            isWithReturn = false,
            originIata = preferences.getString(PRICE_MAP_CITY_IATA, DEFAULT_ORIGIN),
            selectedDateType = 1243,
            durationInDaysFilter = BaseNumericFilter(30, 1, 30, 1),
            priceFilter = BaseNumericFilter(100000, 1000, 100000, 1000),
            exactDateInterval = PriceMapDateInterval(
                DATE_INTERVAL_EXACT,
                DateUtils.getNextWeekdaysPlusDays(3, 14),
                DateUtils.getNextWeekdaysPlusDays(3, 16),
                0),
            customDateInterval = loadCustomDateInterval()
        )

    /**
     * Steps forward one day at a time from today to the nearest Friday (today itself if it is
     * Friday) and returns a Friday-to-Sunday interval. For example, on a Wednesday it departs two
     * days later on Friday and returns on the Sunday after.
     */
    fun loadCustomDateInterval(): PriceMapDateInterval {
        val calendar: Calendar = Calendar.getInstance()
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) {
            calendar.add(Calendar.DAY_OF_WEEK, 1)
        }
        val departDate = DateUtils.dateToServerDateFormat(calendar.time)
        calendar.add(Calendar.DAY_OF_WEEK, 2)
        val returnDate = DateUtils.dateToServerDateFormat(calendar.time)
        return PriceMapDateInterval(DATE_INTERVAL_CUSTOM, departDate, returnDate, 85)
    }
}
