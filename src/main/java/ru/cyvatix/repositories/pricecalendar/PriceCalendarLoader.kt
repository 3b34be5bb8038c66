package ru.cyvatix.repositories.pricecalendar

import android.annotation.SuppressLint

import io.reactivex.schedulers.Schedulers

import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

import ru.cyvatix.api.min_prices.`object`.PriceCalendarRequestParams
import ru.cyvatix.api.min_prices.`object`.PriceCalendarResponse
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams

import timber.log.Timber

/**
 * The price calendar of a search's direction: the cheapest known price of each departure day,
 * for one-way searches or round trips of the searched length.
 */
class PriceCalendarLoader(private val priceCalendarRepository: PriceCalendarRepository) {

    /**
     * Loads the calendar in the background; only direct and return searches have one.
     */
    @SuppressLint("CheckResult")
    fun loadPriceCalendarData(searchParams: SearchParams) {
        val params = requestParams(searchParams) ?: return
        priceCalendarRepository.loadPriceCalendarData(params)
            .subscribeOn(Schedulers.io())
            .subscribe({}, Timber::w)
    }

    /**
     * Puts the best price the search found on its departure day.
     */
    fun addBestPriceToCalendar(searchParams: SearchParams, proposal: Proposal) {
        val params = requestParams(searchParams) ?: return
        val segments = searchParams.segments
        val response = PriceCalendarResponse(
            true,
            segments[0].date,
            params.destination,
            0,
            0,
            params.origin,
            segments.getOrNull(1)?.date,
            true,
            params.tripClass,
            proposal.bestPrice.toDouble()
        )
        priceCalendarRepository.addBestPriceFor(params, response)
    }

    /**
     * The prices already loaded for the search, by departure day.
     */
    fun getLoadedData(searchParams: SearchParams): Map<String, PriceCalendarResponse> =
        requestParams(searchParams)?.let { priceCalendarRepository.getCachedPriceCalendarData(it) }.orEmpty()

    /**
     * Whether at least MIN_DAYS_WITH_PRICES of the days from DAYS_AROUND before the departure to
     * DAYS_AROUND after it have a price.
     */
    fun hasEnoughData(data: Map<String, PriceCalendarResponse>, depart: String): Boolean {
        val departDate = LocalDate.parse(depart)
        val daysWithPrices = (-DAYS_AROUND..DAYS_AROUND).count { shift ->
            data.containsKey(departDate.plusDays(shift.toLong()).toString())
        }
        return daysWithPrices >= MIN_DAYS_WITH_PRICES
    }

    private fun requestParams(searchParams: SearchParams): PriceCalendarRequestParams? {
        val segments = searchParams.segments
        if (segments.isEmpty() || segments.size > 2) {
            return null
        }
        val oneWay = segments.size == 1
        val duration = if (oneWay) {
            null
        } else {
            ChronoUnit.DAYS.between(LocalDate.parse(segments[0].date), LocalDate.parse(segments[1].date)).toInt()
        }
        return PriceCalendarRequestParams(
            segments[0].origin,
            segments[0].destination,
            false,
            false,
            if (searchParams.tripClass == "C") 1 else 0,
            duration,
            duration,
            oneWay
        )
    }

    companion object {
        const val DAYS_AROUND = 3
        const val MIN_DAYS_WITH_PRICES = 3
    }
}
