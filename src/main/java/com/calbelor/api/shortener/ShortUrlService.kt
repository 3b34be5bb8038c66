/*
 * Declares a Retrofit GET to /yourls-api.php that sends each argument as a named query parameter
 * and emits the decoded response once.
 */
package com.calbelor.api.shortener

import com.calbelor.api.model.ShortUrlResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface ShortUrlService {

    /**
     * Because of the leading slash, the path resolves from the base URL's host root.
     */
    @GET("/yourls-api.php")
    fun shortUrl(@Query("username") username: String,
                 @Query("password") password: String,
                 @Query("action") action: String,
                 @Query("format") format: String,
                 @Query("title") title: String,
                 @Query("url") url: String): Single<ShortUrlResponse>

    companion object
}
