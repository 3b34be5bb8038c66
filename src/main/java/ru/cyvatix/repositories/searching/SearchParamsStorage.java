/*
 * Stores flight search parameters in SharedPreferences and rebuilds search requests and form view
 * models from them. There are two layouts. The simple form keeps one origin/destination pair with
 * a depart date and an optional return date, and the return leg is rebuilt by swapping origin and
 * destination. The open-jaw form keeps a segment count plus per-index keys made by putting the
 * index into placeholder templates. Passengers and trip class are shared by both forms. The two
 * SearchParams save methods feed the relay only when asked, but they post SearchParamsChangedEvent
 * on every call; the view-model loaders turn stored codes into places asynchronously through
 * PlacesRepository.
 */
package ru.cyvatix.repositories.searching;

import android.content.SharedPreferences;
import android.util.Pair;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.BusProvider;
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.api.places.params.PlaceParams;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.otto_events.search.SearchParamsChangedEvent;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment;
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.utils.DateUtils;
import ru.cyvatix.utils.SearchParamsUtils;

public class SearchParamsStorage {

    public static final String SEARCH_PARAMS_IS_UPDATED_PREFERENCE_KEY = "search_params_is_updated";
    private static final String SEARCH_PARAMS_ATTRIBUTE = "search[params_attributes]";
    /**
     * Replaced by the zero-based segment index, so segment 2's origin key becomes
     * "search[params_attributes][segment_2][origin_iata]".
     */
    private static final String SEGMENT_NUMBER_PLACEHOLDER = "<SEGMENT_NUMBER>";
    private static final String ORIGIN_IATA_PARAM = SEARCH_PARAMS_ATTRIBUTE + "[origin_iata]";
    private static final String DEST_IATA_PARAM = SEARCH_PARAMS_ATTRIBUTE + "[destination_iata]";
    private static final String DATE_FROM_PARAM = SEARCH_PARAMS_ATTRIBUTE + "[depart_date]";
    private static final String DATE_BACK_PARAM = SEARCH_PARAMS_ATTRIBUTE + "[return_date]";
    private static final String PASSENGERS_ADULTS_PARAM = SEARCH_PARAMS_ATTRIBUTE + "[passengers][adults]";
    private static final String PASSENGERS_CHILDREN_PARAM = SEARCH_PARAMS_ATTRIBUTE + "[passengers][children]";
    private static final String PASSENGERS_INFANTS_PARAM = SEARCH_PARAMS_ATTRIBUTE + "[passengers][infants]";
    private static final String TRIP_CLASS_PARAM = SEARCH_PARAMS_ATTRIBUTE + "[trip_class]";
    private static final String ORIGIN_IATA_TYPE_PARAM = "origin_iata_type";
    private static final String DESTINATION_IATA_TYPE_PARAM = "destination_iata_type";
    public static final String SEGMENT_ORIGIN_IATA_PARAM = SEARCH_PARAMS_ATTRIBUTE + "[segment_" + SEGMENT_NUMBER_PLACEHOLDER + "][origin_iata]";
    public static final String SEGMENT_DESTINATION_IATA_PARAM = SEARCH_PARAMS_ATTRIBUTE + "[segment_" + SEGMENT_NUMBER_PLACEHOLDER + "][destination_iata]";
    public static final String SEGMENT_DATE_PARAM = SEARCH_PARAMS_ATTRIBUTE + "[segment_" + SEGMENT_NUMBER_PLACEHOLDER + "][date]";
    /**
     * Type keys sit outside the params attribute namespace, so segment 0 uses
     * "origin_iata_type_segment0".
     */
    public static final String SEGMENT_ORIGIN_IATA_TYPE_PARAM = "origin_iata_type_segment" + SEGMENT_NUMBER_PLACEHOLDER;
    public static final String SEGMENT_DESTINATION_IATA_TYPE_PARAM = "destination_iata_type_segment" + SEGMENT_NUMBER_PLACEHOLDER;
    public static final String OPEN_JAW_SEGMENTS_COUNT_PARAM = "open_jaw_segments_count";
    public static final String OPEN_JAW_HAS_SAVED_STATE_PARAM = "open_jaw_params_has_saved_state";
    public static final String SIMPLE_SEARCH_HAS_STORED_STATE = "has_saved_state";

    /**
     * Written only by saveIatas, as origin and destination joined with a comma.
     */
    private static final String SELECT_AIRPORT_IATA_PARAM = "select_airport";
    /**
     * Keeps the last chosen return date even when the return leg is switched off, while
     * DATE_BACK_PARAM is removed in that case; loadSimpleSearchSegments prefills the form from
     * this key.
     */
    public static final String LAST_SELECTED_RETURN_DATE = "last_selected_return_date";

    public final AppPreferences appPreferences;
    public final PlacesRepository placesRepository;
    /**
     * BehaviorRelay replays the most recently accepted params to each new subscriber; it is fed
     * only by the save methods when their flag is true.
     */
    public final BehaviorRelay<SearchParams> searchParamsRelay;
    public final SharedPreferences sharedPreferences;

    public SearchParamsStorage(AppPreferences appPreferences, PlacesRepository placesRepository, SharedPreferences sharedPreferences) {
        this.appPreferences = appPreferences;
        this.placesRepository = placesRepository;
        this.searchParamsRelay = BehaviorRelay.create();
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Uses commit, so the write is synchronous; the stored place types are left untouched.
     */
    public void saveIatas(String originIata, String destinationIata) {
        sharedPreferences.edit()
                .putString(ORIGIN_IATA_PARAM, originIata)
                .putString(DEST_IATA_PARAM, destinationIata)
                .putString(SELECT_AIRPORT_IATA_PARAM, originIata + "," + destinationIata)
                .commit();
    }

    /**
     * Segments must be non-empty, because get(0) throws otherwise. With a single segment, the
     * previously stored return date is left as it was.
     */
    public void saveDates(List<Segment> segments) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(DATE_FROM_PARAM, segments.get(0).getDate());
        if (segments.size() >= 2) {
            editor.putString(DATE_BACK_PARAM, segments.get(1).getDate());
        }
        editor.commit();
    }

    /**
     * A null value removes the key, so a later read gets the caller's default instead of a stale
     * value.
     */
    public final void putValue(SharedPreferences.Editor editor, String key, String value) {
        if (value != null) {
            editor.putString(key, value);
        } else {
            editor.remove(key);
        }
    }

    public void saveSearchParams(SearchParams params) {
        if (params == null) {
            return;
        }
        // Type 1 goes to open-jaw storage and any other value to simple storage; neither call
        // feeds the relay, but both still post the bus event.
        if (params.getType() == 1) {
            saveOpenJawSearchParams(params, false);
        } else {
            saveSimpleSearchParams(params, false);
        }
    }

    public void saveSimpleSearchParams(SearchParams params, boolean shouldSendParamsChangedEvent) {
        List<Segment> segments = params.getSegments();
        Passengers passengers = params.getPassengers();
        Segment departSegment = segments.get(0);
        // Stays null for a one-way search. Putting a null string removes the key, so
        // DATE_BACK_PARAM disappears and simpleSearchReturnEnabled then reports false.
        String backDate = null;
        if (segments.size() > 1) {
            Segment returnSegment = segments.get(1);
            backDate = returnSegment.getDate();
        }
        sharedPreferences.edit()
                .putString(ORIGIN_IATA_PARAM, departSegment.getOrigin())
                .putString(DEST_IATA_PARAM, departSegment.getDestination())
                .putString(DATE_FROM_PARAM, departSegment.getDate())
                .putString(LAST_SELECTED_RETURN_DATE, backDate)
                .putString(DATE_BACK_PARAM, backDate)
                .putInt(ORIGIN_IATA_TYPE_PARAM, departSegment.getOriginType())
                .putInt(DESTINATION_IATA_TYPE_PARAM, departSegment.getDestinationType())
                .putBoolean(SIMPLE_SEARCH_HAS_STORED_STATE, true)
                .apply();
        // Trip class and passengers go through their own editors after this apply.
        saveTripClass(params.getTripClass());
        savePassengers(passengers);

        // Relay subscribers see the params only on request, while bus subscribers are notified on
        // every save.
        if (shouldSendParamsChangedEvent) {
            searchParamsRelay.accept(params);
        }
        BusProvider.getInstance().post(new SearchParamsChangedEvent());
    }

    public void saveOpenJawSearchParams(SearchParams params, boolean shouldSendParamsChangedEvent) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Passengers passengers = params.getPassengers();

        // The count tells loadOpenJawSegments how many indexed keys to read. Keys of higher
        // indexes from an earlier, longer save stay stored but are not read.
        editor.putInt(OPEN_JAW_SEGMENTS_COUNT_PARAM, params.getSegments().size());
        editor.putBoolean(OPEN_JAW_HAS_SAVED_STATE_PARAM, true);

        for (int i = 0; i < params.getSegments().size(); i++) {
            Segment segment = params.getSegments().get(i);
            putSegment(editor, segment, i);
        }

        editor.apply();
        saveTripClass(params.getTripClass());
        savePassengers(passengers);
        if (shouldSendParamsChangedEvent) {
            searchParamsRelay.accept(params);
        }
        BusProvider.getInstance().post(new SearchParamsChangedEvent());
    }

    /**
     * Null origin, destination or date removes its key; both place types are always written as
     * ints.
     */
    public final void putSegment(SharedPreferences.Editor editor, Segment segment, int i) {
        putValue(editor, SEGMENT_ORIGIN_IATA_PARAM.replace(SEGMENT_NUMBER_PLACEHOLDER, Integer.toString(i)),
                segment.getOrigin());
        putValue(editor, SEGMENT_DESTINATION_IATA_PARAM.replace(SEGMENT_NUMBER_PLACEHOLDER, Integer.toString(i)),
                segment.getDestination());
        putValue(editor, SEGMENT_DATE_PARAM.replace(SEGMENT_NUMBER_PLACEHOLDER, Integer.toString(i)),
                segment.getDate());
        editor.putInt(SEGMENT_ORIGIN_IATA_TYPE_PARAM.replace(SEGMENT_NUMBER_PLACEHOLDER, Integer.toString(i)),
                segment.getOriginType())
                .putInt(SEGMENT_DESTINATION_IATA_TYPE_PARAM.replace(SEGMENT_NUMBER_PLACEHOLDER, Integer.toString(i)),
                segment.getDestinationType());
    }

    /**
     * View-model variant: it takes codes from the place objects and converts place types to
     * segment types, so both places must be non-null.
     */
    public final void putSegment(SharedPreferences.Editor editor, OpenJawViewSegment segment, int i) {
        putValue(editor, SEGMENT_ORIGIN_IATA_PARAM.replace(SEGMENT_NUMBER_PLACEHOLDER, Integer.toString(i)),
                segment.departurePlace.getCode());
        putValue(editor, SEGMENT_DESTINATION_IATA_PARAM.replace(SEGMENT_NUMBER_PLACEHOLDER, Integer.toString(i)),
                segment.arrivalPlace.getCode());
        putValue(editor, SEGMENT_DATE_PARAM.replace(SEGMENT_NUMBER_PLACEHOLDER, Integer.toString(i)),
                segment.date);
        editor.putInt(SEGMENT_ORIGIN_IATA_TYPE_PARAM.replace(SEGMENT_NUMBER_PLACEHOLDER, Integer.toString(i)),
                SearchParamsUtils.convertToSegmentType(segment.departurePlace.getType()))
                .putInt(SEGMENT_DESTINATION_IATA_TYPE_PARAM.replace(SEGMENT_NUMBER_PLACEHOLDER, Integer.toString(i)),
                SearchParamsUtils.convertToSegmentType(segment.arrivalPlace.getType()));
    }

    /**
     * A subscriber immediately receives the last params accepted by the relay, if there are any.
     */
    public Observable<SearchParams> observeSearchParams() {
        return searchParamsRelay;
    }

    public SearchParams getSearchParams(String source, boolean isOpenJawType) {
        if (isOpenJawType) {
            return getOpenJawSearchParams(source);
        } else {
            return getSimpleSearchParams(source);
        }
    }

    /**
     * When no open-jaw state was saved, the segments fall back to those built from the simple form
     * data.
     */
    public SearchParams getOpenJawSearchParams(String source) {
        SearchParams.Builder builder = new SearchParams.Builder();
        builder.passengers(loadPassengers());
        builder.tripClass(loadTripClass());
        builder.segments(loadOpenJawSegments());
        builder.currency(appPreferences.getCurrency().get());
        builder.source(source);
        return builder.build();
    }

    public final List<Segment> loadOpenJawSegments() {
        // The flag is set only by the open-jaw saves; until then, the first open-jaw view starts
        // from the simple search route.
        boolean isOpenJawStored = sharedPreferences.getBoolean(OPEN_JAW_HAS_SAVED_STATE_PARAM, false);
        if (isOpenJawStored) {
            // Defaults to 2, the same count as the simple-search fallback.
            int segmentsCount = sharedPreferences.getInt(OPEN_JAW_SEGMENTS_COUNT_PARAM, 2);
            List<Segment> segments = new ArrayList<>(segmentsCount);
            for (int i = 0; i < segmentsCount; i++) {
                Segment segment = new Segment();
                segment.setDate(sharedPreferences.getString(SEGMENT_DATE_PARAM
                        .replace(SEGMENT_NUMBER_PLACEHOLDER, Integer.toString(i)), null));
                segment.setOrigin(sharedPreferences.getString(SEGMENT_ORIGIN_IATA_PARAM
                        .replace(SEGMENT_NUMBER_PLACEHOLDER, Integer.toString(i)), null));
                segment.setDestination(sharedPreferences.getString(SEGMENT_DESTINATION_IATA_PARAM
                        .replace(SEGMENT_NUMBER_PLACEHOLDER, Integer.toString(i)), null));
                segment.setOriginType(sharedPreferences.getInt(SEGMENT_ORIGIN_IATA_TYPE_PARAM
                        .replace(SEGMENT_NUMBER_PLACEHOLDER, Integer.toString(i)), 0));
                segment.setDestinationType(sharedPreferences.getInt(SEGMENT_DESTINATION_IATA_TYPE_PARAM
                        .replace(SEGMENT_NUMBER_PLACEHOLDER, Integer.toString(i)), 0));
                segments.add(segment);
            }
            return segments;
        } else {
            return getDefaultSegmentFromSimpleSearch();
        }
    }

    /**
     * An empty item is returned when no origin code is stored or its type is 0, which is also the
     * default for a missing type; otherwise the city is looked up.
     */
    public Single<PlaceAutocompleteItem> loadCurrentOriginCity() {
        String iata = sharedPreferences.getString(ORIGIN_IATA_PARAM, null);
        int iataType = sharedPreferences.getInt(ORIGIN_IATA_TYPE_PARAM, 0);
        if (iata != null && iataType != 0) {
            return placesRepository.getCityForIata(iata);
        } else {
            return Single.just(PlaceAutocompleteItem.emptyData());
        }
    }

    /**
     * Builds the depart segment from the simple keys and adds a mirrored return segment only when
     * DATE_BACK_PARAM holds a date, so a one-way search yields one segment.
     */
    public SearchParams getSimpleSearchParams(String source) {
        Segment departureSegment = new Segment();
        departureSegment.setOrigin(sharedPreferences.getString(ORIGIN_IATA_PARAM, null));
        departureSegment.setOriginType(sharedPreferences.getInt(ORIGIN_IATA_TYPE_PARAM, 0));
        departureSegment.setDestination(sharedPreferences.getString(DEST_IATA_PARAM, null));
        departureSegment.setDestinationType(sharedPreferences.getInt(DESTINATION_IATA_TYPE_PARAM, 0));
        departureSegment.setDate(sharedPreferences.getString(DATE_FROM_PARAM, null));

        SearchParams.Builder builder = new SearchParams.Builder();
        builder.currency(appPreferences.getCurrency().get());
        builder.passengers(loadPassengers());
        builder.tripClass(loadTripClass());
        builder.source(source);
        builder.addSegment(departureSegment);

        String returnDate = sharedPreferences.getString(DATE_BACK_PARAM, null);
        if (returnDate != null) {
            Segment backSegment = new Segment();
            backSegment.setOrigin(sharedPreferences.getString(DEST_IATA_PARAM, null));
            backSegment.setOriginType(sharedPreferences.getInt(DESTINATION_IATA_TYPE_PARAM, 0));
            backSegment.setDestination(sharedPreferences.getString(ORIGIN_IATA_PARAM, null));
            backSegment.setDestinationType(sharedPreferences.getInt(ORIGIN_IATA_TYPE_PARAM, 0));
            backSegment.setDate(returnDate);
            builder.addSegment(backSegment);
        }

        return builder.build();
    }

    /**
     * One-time migration guarded by a flag. The flag is written first, so the check runs once even
     * if the read below throws.
     */
    public void migrateSearchFormTripClassParam() {
        if (!sharedPreferences.getBoolean(SEARCH_PARAMS_IS_UPDATED_PREFERENCE_KEY, false)) {
            sharedPreferences.edit().putBoolean(SEARCH_PARAMS_IS_UPDATED_PREFERENCE_KEY, true).apply();
            // A trip class stored as an int is replaced with the default string value
            try {
                // getInt throws ClassCastException when the value is already stored as a String,
                // which is the expected form and is ignored; -10 marks an absent key.
                int tripValue = sharedPreferences.getInt(TRIP_CLASS_PARAM, -10);
                if (tripValue != -10) {
                    // An int trip class is replaced with "Y", the same default loadTripClass uses.
                    sharedPreferences.edit()
                            .remove(TRIP_CLASS_PARAM)
                            .putString(TRIP_CLASS_PARAM, "Y")
                            .apply();
                }
            } catch (ClassCastException ignored) {
            }
        }
    }

    /**
     * Defaults to 1 adult, 0 children and 0 infants when nothing is saved.
     */
    public Passengers loadPassengers() {
        return new Passengers(
                sharedPreferences.getInt(PASSENGERS_ADULTS_PARAM, 1),
                sharedPreferences.getInt(PASSENGERS_CHILDREN_PARAM, 0),
                sharedPreferences.getInt(PASSENGERS_INFANTS_PARAM, 0));
    }

    public String loadTripClass() {
        return sharedPreferences.getString(TRIP_CLASS_PARAM, "Y");
    }

    public void savePassengers(Passengers passengers) {
        sharedPreferences.edit()
                .putInt(PASSENGERS_ADULTS_PARAM, passengers.getAdults())
                .putInt(PASSENGERS_CHILDREN_PARAM, passengers.getChildren())
                .putInt(PASSENGERS_INFANTS_PARAM, passengers.getInfants())
                .apply();
    }

    public void saveTripClass(String tripClass) {
        sharedPreferences.edit()
                .putString(TRIP_CLASS_PARAM, tripClass)
                .apply();
    }

    /**
     * Migration runs first, because loadTripClass calls getString, which would throw if an int
     * were still stored under the trip class key.
     */
    public Single<SimpleSearchFormViewModel.Builder> getSimpleSearchViewModelBuilder() {
        migrateSearchFormTripClassParam();
        return Single.just(loadSimpleSearchSegments())
                .flatMap(this::createSimpleSearchViewModel);
    }

    /**
     * Only the first segment's places are resolved; zip emits once both the origin and destination
     * lookups succeed, and an error in either fails the whole Single.
     */
    public final Single<SimpleSearchFormViewModel.Builder> createSimpleSearchViewModel(List<Segment> segments) {
        Segment departureSegment = segments.get(0);
        return Single.zip(
                getPlaceByIataAndType(departureSegment.getOriginType(), departureSegment.getOrigin()),
                getPlaceByIataAndType(departureSegment.getDestinationType(), departureSegment.getDestination()), Pair::new)
                .map(pair -> combineSimpleSearchViewModel(pair.first, pair.second, segments));
    }

    public final SimpleSearchFormViewModel.Builder combineSimpleSearchViewModel(PlaceAutocompleteItem departurePlace, PlaceAutocompleteItem arrivalPlace, List<Segment> segments) {
        SimpleSearchFormViewModel.Builder builder = new SimpleSearchFormViewModel.Builder();
        builder.departDate(segments.get(0).getDate());
        // Needs at least two segments; loadSimpleSearchSegments always supplies exactly two.
        builder.returnDate(segments.get(1).getDate());
        builder.departurePlace(departurePlace);
        builder.arrivalPlace(arrivalPlace);
        builder.passengers(loadPassengers());
        builder.tripClass(loadTripClass());
        builder.returnEnabled(simpleSearchReturnEnabled());
        return builder;
    }

    /**
     * Always returns two segments, so the form has a return leg to show even for one-way searches.
     */
    public final List<Segment> loadSimpleSearchSegments() {
        List<Segment> segments = new ArrayList<>();

        Segment departure = new Segment();
        Segment getBackSegment = new Segment();

        // DateUtils provides the fallback depart date when none is stored.
        departure.setDate(sharedPreferences.getString(DATE_FROM_PARAM, DateUtils.getNextWeekdaysPlusDays(3, 14)));
        departure.setOrigin(sharedPreferences.getString(ORIGIN_IATA_PARAM, null));
        departure.setDestination(sharedPreferences.getString(DEST_IATA_PARAM, null));
        departure.setOriginType(sharedPreferences.getInt(ORIGIN_IATA_TYPE_PARAM, 0));
        departure.setDestinationType(sharedPreferences.getInt(DESTINATION_IATA_TYPE_PARAM, 0));

        // The return date comes from LAST_SELECTED_RETURN_DATE, not DATE_BACK_PARAM, so a return
        // date chosen earlier survives switching the return off.
        getBackSegment.setDate(sharedPreferences.getString(LAST_SELECTED_RETURN_DATE, DateUtils.getNextWeekdaysPlusDays(3, 16)));
        getBackSegment.setOrigin(departure.getDestination());
        getBackSegment.setDestination(departure.getOrigin());
        getBackSegment.setOriginType(departure.getDestinationType());
        getBackSegment.setDestinationType(departure.getOriginType());

        segments.add(departure);
        segments.add(getBackSegment);
        return segments;
    }

    /**
     * The return leg counts as enabled exactly when DATE_BACK_PARAM holds a value.
     */
    public final boolean simpleSearchReturnEnabled() {
        String returnDate = sharedPreferences.getString(DATE_BACK_PARAM, null);
        return returnDate != null;
    }

    /**
     * A disabled return removes DATE_BACK_PARAM through the null put, while
     * LAST_SELECTED_RETURN_DATE still keeps the form's return date. Trip class is not saved here,
     * and neither the relay nor the bus is notified.
     */
    public void saveSimpleSearchViewModel(SimpleSearchFormViewModel viewModel) {
        sharedPreferences.edit()
                .putString(ORIGIN_IATA_PARAM, viewModel.departurePlace.getCode())
                .putString(DEST_IATA_PARAM, viewModel.arrivalPlace.getCode())
                .putString(DATE_FROM_PARAM, viewModel.departDate)
                .putString(DATE_BACK_PARAM, viewModel.returnEnabled ? viewModel.returnDate : null)
                .putString(LAST_SELECTED_RETURN_DATE, viewModel.returnDate)
                .putInt(ORIGIN_IATA_TYPE_PARAM, SearchParamsUtils.convertToSegmentType(viewModel.departurePlace.getType()))
                .putInt(DESTINATION_IATA_TYPE_PARAM, SearchParamsUtils.convertToSegmentType(viewModel.arrivalPlace.getType()))
                .putBoolean(SIMPLE_SEARCH_HAS_STORED_STATE, true)
                .apply();
        savePassengers(viewModel.passengers);
    }

    public Single<OpenJawSearchFormViewModel.Builder> getOpenJawViewModelBuilder() {
        return loadOpenJawViewSegments()
                .map(this::createOpenJawViewModelBuilder);
    }

    public final OpenJawSearchFormViewModel.Builder createOpenJawViewModelBuilder(List<OpenJawViewSegment.Builder> segments) {
        OpenJawSearchFormViewModel.Builder builder = new OpenJawSearchFormViewModel.Builder();
        builder.segments(segments);
        builder.passengers(loadPassengers());
        builder.tripClass(loadTripClass());
        return builder;
    }

    /**
     * concatMapEager subscribes to every segment's lookups at once but emits results in source
     * order, so list position i still matches segment i.
     */
    public final Single<List<OpenJawViewSegment.Builder>> loadOpenJawViewSegments() {
        return Observable.fromIterable(loadOpenJawSegments())
                .concatMapEager(segment -> getOpenJawViewSegmentBuilder(segment).toObservable())
                .toList();
    }

    public final Single<OpenJawViewSegment.Builder> getOpenJawViewSegmentBuilder(Segment segment) {
        return Single.zip(
                getPlaceByIataAndType(segment.getOriginType(), segment.getOrigin()),
                getPlaceByIataAndType(segment.getDestinationType(), segment.getDestination()),
                Pair::new
        ).map(pair -> createOpenJawViewSegmentBuilder(pair.first, pair.second, segment));
    }

    /**
     * A null code yields an empty item without a lookup. Otherwise it searches with the stored
     * type; if that completes empty, it retries with both airport and city types, and if that is
     * also empty it falls back to the empty item.
     */
    public final Single<PlaceAutocompleteItem> getPlaceByIataAndType(int type, String iata) {
        if (iata == null) {
            return Single.just(PlaceAutocompleteItem.emptyData());
        } else {
            return placesRepository.getPlaceByParams(new PlaceParams(iata, SearchParamsUtils.convertToPlaceType(type)))
                    .switchIfEmpty(placesRepository.getPlaceByParams(new PlaceParams(iata, new String[]{"airport", "city"})))
                    .toSingle(PlaceAutocompleteItem.emptyData());
        }
    }

    public final OpenJawViewSegment.Builder createOpenJawViewSegmentBuilder(PlaceAutocompleteItem departurePlace, PlaceAutocompleteItem arrivalPlace, Segment segment) {
        OpenJawViewSegment.Builder builder = new OpenJawViewSegment.Builder();
        builder.arrivalPlace(arrivalPlace);
        builder.date(segment.getDate());
        builder.departurePlace(departurePlace);
        return builder;
    }

    /**
     * Passengers are applied through their own editor before this editor's apply. Trip class is
     * not saved here, and no event is sent.
     */
    public void saveOpenJawViewModel(OpenJawSearchFormViewModel viewModel) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(OPEN_JAW_SEGMENTS_COUNT_PARAM, viewModel.segments.size());
        editor.putBoolean(OPEN_JAW_HAS_SAVED_STATE_PARAM, true);
        for (int i = 0; i < viewModel.segments.size(); i++) {
            OpenJawViewSegment segment = viewModel.segments.get(i);
            putSegment(editor, segment, i);
        }
        savePassengers(viewModel.passengers);
        editor.apply();
    }

    /**
     * Fallback route for open jaw, built from the simple keys. The second segment gets only an
     * origin, the simple destination (defaulting to an empty string), and its type; its
     * destination and date stay unset for the user to fill.
     */
    public List<Segment> getDefaultSegmentFromSimpleSearch() {
        List<Segment> segments = new ArrayList<>();
        Segment departureSegment = new Segment();
        departureSegment.setOrigin(sharedPreferences.getString(ORIGIN_IATA_PARAM, null));
        departureSegment.setDestination(sharedPreferences.getString(DEST_IATA_PARAM, null));
        departureSegment.setDate(sharedPreferences.getString(DATE_FROM_PARAM, null));
        departureSegment.setOriginType(sharedPreferences.getInt(ORIGIN_IATA_TYPE_PARAM, 0));
        departureSegment.setDestinationType(sharedPreferences.getInt(DESTINATION_IATA_TYPE_PARAM, 0));

        Segment returnSegment = new Segment();
        returnSegment.setOrigin(sharedPreferences.getString(DEST_IATA_PARAM, ""));
        returnSegment.setOriginType(sharedPreferences.getInt(DESTINATION_IATA_TYPE_PARAM, 0));

        segments.add(departureSegment);
        segments.add(returnSegment);
        return segments;
    }

    /**
     * Returns 2 when no open-jaw count has been saved.
     */
    public int getOpenJawSegmentsCount() {
        return sharedPreferences.getInt(OPEN_JAW_SEGMENTS_COUNT_PARAM, 2);
    }
}
