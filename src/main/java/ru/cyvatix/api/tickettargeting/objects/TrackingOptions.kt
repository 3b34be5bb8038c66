package ru.cyvatix.api.tickettargeting.objects

/**
 * Identifies an advert's tracking session; sent back with each tracking event.
 */
class TrackingOptions(val id: String?, val token: String?)
