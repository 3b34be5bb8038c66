/*
 * Measurement systems, each paired with the lowercase key string it carries.
 */
package com.calbelor.api.model

enum class UnitSystem(val key: String) {
    METRIC("metric"),
    NON_METRIC("nonmetric")
}
