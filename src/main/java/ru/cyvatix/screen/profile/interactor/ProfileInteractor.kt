/*
 * Moves the user's profile and settings between the server and local stores. updateProfile fetches
 * the profile and saves it; sendSettingsToServer packs local currency, widget city, night-push
 * choice, region and contacts into one UserSettings and uploads it, while applyServerSettings
 * downloads settings and merges them locally. The remaining methods report login state, contact
 * completeness and auth status changes.
 */
package ru.cyvatix.screen.profile.interactor

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.cyvatix.api.profile.entity.UserSettings
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository

class ProfileInteractor(
    private val appPreferences: AppPreferences,
    private val settingsRepository: SettingsRepository,
    private val profileRepository: ProfileRepository,
    private val profileStorage: ProfileStorage,
    private val localeRepository: LocaleRepository,
    private val widgetSettingsRepository: WidgetSettingsRepository,
) {

    fun isAuthorized(): Boolean {
        return profileStorage.isLoggedIn()
    }

    fun updateProfile(): Completable {
        return profileRepository.requestProfile()
            .doOnSuccess { profileStorage.saveProfile(it) }
            .ignoreElement()
    }

    fun sendSettingsToServer(): Completable {
        // fromCallable defers reading local settings until subscription, so the values sent are
        // the ones current when the upload starts.
        return Single.fromCallable {
            makeUserSettings()
        }.flatMapCompletable { userSettings ->
            profileRepository.actualizeSettings(userSettings)
        }
    }

    fun applyServerSettings(): Completable {
        return profileRepository.requestUserSettings()
            .doOnSuccess { userSettings -> mergeSettings(userSettings) }
            .ignoreElement()
    }

    fun isContactInfoFilled(): Boolean {
        val emailExists = !settingsRepository.getEmail().isNullOrEmpty()
        val phoneExists = !settingsRepository.getPhoneNumber().isNullOrEmpty()
        return emailExists && phoneExists
    }

    fun observeAuthStatus(): Observable<Int> {
        return profileStorage.observeAuthStatus()
    }

    /**
     * Applies only the server values present: a null night-push state and a null or blank
     * currency, region or widget city leave the local value untouched.
     */
    private fun mergeSettings(settings: UserSettings): Unit? {
        settings.nightPushesDisabled?.let {
            settingsRepository.changeNightPushesState(it)
        }

        settings.currency?.ifBlank { null }?.let { currency ->
            appPreferences.currency.set(currency)
        }

        settings.region?.ifBlank { null }?.let { region ->
            localeRepository.changeRegion(region)
        }

        // Contacts are passed on even when null or blank, leaving their handling to
        // updateContacts.
        settingsRepository.updateContacts(settings.email, settings.phoneNumber)

        // The widget origin is written only when it differs; the returned Unit? is null when no
        // usable code arrived, and applyServerSettings discards it.
        return settings.widgetCityCode?.ifBlank { null }?.let { code ->
            if (widgetSettingsRepository.widgetOrigin != code) {
                widgetSettingsRepository.widgetOrigin = code
            }
        }
    }

    private fun makeUserSettings(): UserSettings {
        return UserSettings(
            currency = appPreferences.currency.get(),
            widgetCityCode = widgetSettingsRepository.widgetOrigin,
            nightPushesDisabled = settingsRepository.isNightPushesDisabled(),
            region = LocaleUtil.getServerSupportedLocale(),
            email = settingsRepository.getEmail(),
            phoneNumber = settingsRepository.getPhoneNumber()
        )
    }
}
