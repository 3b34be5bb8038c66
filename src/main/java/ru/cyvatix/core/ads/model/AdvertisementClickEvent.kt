/*
 * Event emitted on an ad click: target URL, title and browser choice.
 */
package ru.cyvatix.core.ads.model

data class AdvertisementClickEvent(var url: String?, var title: String?, var useInternalBrowser: Boolean)
