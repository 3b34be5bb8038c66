package ru.cyvatix.statistics.base

abstract class StatisticsEvent(val eventId: String) {

    /**
     * Logs show the concrete subclass name, not the eventId.
     */
    override fun toString(): String {
        return javaClass.simpleName
    }

}
