/*
 * Wraps app preferences for night pushes, contact details and price display, using
 * LocaleRepository only to pick the per-passenger total default.
 */
package ru.cyvatix.repositories.settings

import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.locale.LocaleRepository

class SettingsRepository(
    private val prefs: AppPreferences,
    private val localeRepository: LocaleRepository
) {
    fun isNightPushesDisabled() = prefs.isNightPushesDisabled.get()
    fun changeNightPushesState(state: Boolean) = prefs.isNightPushesDisabled.set(state)

    /**
     * A blank stored value reads back as null, matching how updateContacts stores null as an empty
     * string.
     */
    fun getEmail(): String? = prefs.contactEmail.get().takeIf { it.isNotBlank() }
    fun getPhoneNumber(): String? = prefs.contactPhoneNumber.get().takeIf { it.isNotBlank() }

    fun updateContacts(email: String?, phone: String?) {
        prefs.contactEmail.set(email ?: "")
        prefs.contactPhoneNumber.set(phone ?: "")
    }

    fun setUpTotalPricePerPassenger() {
        val totalPricePerPassengerRegions = listOf("CA", "US", "AU")
        // For region US this is true; for any region outside the three listed it is false.
        val isTotalPricePerPassengerSelectedByDefault: Boolean = totalPricePerPassengerRegions.contains(localeRepository.currentRegion)
        // The region default is written only while the preference is unset, so an existing value
        // is kept.
        if (!prefs.totalPricePerPassenger.isSet()) {
            prefs.totalPricePerPassenger.set(isTotalPricePerPassengerSelectedByDefault)
        }
    }
}
