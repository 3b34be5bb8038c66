/*
 * Decides once whether to ask the user to switch region, and handles what the dialog sends back.
 * On attach it waits for remote config, reads the priority region codes on an io thread, and
 * compares the default locale's country with the region provider's recommendation; a persisted
 * request state stops the prompt from repeating. In parallel it listens to view actions: picking a
 * new region sends a statistics event, resyncs the app and recreates the activity, while "other"
 * opens the country picker. Both subscriptions go into disposables.
 */
package ru.cyvatix.ui.dialogs.regions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import ru.cyvatix.core.locale.RegionProvider
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.preferences.value.RegionalSettingsRequestState
import ru.cyvatix.screen.settings.SettingsInteractor
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent
import timber.log.Timber

class RegionalSettingsPresenter(
        private val appPreferences: AppPreferences,
        private val appStatistics: AsAppStatistics,
        private val settingsInteractor: SettingsInteractor,
        private val regionProvider: RegionProvider,
        private val remoteConfigRepository: AsRemoteConfigRepository) : BasePresenter<RegionalSettingsView>() {

    override fun attachView(view: RegionalSettingsView) {
        super.attachView(view)

        // Codes are upper-cased because Locale keeps country codes upper-case; a config entry "kz"
        // then matches Locale("ru", "KZ").country, which is "KZ".
        val priorityRegionsSingle =
                remoteConfigRepository.observeInitialized()
                        .toSingle({ remoteConfigRepository.priorityRegions().map { it.toUpperCase() } })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

        priorityRegionsSingle.subscribeBy(onError = { Timber.w(it) }, onSuccess = {
            checkRegionalSettingsIfNeeded(it)
        }).addTo(disposables)

        view
                .viewActions()
                .subscribeBy(onError = { Timber.w(it) }, onNext = {
                    handleViewAction(it)
                })
                .addTo(disposables)
    }

    private fun checkRegionalSettingsIfNeeded(priorityRegions: List<String>) {
        // The recommendation keeps the current language and swaps the country: a default of ru_RU
        // with provider region "KZ" gives ru_KZ.
        val currentLocale = Locale.getDefault()
        val currentLanguage = currentLocale.language
        val locationProviderRegion = regionProvider.recommendedRegion()
        val recommendedLocale = Locale(currentLanguage, locationProviderRegion)

        // Only NOT_REQUESTED leads to any action. A recommended country that is not in the
        // priority list leaves the state untouched, so the check repeats on the next attach.
        if (appPreferences.regionalSettingsRequestState.get() == RegionalSettingsRequestState.NOT_REQUESTED) {
            if (currentLocale.country == recommendedLocale.country) {
                //already in the recommended region -> skipped
                appPreferences.regionalSettingsRequestState.set(RegionalSettingsRequestState.SKIPPED)
            } else if (priorityRegions.contains(recommendedLocale.country)) {
                //show popup -> requested
                view.openRegionalSettingsDialog(currentLocale, recommendedLocale)
                // Set right after opening the dialog, so the prompt appears at most once whatever
                // the user then picks.
                appPreferences.regionalSettingsRequestState.set(RegionalSettingsRequestState.REQUESTED)
            }
        }
    }

    private fun handleViewAction(action: RegionalSettingsView.ViewAction) {
        when (action) {
            is RegionalSettingsView.ViewAction.OnRegionSelected -> handleRegionSelected(action)
            is RegionalSettingsView.ViewAction.OnOtherRegionButtonClick -> handleOtherRegionClick()
        }
    }

    private fun handleOtherRegionClick() {
        // The region dialog is closed before the picker opens, so the two are never shown
        // together.
        view.dismissDialog()
        view.openCountryPickerDialog()
    }

    private fun handleRegionSelected(action: RegionalSettingsView.ViewAction.OnRegionSelected) {
        // Closes the region dialog first, so it goes away even when the choice changes nothing.
        view.dismissDialog()

        val oldLocale = Locale.getDefault()
        val oldRegion = oldLocale.country
        val selectedRegion = action.locale.country

        // An empty country or the same country as now makes no change: picking the current row,
        // whose country equals the default one, just closes the dialog.
        if (selectedRegion.isNotEmpty() && selectedRegion != oldRegion) {
            view.openProgressDialog()
            appStatistics.sendEvent(AsStatisticsEvent.RegionChange(oldRegion, selectedRegion))

            // Both outcomes close the progress dialog; only success recreates the activity so the
            // new region takes effect.
            settingsInteractor.setNewRegionAndSyncApp(selectedRegion)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = {
                                Timber.e(it)
                                view.dismissDialog()
                            },
                            onComplete = {
                                view.dismissDialog()
                                view.recreateActivity()
                            }
                    )
                    .addTo(disposables)
        }
    }
}
