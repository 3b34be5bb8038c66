/*
 * Stores UnitSystem as a tag string under a single key. Unknown tags fall back to defaultValue,
 * and toggle flips between the two systems by reading the current value and writing the other.
 */
package com.calbelor.core.profile.preferences.value

import com.ixdelia.utils.distance.UnitSystem
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

class UnitSystemValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: UnitSystem
) : TypedValue<UnitSystem>(delegate, key, defaultValue) {

    override fun get(): UnitSystem {
        // A missing key reads as the default's tag.
        return when (delegate.getString(key, getTag(defaultValue))) {
            "METRIC" -> UnitSystem.METRIC
            "NON_METRIC" -> UnitSystem.NON_METRIC
            else -> defaultValue
        }
    }

    override fun set(value: UnitSystem) {
        delegate.putString(key, getTag(value))
    }

    fun toggle() {
        set(if (get() == UnitSystem.METRIC) UnitSystem.NON_METRIC else UnitSystem.METRIC)
    }

    /**
     * With no else branch, this compiles only while these cases cover UnitSystem. A new constant
     * needs a tag here and a matching case in get.
     */
    fun getTag(system: UnitSystem): String = when (system) {
        UnitSystem.METRIC -> "METRIC"
        UnitSystem.NON_METRIC -> "NON_METRIC"
    }
}
