/*
 * Turns a widget launch intent into search parameters. It reads a best-price item stored as JSON
 * in the intent extras, resolves its origin and destination city codes through the places
 * repository, and builds an outbound segment. When the item has a return date, it also builds a
 * mirrored return segment. Both collaborators come from the dependency container in the
 * constructor, so that container must be ready before the parser is created. The builder is
 * returned unbuilt, and BaseLaunchProfile adds currency and source to it afterwards.
 */
package ru.cyvatix.launch_features.intent_parser;

import android.content.Intent;

import com.google.gson.Gson;

import ru.cyvatix.api.bestprices.object.BestPriceItem;
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.core.R;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.launch_features.BadLaunchException;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.utils.SearchParamsUtils;

public class WidgetParamsParser extends BaseUrlParser {

    public PlacesRepository placesRepository;
    public AppPreferences appPreferences;

    public WidgetParamsParser() {
        placesRepository = CyvatixDependencies.Companion.get().placesRepository();
        appPreferences = CyvatixDependencies.Companion.get().appPreferences();
    }

    @Override
    public SearchParams.Builder parseParams(Intent intent) throws BadLaunchException {
        String bestPriceItemAsJson = intent.getExtras().getString("KEY_BEST_PRICE_ITEM_JSON", null);
        // A missing JSON extra is reported as a BadLaunchException with the generic bad-launch
        // message resource.
        if (bestPriceItemAsJson == null) {
            throw new BadLaunchException("no data", R.string.bad_launch_error);
        }
        BestPriceItem bestPriceItem = new Gson().fromJson(bestPriceItemAsJson, BestPriceItem.class);
        // Each city code is resolved to a place item whose code and type fill the segment ends;
        // the return segment reuses the same two items.
        PlaceAutocompleteItem originItem = placesRepository.getPlaceByCityIataInSearchableSync(bestPriceItem.getOrigin());
        PlaceAutocompleteItem destinationItem = placesRepository.getPlaceByCityIataInSearchableSync(bestPriceItem.getDestination());
        Segment segment = new Segment();
        segment.setOrigin(originItem.getCode());
        segment.setDestination(destinationItem.getCode());
        segment.setOriginType(SearchParamsUtils.convertToSegmentType(originItem.getType()));
        segment.setDestinationType(SearchParamsUtils.convertToSegmentType(destinationItem.getType()));
        segment.setDate(bestPriceItem.getDepartDate());
        SearchParams.Builder paramsBuilder = new SearchParams.Builder();

        // Fixed defaults are passenger counts 1, 0, 0 and trip class Y. The source and currency
        // set here are set again by BaseLaunchProfile.getSearchParams after this method returns.
        paramsBuilder.passengers(new Passengers(1, 0, 0));
        paramsBuilder.addSegment(segment);
        paramsBuilder.source(".widget");
        paramsBuilder.currency(appPreferences.getCurrency().get());
        paramsBuilder.tripClass("Y");
        // A non-null return date makes a round trip by swapping codes and types, e.g. an item from
        // A to B with both dates yields the segments A to B, then B to A.
        if (bestPriceItem.getReturnDate() != null) {
            Segment returnSegment = new Segment();
            returnSegment.setOrigin(destinationItem.getCode());
            returnSegment.setDestination(originItem.getCode());
            returnSegment.setOriginType(SearchParamsUtils.convertToSegmentType(destinationItem.getType()));
            returnSegment.setDestinationType(SearchParamsUtils.convertToSegmentType(originItem.getType()));
            returnSegment.setDate(bestPriceItem.getReturnDate());
            paramsBuilder.addSegment(returnSegment);
        }
        return paramsBuilder;
    }

}
