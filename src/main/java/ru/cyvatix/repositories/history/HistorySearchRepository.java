/*
 * Keeps recent airport picks as one comma-separated string of place codes in SharedPreferences
 * under the key select_airport. addPlaceToHistory writes that string, observeAirportPickerHistory
 * resolves it back to places through PlacesRepository, and addPlaceToDatabase stores a place only
 * when lookup by its code finds nothing.
 */
package ru.cyvatix.repositories.history;

import android.content.SharedPreferences;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.api.places.params.PlaceParams;
import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.screen.common.repository.PlacesRepository;

import timber.log.Timber;

public class HistorySearchRepository {

    public final PlacesRepository placesRepository;
    public SharedPreferences sharedPreferences;

    public HistorySearchRepository(PlacesRepository placesRepository, SharedPreferences sharedPreferences) {
        this.placesRepository = placesRepository;
        this.sharedPreferences = sharedPreferences;
    }

    public Single<List<PlaceAutocompleteItem>> observeAirportPickerHistory(String[] airportCodes, boolean multicityFormat) {
        // A missing preference makes the callable return null, so the Maybe completes empty;
        // defaultIfEmpty then emits a placeholder that filter drops, giving an empty list.
        // flatMapMaybe merges the lookups, so list order follows when they finish.
        return Maybe.fromCallable(() -> sharedPreferences.getString("select_airport", null))
                .map(historyData -> Arrays.asList(historyData.split(",")))
                .toObservable()
                .flatMapIterable(list -> list)
                .flatMapMaybe(code -> placesRepository.getPlaceByParams(new PlaceParams(code, multicityFormat, airportCodes)))
                .defaultIfEmpty(PlaceAutocompleteItem.emptyData())
                .filter(placeAutocompleteItem -> !placeAutocompleteItem.isEmpty())
                .toList();
    }

    public void addPlaceToHistory(PlaceAutocompleteItem placeAutocompleteItem) {
        String historyData = sharedPreferences.getString("select_airport", "");
        String[] pickerIatas = historyData.split(",");
        Set<String> set = new LinkedHashSet<>();
        set.add(placeAutocompleteItem.getCode());
        // Adding the new code first lets the LinkedHashSet drop its later duplicate, moving it to
        // the front: stored "LED,SVO" plus SVO gives SVO, LED.
        set.addAll(Arrays.asList(pickerIatas));

        // Newest code first, at most ten codes are kept
        StringBuilder iataString = new StringBuilder();
        List<String> list = new ArrayList<>(set);
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            iataString.append(s);
            // Stopping after the tenth code leaves no trailing comma, but shorter lists end with
            // one, as in "SVO,LED,"; split drops trailing empty strings, so reads still see two
            // codes.
            if (i == 9)
                break;
            iataString.append(",");
        }

        sharedPreferences
                .edit()
                .putString("select_airport", iataString.toString())
                .apply();
    }

    public void addPlaceToDatabase(PlaceAutocompleteItem placeAutocompleteItem, boolean addToAdditionalDb) {
        if (!addToAdditionalDb) {
            return;
        }

        // The filter passes the lookup result only when it is empty, so the insert runs only if no
        // place with that code exists; insert and lookup errors are logged, not thrown.
        placesRepository
                .getPlaceByIata(placeAutocompleteItem.getCode())
                .filter(PlaceAutocompleteItem::isEmpty)
                .subscribe(
                        code -> {
                            try {
                                placesRepository.addPlaceToAdditionalDb(placeAutocompleteItem.toDatabasePlaceData());
                            } catch (DatabaseException e) {
                                Timber.e(e);
                            }
                        },
                        Timber::e
                );
    }

    public Single<PlaceAutocompleteItem> getPlaceByCityIata(String cityIata) {
        return placesRepository.getPlaceByCityIataInSearchable(cityIata);
    }
}
