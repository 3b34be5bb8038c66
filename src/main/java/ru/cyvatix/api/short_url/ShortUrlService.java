/*
 * One Retrofit call to yourls-api.php that sends every map entry as a query parameter and emits a
 * single ShortUrlData.
 */
package ru.cyvatix.api.short_url;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import ru.cyvatix.api.short_url.objects.ShortUrlData;

public interface ShortUrlService {

	@GET("yourls-api.php")
	Single<ShortUrlData> getShortUrl(@QueryMap Map<String, String> options);
}
