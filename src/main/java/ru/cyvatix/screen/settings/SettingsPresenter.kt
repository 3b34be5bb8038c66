/*
 * Shows the stored settings and changes them. On attach it joins the global bus, sets up
 * build-type features and subscribes to four preference streams. The toggle clicks only call the
 * interactor, and the view is redrawn by those streams. onNeedToUpdate reads the remaining values
 * directly. Currency, region and widget origin changes go through router dialogs or the airport
 * picker, whose callbacks or bus event store the new value and refresh the screen.
 */
package ru.cyvatix.screen.settings

import com.ixdelia.utils.distance.UnitSystemFormatter
import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.BusProvider
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.airportselector.events.AirportSelectedEvent
import ru.cyvatix.screen.currencies.CurrenciesInteractor
import ru.cyvatix.screen.profile.interactor.ProfileInteractor
import ru.cyvatix.utils.AppBuildInfo
import timber.log.Timber
import java.util.Locale

/**
 * Shows the stored settings and changes them: currency, region, prices per passenger and per
 * night, units, night notifications and the widget's origin and direct flights.
 */
class SettingsPresenter(
    private val router: SettingsRouter,
    private val appBuildInfo: AppBuildInfo,
    private val currenciesInteractor: CurrenciesInteractor,
    private val profileInteractor: ProfileInteractor,
    private val interactor: SettingsInteractor,
    private val statsInteractor: SettingsStatsInteractor,
    private val unitSystemFormatter: UnitSystemFormatter
) : BasePresenter<SettingsMvpView>() {

    /**
     * Registers on the shared BusProvider instance, which detachView unregisters.
     */
    override fun attachView(view: SettingsMvpView) {
        super.attachView(view)
        BusProvider.getInstance().register(this)
        view.setUpBuildTypeFeatures(appBuildInfo)
        // The three price and units streams redraw the rows after the toggle methods below change
        // them.
        manageSubscription(interactor.observeTotalPricePerPassenger()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ getView().setUpTotalPricePerPassenger(it) }, Timber::e))
        manageSubscription(interactor.observeTotalPricePerNight()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ getView().setUpTotalPricePerNight(it) }, Timber::e))
        // The per-night price row is shown only while the hotels tab is on.
        manageSubscription(interactor.observeHotelsTabEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ getView().setUpTotalPricePerNightVisibility(it) }, Timber::e))
        // The stored unit system is turned into display text by UnitSystemFormatter.
        manageSubscription(interactor.observeUnitSystem()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ getView().setUpUnitSystem(unitSystemFormatter.getString(it)) }, Timber::e))
        // Runs after the streams are set up and fills in everything they do not cover.
        onNeedToUpdate()
    }

    override fun detachView(retainInstance: Boolean) {
        BusProvider.getInstance().unregister(this)
        super.detachView(retainInstance)
    }

    /**
     * Reads again what may have changed elsewhere: sign-in, currency, region, widget.
     */
    fun onNeedToUpdate() {
        view.setUpForUserAuthorized(interactor.isAuthorized())
        view.setUpProfileSectionVisibility(interactor.needToShowProfileSection())
        view.setUpDirectCheckBox(interactor.getWidgetDirectState())
        view.setUpNightPushesCheckBox(interactor.isNightPushesDisabled())
        view.setUpSelectedCountry(interactor.getSelectedRegionName())
        showCurrency(interactor.getAppCurrency())
        // Each call adds another subscription for the widget origin, which is looked up off the
        // main thread.
        manageSubscription(interactor.observeWidgetOriginIata()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ getView().setUpWidgetAirport(it.cityName) }, Timber::e))
    }

    fun onCurrencyButtonClicked() {
        statsInteractor.sendCurrencyButtonClicked()
        // Read before the dialog, so the statistics event gets both the old and the new code.
        val oldCurrency = interactor.getAppCurrency()
        // The currency is stored and then the subscription settings are updated in that order, off
        // the main thread. The view shows the new currency without waiting for either step.
        router.showCurrenciesDialog { code ->
            manageSubscription(interactor.updateAppCurrency(code)
                .andThen(interactor.updateSubscriptionsSettings())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, Timber::e))
            statsInteractor.sendCurrencyChangedEvent(oldCurrency, code)
            showCurrency(code)
        }
    }

    /**
     * A new region changes the app's data, so the screen is rebuilt once it is stored.
     */
    fun onRegionButtonClicked() {
        // The default Locale's country is taken before the dialog opens, so it still holds the old
        // region.
        val originalRegion = Locale.getDefault().country
        router.showRegionsDialog { locale ->
            router.showProgressDialog()
            // The progress dialog is dismissed in doFinally, whether the sync succeeds or fails.
            // The activity is recreated only on success.
            manageSubscription(interactor.setNewRegionAndSyncApp(locale.country)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { router.dismissDialog() }
                .subscribe({
                    statsInteractor.sendCountryChangedEvent(originalRegion, locale.country)
                    router.recreateActivity()
                }, Timber::e))
        }
    }

    /**
     * Flips the stored value; the view follows through the observed stream.
     */
    fun onTotalPricePerPassengerClicked() = interactor.toggleTotalPricePerPassenger()

    fun onTotalPricePerNightClicked() = interactor.toggleTotalPricePerNight()

    fun onUnitSystemClicked() = interactor.toggleUnitSystem()

    /**
     * The switch is the quiet-at-night option: checked, no notifications come at night.
     */
    fun onNightPushesStateChanged(isChecked: Boolean) {
        // No observeOn is needed, because the result does not touch the view.
        manageSubscription(interactor.changeNightPushesState(isChecked)
            .subscribeOn(Schedulers.io())
            .subscribe({}, Timber::e))
    }

    fun onWidgetOriginButtonClicked() = router.openAirportSelector()

    fun onDirectFlightCheckedStateChanged(isChecked: Boolean) {
        // Stores the direct-flights flag first, so updateWidget reads the new value.
        interactor.setWidgetDirectState(isChecked)
        router.updateWidget()
    }

    fun onExportProfileClick() = router.sendExportProfileEmail()

    fun onDeleteProfileClick() = router.sendDeleteProfileEmail()

    /**
     * The widget origin picker is the only one opened with type 303.
     */
    @Subscribe
    fun onAirportSelected(event: AirportSelectedEvent) {
        // Events from other pickers are ignored. A place without a code is also ignored and stored
        // nowhere.
        if (event.airportPickerType != WIDGET_ORIGIN_PICKER) return
        val iata = event.placeData.code ?: return
        interactor.setWidgetOrigin(iata)
        view.setUpWidgetAirport(event.placeData.cityName)
        router.updateWidget()
        // Storage, the screen and the widget are updated for every user; the server copy is saved
        // only for a signed-in user.
        if (interactor.isAuthorized()) {
            manageSubscription(interactor.saveWidgetOriginOnServer(iata)
                .subscribeOn(Schedulers.io())
                .subscribe({}, Timber::e))
        }
    }

    /**
     * Looks up the currency off the main thread and shows it when it arrives.
     */
    private fun showCurrency(code: String) {
        manageSubscription(currenciesInteractor.getCurrencyByCode(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ getView().updateCurrencyView(it) }, Timber::e))
    }

    companion object {
        /**
         * Compared with AirportSelectedEvent.airportPickerType in onAirportSelected.
         */
        const val WIDGET_ORIGIN_PICKER = 303
    }
}
