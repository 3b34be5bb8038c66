package ru.cyvatix.statistics.base

/**
 * A destination of statistics events: each implementation reports the events it knows.
 */
interface Statistics {

    fun <S : StatisticsEvent> sendEvent(event: S)
}
