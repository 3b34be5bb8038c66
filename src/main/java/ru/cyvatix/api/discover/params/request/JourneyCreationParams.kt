/*
 * Wraps a JourneyParams value under a top-level journey key.
 */
package ru.cyvatix.api.discover.params.request

data class JourneyCreationParams(val journey: JourneyParams)
