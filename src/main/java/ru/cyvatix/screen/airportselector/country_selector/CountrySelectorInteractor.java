/*
 * Builds the country selector model for one country code by running two requests and merging their
 * results. The latest prices come from the server and are mapped into header-plus-priced rows. The
 * country's top cities come from placesRepository. The merged list keeps server rows first and
 * drops duplicate rows, and the model also records how many priced cities the server returned.
 */
package ru.cyvatix.screen.airportselector.country_selector;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ru.cyvatix.api.min_prices.CountrySelectorRepository;
import ru.cyvatix.api.min_prices.object.CountryLatestPricesResponse;
import ru.cyvatix.api.min_prices.object.Price;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.screen.airportselector.country_selector.model.CountryItem;
import ru.cyvatix.screen.airportselector.country_selector.model.CountryModel;
import ru.cyvatix.screen.common.repository.PlacesRepository;

import timber.log.Timber;

public class CountrySelectorInteractor {

    public CountrySelectorRepository countrySelectorRepository;
    public PlacesRepository placesRepository;
    public CountrySelectorAdapterComposer composer;
    public SearchParamsStorage searchParamsStorage;

    public CountrySelectorInteractor(CountrySelectorRepository countrySelectorRepository, PlacesRepository
            placesRepository, CountrySelectorAdapterComposer composer, SearchParamsStorage searchParamsStorage) {
        this.countrySelectorRepository = countrySelectorRepository;
        this.placesRepository = placesRepository;
        this.composer = composer;
        this.searchParamsStorage = searchParamsStorage;
    }

    public Single<CountryModel> getCountryModel(String countryCode) {
        // zip waits for both Singles and fails if either fails; the price request cannot fail
        // because it falls back to a list, so only an error from the top-cities request reaches
        // the subscriber.
        return Single.zip(loadCountryLatestPrices(countryCode), getCountryTop20Cities(countryCode),
                this::mergeServerAndLocalCities);
    }

    public final Single<List<CountryItem>> loadCountryLatestPrices(String countryCode) {
        // Uses the search parameters stored for the search form. On any error the failure is
        // logged and an empty list is returned, with no header row, so a failed price call counts
        // as zero priced cities downstream.
        return countrySelectorRepository.getCountryLatestPricesResponse(countryCode, searchParamsStorage.getSearchParams
                (SearchSource.SEARCH_FORM.getSearchParamsSource(), false))
                .map(CountryLatestPricesResponse::getPrices)
                .map(this::toCountryItems)
                .doOnError(Timber::e)
                .onErrorReturn(e -> Collections.emptyList());
    }

    public final Single<List<CountryItem>> getCountryTop20Cities(String countryCode) {
        return placesRepository.getTopCitiesForCountry(countryCode)
                .map(entities -> composer.composeFromAutocompleteCountryItems(entities));
    }

    public final List<CountryItem> toCountryItems(List<Price> items) {
        return composer.composeCountryItems(items);
    }

    // Server items come first (header included), so the priced cities count excludes the header
    public final CountryModel mergeServerAndLocalCities(List<CountryItem> serverCities, List<CountryItem>
            localCitiesCodes) {
        // LinkedHashSet keeps insertion order and keeps only the first of any items that are equal
        // under CountryItem's equals, so a top city that is already present as a priced row is not
        // added again.
        Set<CountryItem> mergedUnique = new LinkedHashSet<>(serverCities);
        mergedUnique.addAll(localCitiesCodes);
        // For a header plus 3 priced rows, the size is 4 and the count is 3; after a price error
        // the list is empty and max(0, -1) gives 0.
        return new CountryModel(new ArrayList<>(mergedUnique), Math.max(0, serverCities.size() - 1));
    }

}
