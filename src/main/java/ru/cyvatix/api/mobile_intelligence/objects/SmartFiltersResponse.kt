package ru.cyvatix.api.mobile_intelligence.objects

/**
 * Filter presets recommended for a search; kept as received.
 */
class SmartFiltersResponse
