/*
 * Immutable display data for one travel segment, including its airports, departure date, times,
 * total minutes and ordered stopovers.
 */
package ru.cyvatix.screen.results.viewmodel

data class SegmentViewModel(
    val departureIata: String,
    val arrivalIata: String,
    val departureDate: String,
    val departureTime: Long,
    val arrivalTime: Long,
    val durationInMin: Int,
    val stopOvers: List<StopOver>
) {
    data class StopOver(
        val iata: String,
        val durationInMin: Int,
        val iataWarningState: WarningState,
        val durationWarningState: WarningState
    ) {
        /**
         * Each stopover grades its airport and its layover length separately on this three-level
         * scale.
         */
        enum class WarningState {
            NONE, LOW_IMPORTANCE, HIGH_IMPORTANCE
        }
    }
}
