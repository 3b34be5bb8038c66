package ru.cyvatix.screen.explore.anywheresearch.countries

/**
 * The trip-duration choice of the anywhere search.
 */
interface AnywhereDurationDialogView {

    interface DurationDialogListener {
        /**
         * durationParams is the (from, to) range of days, null for any duration.
         */
        fun onDurationParamsChanged(isWeekendTrip: Boolean, durationParams: Pair<Int, Int>?)
    }
}
