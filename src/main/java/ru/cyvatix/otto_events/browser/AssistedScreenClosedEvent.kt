/*
 * Event raised when the assisted screen closes, carrying its SearchParams.
 */
package ru.cyvatix.otto_events.browser

import com.calbelor.sdk.model.SearchParams

class AssistedScreenClosedEvent(val hlSearchParams: SearchParams)
