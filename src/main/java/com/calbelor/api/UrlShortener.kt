/*
 * Contract for turning a long URL into a shorter one, emitted asynchronously as a Single.
 */
package com.calbelor.api

import io.reactivex.Single

interface UrlShortener {

    fun shorten(longUrl: String): Single<String>
}
