package com.calbelor.analytics

/**
 * A tracker of one area: each implementation sends the events it knows and drops the others.
 */
interface Analytics {
    fun <S : AnalyticsEvent> sendEvent(event: S)
}
