/*
 * Selects whether distances show in kilometers and meters or in miles.
 */
package com.ixdelia.utils.distance

enum class UnitSystem {
    METRIC,
    NON_METRIC
}
