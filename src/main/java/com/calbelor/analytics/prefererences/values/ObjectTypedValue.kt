/*
 * Base for preference values that store objects as strings, with "" as the base default.
 */
package com.calbelor.analytics.prefererences.values

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.common.StringValue

abstract class ObjectTypedValue<T>(
    delegate: KeyValueDelegate,
    key: String
) : StringValue(delegate, key, "") {

    /**
     * The stored form is only what `serialize` returns.
     */
    fun setData(data: T) {
        this.set(serialize(data))
    }

    abstract fun serialize(value: T): String
}
