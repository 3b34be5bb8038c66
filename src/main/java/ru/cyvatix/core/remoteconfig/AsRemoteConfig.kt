/*
 * Holds one read-only map from remote config key names to default values. The values mix booleans,
 * strings, a Double, an Int and one JSON text, so each key carries its own type.
 */
package ru.cyvatix.core.remoteconfig

/**
 * A reader must cast each value to the type stored here. best_stop_price_diff is a Double (50.0)
 * and best_stop_min_duration is an Int (7), so casting either one as the other's type throws
 * ClassCastException. The static-ips entry is a JSON object from host name to address, kept in a
 * raw string so its quotes need no escaping. Several hosts map to the same address, so the mapping
 * is not one-to-one. All keys are distinct, so no entry overrides another.
 */
val AS_REMOTE_CONFIG_DEFAULTS: Map<String, Any> = mapOf(
    "android_ad_enabled" to false,
    "enabled_native_assisted_gates" to "",
    "discovery_first_journeys" to "",
    "ios_email_correction_domains" to "",
    "google_review_behavior" to false,
    "best_stop_price_diff" to 50.0,
    "best_stop_min_duration" to 7,
    "priority_regions" to "",
    "sapsan_carrier_iata" to "",
    "should_show_badges" to false,
    "ios_static_ips_on_dns_failure" to """{"api.hotels.example": "203.0.113.1", "auth.media.example": "203.0.113.2", "travel.example": "203.0.113.3", "catcher.travel.example": "203.0.113.4", "flight-stats.travel.example": "203.0.113.5", "hotels.travel.example": "203.0.113.6", "short.example": "203.0.113.4", "ios.travel.example": "203.0.113.3", "ios.flights.example": "203.0.113.3", "map.travel.example": "203.0.113.7", "metrics.travel.example": "203.0.113.8", "min-prices.travel.example": "203.0.113.3", "mobile-ab.travel.example": "203.0.113.5", "mobile-ads-content.travel.example": "203.0.113.9", "mobile-ads.travel.example": "203.0.113.9", "mobile-app-backend.travel.example": "203.0.113.9", "mobile-discovery.travel.example": "203.0.113.9", "mobile-info.travel.example": "203.0.113.5", "mobile-intelligence.travel.example": "203.0.113.9", "mobile-notifications.travel.example": "203.0.113.9", "mobile-personal-account.travel.example": "203.0.113.5", "mobile-subscription.travel.example": "203.0.113.9", "mobile-tracking.travel.example": "203.0.113.9", "mphoto.hotels.example": "203.0.113.10", "mpics.media.example": "203.0.113.3", "photo.hotels.example": "203.0.113.10", "pics.media.example": "203.0.113.3", "places.travel.example": "203.0.113.2", "planes.travel.example": "203.0.113.5", "search.travel.example": "203.0.113.2", "search.hotels.example": "203.0.113.11", "www.travel.example": "203.0.113.12", "www.flights.example": "203.0.113.3", "yasen.travel.example": "203.0.113.13", "yasen.hotels.example": "203.0.113.1"}""",
    "waiting_screen_hints" to "",
    "waiting_screen_hints_enabled" to false,
    "aircraft_models" to false,
    "marketing_boomerang_dobra" to false,
    "anywhere_quick_filters_enabled" to false,
)
