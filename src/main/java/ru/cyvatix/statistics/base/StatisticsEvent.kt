package ru.cyvatix.statistics.base

/**
 * Some events have no name of their own (AsStatisticsEvent passes null); their eventId is empty.
 */
abstract class StatisticsEvent(eventId: String?) {

    val eventId: String = eventId.orEmpty()

    /**
     * Logs show the concrete subclass name, not the eventId.
     */
    override fun toString(): String {
        return javaClass.simpleName
    }

}
