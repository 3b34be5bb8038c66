package ru.cyvatix.api.mobile_intelligence.objects

/**
 * Search options recommended for a search; kept as received.
 */
class SearchRecommendations
