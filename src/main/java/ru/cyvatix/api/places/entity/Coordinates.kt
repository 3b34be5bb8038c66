package ru.cyvatix.api.places.entity

/**
 * Places use the same latitude/longitude pair as the rest of the app.
 */
typealias Coordinates = ru.cyvatix.core.ads.api.entity.Coordinates
