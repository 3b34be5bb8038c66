/*
 * Makes the flight-stats Retrofit service on a caller-supplied client, with only the base URL set
 * here.
 */
package ru.cyvatix.api.flight_stats;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.cyvatix.api.BaseRetrofitBuilder;

public class FlightStatsApi {

    public static final String FLIGHT_STATS_BASE_URL = "https://flight-stats.example/";

    /**
     * The base URL is fixed, so every request of the service resolves against it.
     */
    public static FlightStatsService getFlightStatsService(OkHttpClient okHttpClient) {
        Retrofit.Builder builder = BaseRetrofitBuilder.create(okHttpClient).baseUrl(FLIGHT_STATS_BASE_URL);
        return builder.build().create(FlightStatsService.class);
    }
}
