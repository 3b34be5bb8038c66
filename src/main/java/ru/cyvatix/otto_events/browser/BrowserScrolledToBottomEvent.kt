/*
 * Marker event with no data, signalling the browser scrolled to bottom.
 */
package ru.cyvatix.otto_events.browser

class BrowserScrolledToBottomEvent
