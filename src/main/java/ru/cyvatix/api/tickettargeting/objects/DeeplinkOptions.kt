package ru.cyvatix.api.tickettargeting.objects

/**
 * Query params added to the buy url of the advertised ticket.
 */
class DeeplinkOptions(val params: Map<String, String>?)
