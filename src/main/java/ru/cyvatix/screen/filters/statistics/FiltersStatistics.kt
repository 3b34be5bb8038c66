/*
 * Builds analytics events for the filters screen and sends them through the tracker. sendEvent
 * dispatches an applied or reset event. For an applied event, a parameter map is assembled from
 * statData, whose fields callers must set before the event is sent. The map is either a short
 * multicity map or a full map with equipment, duration, airport and time keys. Time values are
 * kept as minutes and formatted through one shared calendar and date format, which each formatting
 * call reconfigures.
 */
package ru.cyvatix.screen.filters.statistics

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.base.Statistics
import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.network.AmplitudeTracker
import ru.cyvatix.utils.DateUtils

class FiltersStatistics(
    private val amplitudeTracker: AmplitudeTracker,
    private val referringScreenRepository: ReferringScreenRepositoryInterface
) : Statistics {

    /**
     * Mutable holder that callers fill in; every applied event reads whatever values it holds at
     * that moment.
     */
    val statData = FiltersStatData()
    /**
     * Arrival minutes are formatted in this zone, so they read as wall-clock values and not as
     * device-local times.
     */
    private val utc = TimeZone.getTimeZone("Etc/UTC")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    /**
     * Reused by every minutesToDate call instead of creating a new calendar per value.
     */
    private val calendar = Calendar.getInstance()

    override fun <T : StatisticsEvent> sendEvent(event: T) {
        // Only Applied and Reset produce a call; any other StatisticsEvent passed in is silently
        // ignored.
        when (event) {
            is FiltersEvent.Applied -> sendFiltersAppliedEvent(event.eventId)
            is FiltersEvent.Reset -> sendFiltersResetEvent(event.eventId)
        }
    }

    fun sendFiltersAppliedEvent(eventName: String) {
        val params = if (statData.isOpenJawSearch) makeOpenJawParams() else makeSimpleParams()
        amplitudeTracker.track(eventName, params)
    }

    fun makeSimpleParams(): MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
        // Only a count of exactly 2 is reported as "return"; 1 or 3 segments both give "oneway"
        // here.
        val isReturnSearch = statData.segmentsCount == 2
        addGeneralParams(statData)
        put("Search type", if (isReturnSearch) "return" else "oneway")
        put("Winter equipment", statData.winterEquipmentFiltered)
        put("Diving equipment", statData.divingFiltered)
        put("Cycling equipment", statData.bicycleFiltered)
        // Optional values are put only when non-null, so an unset filter leaves the key out rather
        // than sending a null.
        statData.totalDuration?.let { put("Total Duration", it) }
        statData.stopoverDuration?.let { put("Stopover Duration", it) }
        addDirectTimeParams(statData)
        addReturnTimeParams(statData)
        statData.selectedAirlines?.let { put("Filter airlines name", it.toString()) }
        statData.deselectedAirlines?.let { put("Filter airlines name off", it.toString()) }
        statData.selectedAlliances?.let { put("Filter alliances name", it.toString()) }
        statData.origins?.let { put("Filter airports origin", it.toString()) }
        statData.destinations?.let { put("Filter airports destination", it.toString()) }
        statData.stopovers?.let { put("Filter airports stopover", it.toString()) }
        // This key is sent only for return searches, because it compares the two legs' airports.
        if (isReturnSearch) put("Same arrival and departure airports", statData.sameAirportsFiltered)
    }

    /**
     * Multicity searches send only the general keys plus the type; time, equipment and airport
     * details are left out.
     */
    fun makeOpenJawParams() = mutableMapOf<String, Any>().apply {
        addGeneralParams(statData)
        put("Search type", "multicity")
    }

    fun MutableMap<String, Any>.addGeneralParams(data: FiltersStatData) {
        put("Nothing is changed", data.nothingChanged)
        put("Filter time", data.timeFiltersApplied)
        // Price and stopover filtering share one flag, true if either one was used.
        put("Filter price & connections", data.priceFiltered || data.stopoversFiltered)
        put("Filter airlines", data.airlinesFiltered)
        put("Filter alliances", data.alliancesFiltered)
        put("Filter agencies", data.agenciesFiltered)
        put("Filters Aircraft", data.aircraftsFiltered)
        put("Overnight stopover", data.overnightFiltered)
        put("Transfer airport", data.stopoversChanged)
        put("Baggage filter", data.baggageFiltered)
        put("Previous search filters", data.previousFiltersRestored)
        put("Multimedia", data.multimediaFiltered)
        put("WiFi", data.wiFiFiltered)
        put("USB", data.usbFiltered)
        data.appliedFiltersList?.let { put("Applied", it) }
        data.filteredPrice?.let { put("Price filter", it) }
        data.selectedAgencies?.let { put("Filter agencies name", it.toString()) }
        data.selectedAircrafts?.let { put("Filters Aircraft Names", it.toString()) }
        // The key is added only when the repository currently has a referring screen.
        referringScreenRepository.getCurrentReferringScreen()?.let { put("Referring Screen", it) }
    }

    fun MutableMap<String, Any>.addDirectTimeParams(data: FiltersStatData) {
        // If the start date can't be parsed, the four time keys are skipped, but the buttons key
        // below is still added.
        val departureDate = DateUtils.getDateFromServerFormat(data.startDate)
        departureDate?.let {
            // Converts milliseconds to whole minutes, truncating; departure offsets are then
            // added, e.g. day start minutes plus 90 gives 01:30 on that date in the device zone.
            val dayStartTime = it.time / 60 / 1000
            data.directDepartureTimeStart?.let { put("Departure time min 1", (dayStartTime + it).minutesToDate()) }
            data.directDepartureTimeEnd?.let { put("Departure time max 1", (dayStartTime + it).minutesToDate()) }
            // Arrival values are formatted directly as epoch minutes in UTC, e.g. 90 becomes
            // "1970-01-01 01:30".
            data.directArrivalTimeStart?.let { put("Arrival time min 1", it.toLong().minutesToDate(utc)) }
            data.directArrivalTimeEnd?.let { put("Arrival time max 1", it.toLong().minutesToDate(utc)) }
        }
        data.directFilterTimeButtons?.let { put("Filter Time buttons 1", it) }
    }

    fun MutableMap<String, Any>.addReturnTimeParams(data: FiltersStatData) {
        val isReturnSearch = data.segmentsCount == 2
        val returnDate = DateUtils.getDateFromServerFormat(data.returnDate)
        // Unlike the direct leg, an unparsable date or a non-return search also drops the buttons
        // key for this leg.
        if (!isReturnSearch || returnDate == null) return
        val returnDayStartTime = returnDate.time / 60 / 1000
        data.returnDepartureTimeStart?.let { put("Departure time min 2", (returnDayStartTime + it).minutesToDate()) }
        data.returnDepartureTimeEnd?.let { put("Departure time max 2", (returnDayStartTime + it).minutesToDate()) }
        data.returnArrivalTimeStart?.let { put("Arrival time min 2", it.toLong().minutesToDate(utc)) }
        data.returnArrivalTimeEnd?.let { put("Arrival time max 2", it.toLong().minutesToDate(utc)) }
        data.returnFilterTimeButtons?.let { put("Filter Time buttons 2", it) }
    }

    fun sendFiltersResetEvent(eventName: String) {
        // The reset event carries only the referring screen, which is passed even when it is null.
        val referringScreen = referringScreenRepository.getCurrentReferringScreen()
        amplitudeTracker.track(eventName, mapOf(
            "Referring Screen" to referringScreen
        ))
    }

    // Formats a count of minutes since the epoch in the given time zone.
    fun Long.minutesToDate(zone: TimeZone = TimeZone.getDefault()): String {
        // Minutes are scaled back to milliseconds, and the zone is set on every call so a zone
        // from an earlier call never carries over.
        calendar.timeInMillis = this * 60 * 1000
        dateFormat.timeZone = zone
        return dateFormat.format(calendar.time)
    }
}
