/*
 * Lists three selection sources, visible only within this module.
 */
package com.calbelor.ui.screen.hotel.analytics

internal enum class SelectSource {
    HOTEL, OFFERS, REVIEW
}
