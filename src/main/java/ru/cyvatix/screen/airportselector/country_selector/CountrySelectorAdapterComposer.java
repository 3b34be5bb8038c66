/*
 * Turns two kinds of city data into rows for the country selector list. Priced cities from the
 * latest-prices response become a header followed by one priced row each, and autocomplete results
 * become rows with a name and code only. City names and price captions are resolved for each item
 * through placesRepository and the application's string resources, so composing does one name
 * lookup per price.
 */
package ru.cyvatix.screen.airportselector.country_selector;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.api.min_prices.object.Price;
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.base.R;
import ru.cyvatix.screen.airportselector.country_selector.model.CityCountryItem;
import ru.cyvatix.screen.airportselector.country_selector.model.CountryItem;
import ru.cyvatix.screen.airportselector.country_selector.model.HeaderCountryItem;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.utils.PriceUtil;

public class CountrySelectorAdapterComposer {

    public Application application;
    public PlacesRepository placesRepository;

    public CountrySelectorAdapterComposer(Application application, PlacesRepository placesRepository) {
        this.application = application;
        this.placesRepository = placesRepository;
    }

    /**
     * The header is added even when items is empty, so the result always has at least one element;
     * the interactor relies on this when it subtracts one to count priced cities.
     */
    public List<CountryItem> composeCountryItems(List<Price> items) {
        List<CountryItem> countryItem = new ArrayList<>();
        countryItem.add(createHeader());
        for (Price city : items) {
            countryItem.add(new CityCountryItem(getPriceString(city), getCityName(city), city.getDestination()));
        }
        return countryItem;
    }

    public final String getCityName(Price city) {
        return placesRepository.getCityNameForIataSync(city.getDestination());
    }

    public final String getPriceString(Price city) {
        // The value is cut to an int before formatting, so 1234.9 is shown as 1234; the formatted
        // price is then placed into the "starts from" string resource.
        return String.format(application.getString(R.string.country_cities_starts_from),
                PriceUtil.formatPriceWithCurrency((int) city.getValue().doubleValue(), 1));
    }

    public final CountryItem createHeader() {
        return new HeaderCountryItem(application.getString(R.string.country_cities_header));
    }

    /**
     * Unlike composeCountryItems, this adds no header row and no price, only the city name and
     * code from each autocomplete item.
     */
    public List<CountryItem> composeFromAutocompleteCountryItems(List<PlaceAutocompleteItem> items) {
        List<CountryItem> countryItems = new ArrayList<>();
        for (PlaceAutocompleteItem item : items) {
            countryItems.add(new CityCountryItem(item.getCityName(), item.getCityCode()));
        }
        return countryItems;
    }
}
