/*
 * Declares the main search, hotel, location, currency and review endpoints as a Retrofit
 * interface; each method returns a Single that emits one decoded response or an error. Most calls
 * take a locale and a fields string as query parameters, and several also take an engine string.
 * createSearch and searchlessDisplayData post the same SearchCreateRequest body and reply with the
 * same type, while searchDisplayData, searchResult, searchClick and hotelReviews are keyed by a
 * search_id string. Retrofit leaves a query parameter out when its boxed or String argument is
 * null, but primitive arguments are always sent.
 */
package com.calbelor.api;

import com.calbelor.api.proto.ClickResponse;
import com.calbelor.api.proto.CompleteResponse;
import com.calbelor.api.proto.CurrencyInfoResponse;
import com.calbelor.api.proto.CurrencyRatesResponse;
import com.calbelor.api.proto.GatesAdsFiltrationDependenciesResponse;
import com.calbelor.api.proto.HotelInfoResponse;
import com.calbelor.api.proto.HotelSuggestResponse;
import com.calbelor.api.proto.HotelsBestResponse;
import com.calbelor.api.proto.LocationInfoResponse;
import com.calbelor.api.proto.LocationTopResponse;
import com.calbelor.api.proto.MinpriceCalendarResponse;
import com.calbelor.api.proto.NearestLocationsResponse;
import com.calbelor.api.proto.PoiZoneResponse;
import com.calbelor.api.proto.ReviewHotelResponse;
import com.calbelor.api.proto.SearchCreateRequest;
import com.calbelor.api.proto.SearchCreateResponse;
import com.calbelor.api.proto.SearchDisplayDataResponse;
import com.calbelor.api.proto.SearchResultResponse;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CalbelorService {

    @GET("/complete/search")
    Single<CompleteResponse> autocomplete(
            @Query("term") String term,
            @Query("limit") int limit,
            @Query("locale") String locale,
            @Query("fields") String fields,
            @Query("engine") String engine
    );

    /**
     * locationId can be null and then drops out, yet latitude and longitude are primitive floats
     * and are always sent, as 0.0 when the caller has none. Dotted names such as coords.lat are
     * sent exactly as written.
     */
    @GET("/location/nearest")
    Single<NearestLocationsResponse> locationNearest(
            @Query("locale") String locale,
            @Query("location_object.id") Integer locationId,
            @Query("location_object.type") String locationType,
            @Query("coords.lat") float latitude,
            @Query("coords.lon") float longitude,
            @Query("engine") String engine
    );

    @GET("/location/top")
    Single<LocationTopResponse> locationTop(
            @Query("locale") String locale,
            @Query("limit") int limit,
            @Query("fields") String fields
    );

    /**
     * Retrofit repeats hotels_ids once per element, so [12, 34] becomes
     * hotels_ids=12&hotels_ids=34, and an empty list adds no hotels_ids at all. The three booleans
     * are always sent as true or false.
     */
    @GET("/hotel/info")
    Single<HotelInfoResponse> hotelInfo(
            @Query("hotels_ids") List<Integer> hotelIds,
            @Query("use_trustyou_rating") boolean useTrustyouRating,
            @Query("hide_pois_without_name") boolean hidePoisWithoutName,
            @Query("user_knows_english") boolean userKnowsEnglish,
            @Query("locale") String locale,
            @Query("fields") String fields
    );

    /**
     * The caller builds the entire query; Retrofit adds each map entry as a parameter and throws
     * on a null key or value instead of skipping it.
     */
    @GET("/hotels/best")
    Single<HotelsBestResponse> bestHotels(
            @QueryMap Map<String, String> parameters
    );

    @GET("/currency/rates")
    Single<CurrencyRatesResponse> currencyRates();

    @GET("/gates/ads_filtration_dependencies")
    Single<GatesAdsFiltrationDependenciesResponse> gatesAdsFiltrationDependencies();

    /**
     * Every argument is boxed, so any null one is omitted; the dates are plain strings and are
     * sent in whatever form the caller builds.
     */
    @GET("/hotel/suggests")
    Single<HotelSuggestResponse> hotelSuggests(
            @Query("hotel_id") Integer hotelId,
            @Query("check_in") String checkInDate,
            @Query("check_out") String checkOutDate,
            @Query("adults") Integer adults,
            @Query("currency") String currency
    );

    /**
     * All numeric arguments are primitive ints and are always present in the query.
     */
    @GET("/minprice/calendar")
    Single<MinpriceCalendarResponse> minPriceInfo(
            @Query("location_id") int locationId,
            @Query("currency") String currency,
            @Query("adults") int adultsCount,
            @Query("price_groups") int priceGroupsCount,
            @Query("fields") String fields
    );

    @GET("/search/click")
    Single<ClickResponse> searchClick(
            @Query("search_id") String searchId,
            @Query("hotel_id") int hotelId,
            @Query("room_id") int roomId,
            @Query("gate_id") int gateId,
            @Query("fields") String fields
    );

    /**
     * limit and offset are primitives and always sent; searchId, locale, fields and engine drop
     * out when null.
     */
    @GET("/review/hotel")
    Single<ReviewHotelResponse> hotelReviews(
            @Query("id") int hotelId,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("user_knows_english") boolean userKnowsEnglish,
            @Query("locale") String locale,
            @Query("search_id") String searchId,
            @Query("fields") String fields,
            @Query("engine") String engine
    );

    /**
     * lat, lon and both lists drop out when null, so a caller can pass only the identifiers it
     * holds; each list element becomes its own repeated parameter.
     */
    @GET("/location/info")
    Single<LocationInfoResponse> locationInfo(
            @Query("lat") Float lat,
            @Query("lon") Float lon,
            @Query("locations_ids") List<Integer> locationIds,
            @Query("locations_iatas") List<String> locationsIatas,
            @Query("hide_pois_without_name") boolean hidePoisWithoutName,
            @Query("user_knows_english") boolean userKnowsEnglish,
            @Query("locale") String locale,
            @Query("fields") String fields,
            @Query("engine") String engine
    );

    @GET("/currency/info")
    Single<CurrencyInfoResponse> currencyInfo(
            @Query("locale") String locale,
            @Query("fields") String fields
    );

    @POST("/search/searchless_display_data")
    Single<SearchCreateResponse> searchlessDisplayData(
            @Body SearchCreateRequest body
    );

    @POST("/search/create")
    Single<SearchCreateResponse> createSearch(
            @Body SearchCreateRequest body
    );

    @GET("/search/display_data")
    Single<SearchDisplayDataResponse> searchDisplayData(
            @Query("search_id") String searchId,
            @Query("force_ab_mobile") boolean forceABMobile,
            @Query("fields") String fields
    );

    /**
     * received_gates_ids is repeated once per element, and an empty list sends no such parameter.
     */
    @GET("/search/result")
    Single<SearchResultResponse> searchResult(
            @Query("search_id") String searchId,
            @Query("received_gates_ids") List<Integer> receivedGatesIds,
            @Query("fields") String fields
    );

    /**
     * Null coordinates leave lat and lon out of the query.
     */
    @GET("/poi_zone/list")
    Single<PoiZoneResponse> poiZones(
            @Query("lat") Float lat,
            @Query("lon") Float lon,
            @Query("locale") String locale
    );
}
