package ru.cyvatix.search

/**
 * The state of the current flight search: when it started and ended, its progress, what it
 * found so far and how it failed.
 */
class SearchInfo {

    var startSearchTime: Long = 0
        private set
    var lastSearchFinishTime: Long = 0
        private set
    /**
     * When the results were last received.
     */
    var searchTime: Long = 0
        private set
    var progress: Int = 0
    var ticketsCount: Int = 0
        private set
    var minPrice: Long = 0
        private set
    var errorCode: Int = 0
        private set
    var responseCode: Int = 0
        private set
    var exception: Throwable? = null
    var isMetropolyResultsEmpty: Boolean = false
    private var hasDirectFlights: Boolean = false

    fun reset() {
        startSearchTime = 0
        searchTime = 0
        progress = 0
        ticketsCount = 0
        minPrice = 0
        errorCode = 0
        responseCode = 0
        exception = null
        isMetropolyResultsEmpty = false
        hasDirectFlights = false
    }

    fun searchStarted() {
        startSearchTime = System.currentTimeMillis()
    }

    fun searchFinished() {
        lastSearchFinishTime = System.currentTimeMillis()
    }

    fun markSearchTime() {
        searchTime = System.currentTimeMillis()
    }

    /**
     * How long the last finished search took; 0 before one has finished.
     */
    fun getLastSearchDurationInMls(): Long =
        if (lastSearchFinishTime >= startSearchTime && startSearchTime > 0) lastSearchFinishTime - startSearchTime else 0

    fun searchError(errorCode: Int, responseCode: Int) {
        this.errorCode = errorCode
        this.responseCode = responseCode
    }

    fun updateTicketCountAndMinPrice(ticketsCount: Int, minPrice: Long) {
        this.ticketsCount = ticketsCount
        this.minPrice = minPrice
    }

    fun hasDirectFlights(): Boolean = hasDirectFlights

    fun setHasDirectFlights(hasDirectFlights: Boolean) {
        this.hasDirectFlights = hasDirectFlights
    }
}
