/*
 * Builds the ShortUrlService client from the shared base Retrofit builder, with 15-second read and
 * connect timeouts.
 */
package ru.cyvatix.api.short_url;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.cyvatix.api.BaseRetrofitBuilder;

public class ShortUrlApi {

	public static final int TIMEOUT = 15; // Seconds
	public static final String SHORT_URL_BASE_URL = "https://short-url.example/";

	public static ShortUrlService getService(OkHttpClient.Builder builder) {
		Retrofit.Builder retrofitBuilder = BaseRetrofitBuilder.create(createOkHttpClient(builder));
		retrofitBuilder.baseUrl(SHORT_URL_BASE_URL);
		return retrofitBuilder.build().create(ShortUrlService.class);
	}

	/**
	 * Mutates the caller's builder, so those timeouts stay on it after this returns; the write
	 * timeout is left as it was.
	 */
	public static OkHttpClient createOkHttpClient(OkHttpClient.Builder builder) {
		builder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
		builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
		return builder.build();
	}
}
