package ru.cyvatix.preferences.value

import java.util.Locale

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.common.StringValue

/**
 * A currency code, kept lower-cased as the currency tables key it ("USD" is stored as "usd").
 */
class CurrencyValue(delegate: KeyValueDelegate, key: String, defaultValue: String = "") :
    StringValue(delegate, key, defaultValue) {

    override fun get(): String = super.get().toLowerCase(Locale.US)

    override fun set(value: String) {
        super.set(value.toLowerCase(Locale.US))
    }
}
