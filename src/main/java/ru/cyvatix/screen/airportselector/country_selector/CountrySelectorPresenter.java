/*
 * Drives the country selector screen. init loads the country model off the main thread and shows
 * either the list or an empty state, and Otto bus events react to city taps and to the empty-state
 * button. A tapped city is resolved by its IATA code, posted as a selected airport, saved to
 * search history, and then the screen is closed. Bus registration follows the view's attach and
 * detach, so events only arrive while a view is attached.
 */
package ru.cyvatix.screen.airportselector.country_selector;

import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ru.cyvatix.BusProvider;
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.mvp.util.BasePresenter;
import ru.cyvatix.otto_events.CityClickedEvent;
import ru.cyvatix.otto_events.CloseSelectAirportScreenEvent;
import ru.cyvatix.otto_events.EmptyViewButtonClickedEvent;
import ru.cyvatix.otto_events.stats.CountrySearchOpenedEvent;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.screen.airportselector.autocomplete_airport.interactor.SelectAirportInteractor;
import ru.cyvatix.screen.airportselector.country_selector.model.CountryModel;
import ru.cyvatix.screen.airportselector.country_selector.view.CountrySelectorMvpView;
import ru.cyvatix.screen.airportselector.events.AirportSelectedEvent;

import timber.log.Timber;

public class CountrySelectorPresenter extends BasePresenter<CountrySelectorMvpView> {

    public final BusProvider eventBus;
    public final SelectAirportInteractor selectAirportInteractor;
    /**
     * Set by init and read later for the opened-stats event and when the chosen country is saved,
     * so init must run before any city is selected.
     */
    public String countryCode;
    /**
     * Set by init and copied into each AirportSelectedEvent this presenter posts.
     */
    public String requestCode;
    public CountrySelectorInteractor countrySelectorInteractor;
    public CountrySelectorRouter countrySelectorRouter;
    public StatsPrefsRepository statsPrefsRepository;

    public CountrySelectorPresenter(CountrySelectorInteractor countrySelectorInteractor,
                                    CountrySelectorRouter countrySelectorRouter,
                                    SelectAirportInteractor selectAirportInteractor,
                                    StatsPrefsRepository statsPrefsRepository, BusProvider eventBus) {
        this.countrySelectorInteractor = countrySelectorInteractor;
        this.countrySelectorRouter = countrySelectorRouter;
        this.selectAirportInteractor = selectAirportInteractor;
        this.statsPrefsRepository = statsPrefsRepository;
        this.eventBus = eventBus;
    }

    @Override
    public void attachView(CountrySelectorMvpView view) {
        super.attachView(view);
        // Registration happens after the view is attached, and unregistering happens before it is
        // detached, so the @Subscribe handlers that call getView() run only while a view exists.
        eventBus.register(this);
    }

    @Override
    public void detachView(boolean retainInstance) {
        eventBus.unregister(this);
        super.detachView(retainInstance);
    }

    public void init(String countryCode, String requestCode) {
        this.countryCode = countryCode;
        // getView() is used directly, so init has to be called after attachView.
        this.getView().showProgressBar();
        this.requestCode = requestCode;
        // Runs on io and delivers on the main thread. Errors are logged and the no-results state
        // is shown.
        manageSubscription(countrySelectorInteractor.getCountryModel(countryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResult, throwable -> {
                    Timber.e(throwable);
                    getView().showNoResults();
                }));
    }

    @Subscribe
    public void onCityClickedEvent(CityClickedEvent event) {
        // Each tap starts its own lookup subscription; a lookup error is only logged, and the
        // screen stays open.
        manageSubscription(selectAirportInteractor.getCityByIata(event.iata)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCityLoaded, Timber::e));
    }

    public void onBackPressed() {
        countrySelectorRouter.goBack();
    }

    @Subscribe
    public void onEmptyViewButtonClickedEvent(EmptyViewButtonClickedEvent event) {
        // Navigates back to the airport selector first, then posts CloseSelectAirportScreenEvent
        // for other subscribers on the bus.
        countrySelectorRouter.returnToAirportSelectorScreen();
        eventBus.post(new CloseSelectAirportScreenEvent());
    }

    public final void onCityLoaded(PlaceAutocompleteItem autocompleteItem) {
        // The selection event is posted before the history save starts and the screen closes; the
        // save runs in the background and does not delay closing.
        sendOnAirportClickedEvent(autocompleteItem);
        saveCityToHistory(autocompleteItem);
        countrySelectorRouter.closeScreen();
    }

    public final void sendOnAirportClickedEvent(PlaceAutocompleteItem autocompleteItem) {
        // The country is stored in stats prefs before the selection event goes out on the bus.
        statsPrefsRepository.saveCountry(countryCode);
        eventBus.post(new AirportSelectedEvent.Builder()
                .airportPickerType(301)
                .requestCode(requestCode)
                .airportSource("country")
                .placeData(autocompleteItem)
                .build());
    }

    public final void saveCityToHistory(PlaceAutocompleteItem autocompleteItem) {
        // Completion is ignored and errors are only logged, so a failed history save is not shown
        // to the user.
        getDisposables().add(selectAirportInteractor.saveCityToHistoryWithoutCache(autocompleteItem, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, Timber::e));
    }

    public final void handleResult(CountryModel model) {
        // The stats event is posted for every successful load, including an empty one, with the
        // priced-city count from the model.
        eventBus.post(new CountrySearchOpenedEvent(countryCode, model.getCitiesWithPricesCount()));
        // The list is empty only when the price call failed (its fallback has no header) and no
        // top cities came back; a successful price call always adds at least the header row.
        if (model.getCountryItems().isEmpty()) {
            getView().showNoResults();
        } else {
            getView().showResults(model.getCountryItems());
        }
    }

}
