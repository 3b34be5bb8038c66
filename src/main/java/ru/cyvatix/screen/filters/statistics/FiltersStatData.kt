/*
 * Collects the state of the filters screen as mutable fields for statistics, and reset() returns
 * them to their declared defaults. Callers set the fields directly; there are no custom setters,
 * checks or derived values, so each field holds whatever was last written. Booleans default to
 * false except nothingChanged, the counter defaults to zero, and the optional values default to
 * null.
 */
package ru.cyvatix.screen.filters.statistics

@Suppress("KDocMissingDocumentation")
class FiltersStatData {
    var startDate: String? = null
    var isOpenJawSearch: Boolean = false
    var segmentsCount: Int = 0
    /**
     * Starts as true, and reset() sets it back to true, so the data reads as unchanged until a
     * caller sets it to false.
     */
    var nothingChanged: Boolean = true
    var previousFiltersRestored: Boolean = false

    var sameAirportsFiltered: Boolean = false
    var baggageFiltered: Boolean = false
    var overnightFiltered: Boolean = false
    var timeFiltersApplied: Boolean = false
    /**
     * Nullable, so it stays null until a caller records a duration; reset() returns it to null,
     * not zero.
     */
    var totalDuration: Int? = null
    var priceFiltered: Boolean = false

    var stopoversFiltered: Boolean = false
    var filteredPrice: Long? = null
    var stopoverDuration: Long? = null

    var airlinesFiltered: Boolean = false
    /**
     * Null and an empty list are distinct here: reset() stores null, so an empty list appears only
     * if a caller assigns one.
     */
    var selectedAirlines: List<String>? = null
    var deselectedAirlines: List<String>? = null
    var alliancesFiltered: Boolean = false
    var selectedAlliances: List<String>? = null
    var agenciesFiltered: Boolean = false
    var selectedAgencies: List<String>? = null
    var aircraftsFiltered: Boolean = false
    var selectedAircrafts: List<String>? = null

    var origins: List<String>? = null
    var destinations: List<String>? = null
    var stopovers: List<String>? = null
    var stopoversChanged: Boolean = false

    var directDepartureTimeStart: Int? = null
    var directDepartureTimeEnd: Int? = null
    var directArrivalTimeStart: Int? = null
    var directArrivalTimeEnd: Int? = null
    var directFilterTimeButtons: String? = null
    /**
     * Private with no accessor, so outside code can neither set nor read it; within this class
     * only reset() touches it, clearing it to null.
     */
    private var directDepartureTimeInterval: String? = null
    var returnDepartureTimeStart: Int? = null
    var returnDepartureTimeEnd: Int? = null
    var returnArrivalTimeStart: Int? = null
    var returnArrivalTimeEnd: Int? = null
    var returnFilterTimeButtons: String? = null
    /**
     * Like the direct interval, this is private, and it is only cleared by reset().
     */
    private var returnDepartureTimeInterval: String? = null

    var multimediaFiltered: Boolean = false
    var wiFiFiltered: Boolean = false
    var usbFiltered: Boolean = false
    var winterEquipmentFiltered: Boolean = false
    var divingFiltered: Boolean = false
    var bicycleFiltered: Boolean = false

    var returnDate: String? = null
    var appliedFiltersList: List<String>? = null

    // returnDate and appliedFiltersList are left untouched
    fun reset() {
        // Every field declared above returnDate, including both private intervals, is restored to
        // the same value it is initialised with.
        startDate = null
        isOpenJawSearch = false
        segmentsCount = 0
        nothingChanged = true
        previousFiltersRestored = false

        sameAirportsFiltered = false
        baggageFiltered = false
        overnightFiltered = false
        timeFiltersApplied = false
        totalDuration = null
        priceFiltered = false

        stopoversFiltered = false
        filteredPrice = null
        stopoverDuration = null

        airlinesFiltered = false
        selectedAirlines = null
        deselectedAirlines = null
        alliancesFiltered = false
        selectedAlliances = null
        agenciesFiltered = false
        selectedAgencies = null
        aircraftsFiltered = false
        selectedAircrafts = null

        origins = null
        destinations = null
        stopovers = null
        stopoversChanged = false

        directDepartureTimeStart = null
        directDepartureTimeEnd = null
        directArrivalTimeStart = null
        directArrivalTimeEnd = null
        directFilterTimeButtons = null
        directDepartureTimeInterval = null
        returnDepartureTimeStart = null
        returnDepartureTimeEnd = null
        returnArrivalTimeStart = null
        returnArrivalTimeEnd = null
        returnFilterTimeButtons = null
        returnDepartureTimeInterval = null

        multimediaFiltered = false
        wiFiFiltered = false
        usbFiltered = false
        winterEquipmentFiltered = false
        divingFiltered = false
        bicycleFiltered = false
    }

}
