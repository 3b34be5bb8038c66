/*
 * Makes the best-prices Retrofit service on a client the caller supplies. Only the base URL is set
 * here.
 */
package ru.cyvatix.api.bestprices;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.cyvatix.api.BaseRetrofitBuilder;

public class BestPricesApi {

    public static final String BEST_PRICES_BASE_URL = "https://best-prices.example/";

    /**
     * The caller owns the OkHttpClient, so the same one can be shared with other services.
     */
    public static BestPricesService getService(OkHttpClient okHttpClient) {
        Retrofit.Builder builder = BaseRetrofitBuilder.create(okHttpClient).baseUrl(BEST_PRICES_BASE_URL);
        return builder.build().create(BestPricesService.class);
    }
}
