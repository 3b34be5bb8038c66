/*
 * Gathers the reads and writes the settings screen needs, mostly passing them straight to
 * preference stores and repositories. Preference-backed values are returned as observables, so a
 * subscriber also sees later toggles. Currency, night pushes and region are first written locally
 * when the method is called. Each then returns a Completable that sends the value to the profile
 * only for a logged-in user and otherwise completes at once. A region change also clears the
 * persistent caches once that Completable completes.
 */
package ru.cyvatix.screen.settings

import com.calbelor.core.profile.di.CoreProfileComponent
import com.ixdelia.utils.distance.UnitSystem

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Locale

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.db.PersistentCacheInvalidator
import ru.cyvatix.firebase.FirebaseRepository
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository

import timber.log.Timber

class SettingsInteractor(
    private val appPreferences: AppPreferences,
    private val devSettings: DevSettings,
    private val firebaseRepository: FirebaseRepository,
    private val settingsRepository: SettingsRepository,
    private val placesRepository: PlacesRepository,
    private val profileRepository: ProfileRepository,
    private val profileStorage: ProfileStorage,
    private val localeRepository: LocaleRepository,
    private val subscriptionsRepository: CommonSubscriptionsRepository,
    private val widgetSettingsRepository: WidgetSettingsRepository,
    private val persistentCacheInvalidator: PersistentCacheInvalidator
) {

    fun isAuthorized(): Boolean = profileStorage.isLoggedIn()

    fun getWidgetDirectState(): Boolean = widgetSettingsRepository.getWidgetDirectState()

    fun setWidgetDirectState(directState: Boolean) {
        widgetSettingsRepository.setWidgetDirectState(directState)
    }

    fun observeWidgetOriginIata(): Single<PlaceAutocompleteItem> = widgetSettingsRepository.getWidgetOriginIata()

    fun observeTotalPricePerPassenger(): Observable<Boolean> = appPreferences.totalPricePerPassenger.asObservable()

    /**
     * Total price per night is read from the core profile component's preferences, not from the
     * injected app preferences. The toggle below writes to the same store.
     */
    fun observeTotalPricePerNight(): Observable<Boolean> =
        CoreProfileComponent.get().profilePreferences().totalPricePerNight.asObservable()

    fun observeHotelsTabEnabled(): Observable<Boolean> = devSettings.hotelsTabEnabled.asObservable()

    fun observeUnitSystem(): Observable<UnitSystem> = appPreferences.unitSystem.asObservable()

    fun getCityNameForIata(iata: String) = placesRepository.getCityNameForIata(iata)

    fun setWidgetOrigin(iata: String) {
        widgetSettingsRepository.setWidgetOrigin(iata)
    }

    fun saveWidgetOriginOnServer(iata: String) = profileRepository.updateWidgetIata(iata)

    fun getAppCurrency() = appPreferences.currency.get()

    /**
     * The local currency changes before anything subscribes. It stays changed even if the returned
     * Completable is never subscribed or the profile update fails.
     */
    fun updateAppCurrency(code: String): Completable {
        appPreferences.currency.set(code)
        return if (!isAuthorized()) {
            Completable.complete()
        } else {
            profileRepository.updateCurrency(code)
        }
    }

    /**
     * The saved push id is sent only when the subscriptions repository grants access. Otherwise a
     * warning is logged and the call completes without error.
     */
    fun updateSubscriptionsSettings(): Completable {
        return if (subscriptionsRepository.haveAccessToSubscriptions()) {
            subscriptionsRepository.updateSubscriptionSettings(firebaseRepository.getSavedPushId())
        } else {
            Timber.w("Subscription service unavailable for non-logged users")
            Completable.complete()
        }
    }

    /**
     * The name comes from the default Locale, not from localeRepository. capitalize only
     * upper-cases the first character of the display country.
     */
    fun getSelectedRegionName(): String {
        val selectedLocale = Locale.getDefault()
        return selectedLocale.displayCountry.capitalize()
    }

    fun toggleTotalPricePerPassenger() {
        appPreferences.totalPricePerPassenger.toggle()
    }

    fun toggleTotalPricePerNight() {
        CoreProfileComponent.get().profilePreferences().totalPricePerNight.toggle()
    }

    fun toggleUnitSystem() {
        appPreferences.unitSystem.toggle()
    }

    fun isNightPushesDisabled(): Boolean = settingsRepository.isNightPushesDisabled()

    /**
     * The section shows only for a logged-in user whose settings differ from language ru, region
     * RU or currency RUB in at least one of the three. For example, ru/RU/USD shows it, while
     * ru/RU/rub hides it, because the currency check ignores case.
     */
    fun needToShowProfileSection(): Boolean =
        isAuthorized() &&
            (!localeRepository.isLanguageEquals("ru") ||
                !localeRepository.isRegionEquals("RU") ||
                !getAppCurrency().equals("RUB", true))

    fun changeNightPushesState(isChecked: Boolean): Completable {
        settingsRepository.changeNightPushesState(isChecked)
        return if (!isAuthorized()) {
            Completable.complete()
        } else {
            profileRepository.updateNightPushesFlag(isChecked)
        }
    }

    /**
     * doOnComplete covers both branches, so caches are cleared after an anonymous change or after
     * a successful profile update. If the update errors, caches are kept while the local region is
     * already changed.
     */
    fun setNewRegionAndSyncApp(newRegion: String): Completable {
        localeRepository.changeRegion(newRegion)
        return if (!isAuthorized()) {
            Completable.complete()
        } else {
            profileRepository.updateRegion(newRegion)
        }.doOnComplete {
            persistentCacheInvalidator.invalidateAll()
        }
    }
}
