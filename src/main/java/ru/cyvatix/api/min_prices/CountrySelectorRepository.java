/*
 * Loads country price data for a search and keeps the first successful result in memory.
 * getCountryLatestPricesResponse serves the cache or calls loadCountryLatestPrices. That method
 * builds the request from the first search segment plus a trip length from getTripDuration, which
 * depends on isOneWayTrip.
 */
package ru.cyvatix.api.min_prices;

import io.reactivex.Single;

import java.util.List;

import ru.cyvatix.api.min_prices.object.CountryLatestPricesResponse;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.utils.DateUtils;

public class CountrySelectorRepository {

    public static final String PERIOD_TYPE_MONTH = "month";
    public static final String PERIOD_TYPE_DAY = "day";

    public final MinPricesService minPricesService;

    /**
     * Set only by a successful load. While it stays null, every call goes to the network.
     */
    public CountryLatestPricesResponse countryLatestPricesResponse;

    public CountrySelectorRepository(MinPricesService minPricesService) {
        this.minPricesService = minPricesService;
    }

    /**
     * Once filled, the cache is returned for any destination and search params, so a new
     * destination gets the old result. A failed load stores nothing, so the next call retries.
     */
    public Single<CountryLatestPricesResponse> getCountryLatestPricesResponse(String destination, SearchParams searchParams) {
        if (countryLatestPricesResponse != null) {
            return Single.just(countryLatestPricesResponse);
        } else {
            return loadCountryLatestPrices(destination, searchParams)
                    .doOnSuccess(countryLatestPricesResponse -> this.countryLatestPricesResponse = countryLatestPricesResponse);
        }
    }

    /**
     * The segments must not be empty: with no segments, getTripDuration returns 0 and then get(0)
     * throws. Origin and date always come from the first segment, and the period type is always
     * day.
     */
    private Single<CountryLatestPricesResponse> loadCountryLatestPrices(String destination, SearchParams searchParams) {
        List<Segment> segments = searchParams.getSegments();
        int duration = getTripDuration(segments);
        Segment firstSegment = segments.get(0);
        return minPricesService.getCountryPrices(firstSegment.getOrigin(),
                destination,
                firstSegment.getDate(),
                PERIOD_TYPE_DAY,
                duration,
                false,
                isOneWayTrip(segments),
                true);
    }

    /**
     * With two or more segments, the length is the days between the first two segment dates. For
     * example, segment dates 7 days apart give 7, and any later segments are ignored.
     */
    private int getTripDuration(List<Segment> segments) {
        if (isOneWayTrip(segments)) {
            return 0;
        } else {
            return DateUtils.getDaysBetween(segments.get(0).getDate(), segments.get(1).getDate());
        }
    }

    /**
     * A list of zero or one segments counts as one-way.
     */
    private boolean isOneWayTrip(List<Segment> segments) {
        return segments.size() <= 1;
    }
}
