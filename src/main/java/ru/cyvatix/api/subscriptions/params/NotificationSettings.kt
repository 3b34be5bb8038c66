/*
 * Notification settings body that pairs a caller-given currency code with a locale the caller
 * cannot set.
 */
package ru.cyvatix.api.subscriptions.params

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.locale.LocaleUtil

class NotificationSettings(
    @SerializedName("currency_code")
    val currencyCode: String
) {
    /**
     * Read from LocaleUtil when each instance is built, so it holds the locale current at that
     * moment.
     */
    val locale: String = LocaleUtil.getServerSupportedLocale()
}
