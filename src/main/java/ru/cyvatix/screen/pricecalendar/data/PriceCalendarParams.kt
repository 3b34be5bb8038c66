/*
 * Holds the mutable search settings for the price calendar: the route codes and names, the travel
 * dates, the trip options, the current price and the selection state.
 */
package ru.cyvatix.screen.pricecalendar.data

class PriceCalendarParams {

    companion object {}

    /**
     * Each lateinit string must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException; the other fields start from the defaults shown.
     */
    lateinit var origin: String
    lateinit var destination: String
    lateinit var originName: String
    lateinit var destinationName: String
    lateinit var departureDate: String
    lateinit var returnDate: String
    var oneWay: Boolean = false
    var tripClass: Int = 0
    var onlyDirect: Boolean = false
    var tripDuration: Int = 7
    var passengersCount: Int = 1
    var currentPrice: Long = 0
    var affiliate: Boolean = false
    var onlyDirectAvailable: Boolean = false
    var selectedMonthIndex: Int = -1
    var selectedMonthYearId: String = ""
    var isCheapestDaysInMonthSelected: Boolean = false
    var numberOfSelectedDates: Int = 0
}
