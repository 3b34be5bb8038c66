package ru.cyvatix.ui.views.calendarv2.prices

import io.reactivex.Single
import org.threeten.bp.LocalDate
import ru.cyvatix.ui.views.calendarv2.model.DatePriceModel
import ru.cyvatix.utils.PriceUtil

/**
 * Prices of one route for the calendar cells: depart prices by depart date, and return prices by
 * return date for a picked depart date. A price below the average of its month counts as low.
 */
class CalendarPricesInteractor(
    private val origin: String,
    private val destination: String,
    private val repository: CalendarPricesRepository
) {

    private val departPrices = HashMap<LocalDate, DatePriceModel>()
    private val returnPrices = HashMap<Pair<LocalDate, LocalDate>, DatePriceModel>()

    /**
     * Emits true when prices were loaded for the month, so the calendar needs a redraw; a month
     * already loaded gives false without a request.
     */
    fun loadDepartPrices(monthDate: LocalDate, oneWay: Boolean): Single<Boolean> {
        return cachedOrLoaded(monthDate, oneWay)
            .map { responses ->
                val prices = responses.mapNotNull { response -> parse(response.departDate)?.let { it to response.value } }
                val models = toModels(prices)
                val changed = models.any { (date, model) -> departPrices[date] != model }
                models.forEach { (date, model) -> departPrices[date] = model }
                changed
            }
    }

    /**
     * Round trips are loaded for the depart date's month and kept by (depart, return) pair.
     */
    fun loadReturnPrices(departDate: LocalDate, monthDate: LocalDate): Single<Boolean> {
        return cachedOrLoaded(departDate, false).map { responses ->
            val prices = responses
                .filter { parse(it.departDate) == departDate }
                .mapNotNull { response -> parse(response.returnDate)?.let { it to response.value } }
                .filter { (returnDate, _) -> returnDate.year == monthDate.year && returnDate.month == monthDate.month }
            val models = toModels(prices)
            val changed = models.any { (date, model) -> returnPrices[departDate to date] != model }
            models.forEach { (date, model) -> returnPrices[departDate to date] = model }
            changed
        }
    }

    fun getDepartPrice(date: LocalDate): DatePriceModel? = departPrices[date]

    fun getReturnPrice(departDate: LocalDate, date: LocalDate): DatePriceModel? = returnPrices[departDate to date]

    private fun cachedOrLoaded(monthDate: LocalDate, oneWay: Boolean) =
        repository.getCachedPrices(origin, destination, monthDate, oneWay)?.let { Single.just(it) }
            ?: repository.loadPrices(origin, destination, monthDate, oneWay)

    private fun toModels(prices: List<Pair<LocalDate, Double>>): List<Pair<LocalDate, DatePriceModel>> {
        // The lowest price of a day wins.
        val byDate = prices.groupBy({ it.first }, { it.second }).mapValues { (_, values) -> values.minOrNull() ?: 0.0 }
        val average = if (byDate.isEmpty()) 0.0 else byDate.values.average()
        return byDate.map { (date, price) ->
            date to DatePriceModel(
                price = price.toInt(),
                priceWithCurrency = PriceUtil.formatPriceWithCurrency(price.toLong(), 1),
                isLow = price < average
            )
        }
    }

    private fun parse(date: String?): LocalDate? = try {
        date?.let { LocalDate.parse(it) }
    } catch (e: Exception) {
        null
    }
}
