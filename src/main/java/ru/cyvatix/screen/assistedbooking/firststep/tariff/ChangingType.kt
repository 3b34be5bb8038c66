/*
 * Lists the four kinds of change policy. Each constant overrides key() with a lowercase string and
 * nameResId() with a string resource; RefundType uses the same strings and resources.
 */
package ru.cyvatix.screen.assistedbooking.firststep.tariff

import androidx.annotation.StringRes

import ru.cyvatix.base.R

enum class ChangingType {

    NOT_ALLOWED {
        @StringRes
        override fun nameResId(): Int = R.string.assisted_tariff_not_allowed

        override fun key(): String = "not_allowed"
    },
    FREE {
        @StringRes
        override fun nameResId(): Int = R.string.assisted_tariff_free

        override fun key(): String = "free"
    },
    RESTRICT {
        @StringRes
        override fun nameResId(): Int = R.string.assisted_tariff_restrict

        override fun key(): String = "restrict"
    },
    PAID {
        @StringRes
        override fun nameResId(): Int = R.string.assisted_tariff_paid

        override fun key(): String = "paid"
    };

    /**
     * Each constant's key is its own name in lower case, for example PAID gives "paid".
     */
    abstract fun key(): String
    @StringRes abstract fun nameResId(): Int
}
