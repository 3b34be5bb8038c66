/*
 * Drives the airport and place picker screen. On attach it registers on the event bus and loads
 * items for the current search string: a non-empty string runs a search, and an empty one shows
 * start items chosen by picker type and app build. The picker type, place types and request code
 * are read during that first load, so they should be set before attachView. A click does one of
 * three things: it opens a country selector; it posts AirportSelectedEvent, saves the place to
 * history and closes the picker; or it opens the discover screen. placesDisposable tracks only the
 * current list load, and it is disposed before each new load and on detach so stale results never
 * reach the view.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.presenter;

import com.ixdelia.utils.BuildInfo;
import com.squareup.otto.Subscribe;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import ru.cyvatix.BusProvider;
import ru.cyvatix.analytics.flurry.ExploreStatisticsEvent;
import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender;
import ru.cyvatix.analytics.flurry.errors.NetworkErrorFlurryEvent;
import ru.cyvatix.analytics.flurry.errors.ServerErrorFlurryEvent;
import ru.cyvatix.api.places.entity.AutocompleteItem;
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.constants.AnywhereReferrer;
import ru.cyvatix.mvp.util.BasePresenter;
import ru.cyvatix.otto_events.CloseSelectAirportScreenEvent;
import ru.cyvatix.otto_events.SearchToolbarTextChangedEvent;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.screen.airportselector.autocomplete_airport.interactor.SelectAirportInteractor;
import ru.cyvatix.screen.airportselector.autocomplete_airport.router.SelectAirportRouter;
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.SelectAirportMvpView;
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.SelectAirportAdapter;
import ru.cyvatix.screen.airportselector.events.AirportSelectedEvent;
import ru.cyvatix.screen.explore.statistics.ExploreStatistics;
import ru.cyvatix.utils.AppBuildInfo;

import timber.log.Timber;

public class SelectAirportPresenter extends BasePresenter<SelectAirportMvpView> implements SelectAirportAdapter.Callback {

    public SelectAirportInteractor selectAirportInteractor;
    public SelectAirportRouter selectAirportRouter;
    public StatsPrefsRepository statsPrefsRepository;
    public AppBuildInfo appBuildInfo;
    public final ExploreStatistics exploreStatistics;

    /**
     * Kept across detach and attach, so reattaching reloads the last query. It starts empty, so
     * the first attach shows the start screen.
     */
    public String searchString = "";
    /**
     * Starts as an empty disposable, so the first dispose in loadPlaces needs no null check.
     */
    public Disposable placesDisposable = Disposables.empty();

    /**
     * Picker type code: 302 for origin, 301 for destination
     */
    public int airportPickerType;
    /**
     * Passed unchanged to every interactor load. It stays null if setPlacesType is never called.
     */
    public String[] placeTypes;
    /**
     * Forwarded in AirportSelectedEvent and to the country selector, letting the receiver tell
     * which request the answer belongs to.
     */
    public String requestCode;

    public SelectAirportPresenter(SelectAirportInteractor selectAirportInteractor,
                                  SelectAirportRouter selectAirportRouter,
                                  StatsPrefsRepository statsPrefsRepository,
                                  AppBuildInfo appBuildInfo, ExploreStatistics exploreStatistics) {

        this.selectAirportInteractor = selectAirportInteractor;
        this.selectAirportRouter = selectAirportRouter;
        this.statsPrefsRepository = statsPrefsRepository;
        this.appBuildInfo = appBuildInfo;
        this.exploreStatistics = exploreStatistics;
    }

    @Override
    public void attachView(SelectAirportMvpView view) {
        super.attachView(view);
        // Registers before loading so toolbar text events arriving from now on are handled. The
        // load uses the retained searchString.
        BusProvider.getInstance().register(this);
        loadPlaces(searchString);
    }

    @Override
    public void detachView(boolean restoringFromOrientationChange) {
        // Unregisters before disposing, so a late bus event cannot start a new load on a view that
        // is being detached.
        BusProvider.getInstance().unregister(this);
        placesDisposable.dispose();
        super.detachView(restoringFromOrientationChange);
    }

    @Subscribe
    public void onCloseSelectAirportScreenEvent(CloseSelectAirportScreenEvent event) {
        selectAirportRouter.closeAirportsPicker();
    }

    @Subscribe
    public void onSearchToolbarTextChangedEvent(SearchToolbarTextChangedEvent event) {
        // Every text change starts a new load. loadPlaces disposes the previous one, so only the
        // latest text's results update the list.
        searchString = event.text;
        loadPlaces(searchString);
    }

    public void setPickerType(int type) {
        airportPickerType = type;
    }

    public void setPlacesType(String[] placeTypes) {
        this.placeTypes = placeTypes;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void onAirportClicked(PlaceAutocompleteItem placeAutocompleteItem) {
        getView().hideKeyboard();

        // Country items are not selected directly. They open the country selector with the item's
        // code, name and requestCode, and no selection event is posted and nothing is saved to
        // history here.
        if (placeAutocompleteItem.getType().equals("country")) {
            selectAirportRouter.openCountrySelector(
                    placeAutocompleteItem.getCode(),
                    placeAutocompleteItem.getName(),
                    requestCode
            );
        } else {
            // The event is posted and the stats source reset right away. The picker closes only
            // after the asynchronous history save completes.
            sendOnAirportClickedEvent(placeAutocompleteItem, airportPickerType, "usual");
            resetStatsPlaceSource(airportPickerType);
            saveCityToHistory(placeAutocompleteItem, searchInSearchableOnly());
        }
    }

    @Override
    public void onClosestItemClicked(AutocompleteItem.ClosestPlaceItem closestPlaceItem) {
        getView().hideKeyboard();

        // Records the no-airport city's code for origin or destination stats. Any other picker
        // type, such as 303, records nothing, and unlike onAirportClicked the place source is not
        // reset.
        if (airportPickerType == 302) {
            statsPrefsRepository.saveOriginNoAirportsCity(closestPlaceItem.getCityCode());
        } else if (airportPickerType == 301) {
            statsPrefsRepository.saveDestinationNoAirportsCity(closestPlaceItem.getCityCode());
        }

        // The nearest airport, not the city itself, is posted and saved, tagged with the source
        // "no_airports_city".
        final PlaceAutocompleteItem nearestAirport = closestPlaceItem.getAirport();
        sendOnAirportClickedEvent(nearestAirport, airportPickerType, "no_airports_city");
        saveCityToHistory(nearestAirport, searchInSearchableOnly());
    }

    @Override
    public void onButtonAnywhereClicked(PlaceAutocompleteItem placeAutocompleteItem) {
        getView().hideKeyboard();

        selectAirportRouter.openDiscover(placeAutocompleteItem);
        exploreStatistics.sendEvent(new ExploreStatisticsEvent.AnywhereOpen(AnywhereReferrer.SEARCH_FORM));
    }

    public final void resetStatsPlaceSource(int pickerType) {
        // Picker types other than 301 and 302 leave the stats untouched.
        if (pickerType == 301) {
            statsPrefsRepository.resetDestinationSource();
        } else if (pickerType == 302) {
            statsPrefsRepository.resetOriginSource();
        }
    }


    public final void saveCityToHistory(PlaceAutocompleteItem city, boolean isSearchInSearchable) {
        // The save runs on the io scheduler. On completion, the main thread hides the keyboard and
        // closes the picker, while an error is only logged and the picker stays open. This goes
        // through manageSubscription rather than placesDisposable, so a following search load does
        // not cancel it.
        manageSubscription(selectAirportInteractor.saveCityToHistoryWithCache(city, isSearchInSearchable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    getView().hideKeyboard();
                    selectAirportRouter.closeAirportsPicker();
                }, Timber::e));
    }

    public final void sendOnAirportClickedEvent(PlaceAutocompleteItem placeAutocompleteItem, int airportPickerType, String airportSource) {
        // The event carries the picker type, the presenter's requestCode, the source tag ("usual"
        // or "no_airports_city") and the chosen place.
        BusProvider.getInstance().post(new AirportSelectedEvent.Builder()
                .airportPickerType(airportPickerType)
                .requestCode(requestCode)
                .airportSource(airportSource)
                .placeData(placeAutocompleteItem)
                .build());
    }

    public final void loadPlaces(String queryString) {
        // Dispose first so a slower earlier search cannot overwrite newer results. For example,
        // typing "Mo" then "Mos" cancels the "Mo" request, and only "Mos" items are shown.
        placesDisposable.dispose();
        if (queryString.length() > 0) {
            placesDisposable = selectAirportInteractor.loadPlaces(queryString, placeTypes, searchInSearchableOnly())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(items -> getView().updateItemsWithoutAnimation(items, queryString), this::handleSearchPlacesError);
        } else {
            // An empty query shows the start screen without animation.
            loadStartScreen(false);
        }
    }

    public final boolean searchInSearchableOnly() {
        // Only type 303 searches beyond searchable places. Types 301 and 302, and the default 0
        // when setPickerType was never called, all return true.
        return airportPickerType != 303;
    }

    public final void loadStartScreen(boolean animate) {
        // Replaces placesDisposable without disposing it, relying on loadPlaces having disposed
        // the previous load. Errors are only logged, so the list keeps its earlier items.
        placesDisposable = loadStartItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        items -> getView().updateItemsWithAnimation(items, animate),
                        Timber::e
                );
    }

    public final void handleSearchPlacesError(Throwable exception) {
        Timber.e(exception);
        // The toast is shown for every error. Analytics are sent only for IOException (network) or
        // HttpException (server), both tagged "city_picker" and "general".
        getView().showErrorLoadingToast(exception);
        if (exception instanceof IOException) {
            FlurryCustomEventsSender.sendEvent(new NetworkErrorFlurryEvent("city_picker", "general"));
        } else if (exception instanceof HttpException) {
            FlurryCustomEventsSender.sendEvent(new ServerErrorFlurryEvent("city_picker", "general"));
        }
    }


    public final Observable<List<AutocompleteItem>> loadStartItems() {
        // Types 302 and 303 get history plus geolocation items. Other types depend on the build:
        // CYVATIX adds routes by interest, and any other app type gets history only.
        if (airportPickerType == 302
                || airportPickerType == 303) {
            return selectAirportInteractor.loadHistoryWithGeolocationItems(placeTypes, searchInSearchableOnly());
        } else if (appBuildInfo.getAppType() == BuildInfo.AppType.CYVATIX) {
            // The history loads are converted with toObservable so all three branches return the
            // same Observable type.
            return selectAirportInteractor.loadHistoryWithRoutesByInterestItems(placeTypes, searchInSearchableOnly()).toObservable();
        } else {
            return selectAirportInteractor.loadHistoryItems(placeTypes, searchInSearchableOnly()).toObservable();
        }
    }
}
