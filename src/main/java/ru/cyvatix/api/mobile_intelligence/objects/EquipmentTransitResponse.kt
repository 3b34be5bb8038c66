package ru.cyvatix.api.mobile_intelligence.objects

/**
 * Per operating carrier, the kinds of sports equipment ("diving", "winter", "bicycle") it carries
 * free of charge.
 */
class EquipmentTransitResponse(val airlines: Map<String, List<String>>?)
