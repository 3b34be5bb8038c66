/*
 * Base for analytics events; toString returns the concrete subclass's simple name.
 */
package com.calbelor.analytics

abstract class AnalyticsEvent {

    override fun toString(): String = javaClass.simpleName
}
