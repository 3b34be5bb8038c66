/*
 * Gives the widget settings screen read and write access to the widget options kept in
 * BestPricesManager, and resolves the stored origin code to a place through PlacesRepository.
 */
package ru.cyvatix.ui.appwidget;

import io.reactivex.Single;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public class WidgetSettingsRepository {

    public final BestPricesManager bestPricesManager;
    public final PlacesRepository placesRepository;

    public WidgetSettingsRepository(BestPricesManager bestPricesManager, PlacesRepository placesRepository) {
        this.bestPricesManager = bestPricesManager;
        this.placesRepository = placesRepository;
    }

    public boolean getWidgetDirectState() {
        return bestPricesManager.isDirect();
    }

    public void setWidgetDirectState(boolean isDirect) {
        bestPricesManager.setDirect(isDirect);
    }

    /**
     * The origin is read when this method is called, not on subscription, and its place is then
     * loaded by the repository's Single.
     */
    public Single<PlaceAutocompleteItem> getWidgetOriginIata() {
        return Single.just(bestPricesManager.getOrigin())
                .flatMap(iata -> placesRepository.getCityForIata(iata));
    }

    public String getWidgetOrigin() {
        return bestPricesManager.getOrigin();
    }

    /**
     * Writes the origin through the manager's onDestinationSet.
     */
    public void setWidgetOrigin(String origin) {
        bestPricesManager.onDestinationSet(origin);
    }
}
