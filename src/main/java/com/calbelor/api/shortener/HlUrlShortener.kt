/*
 * Shortens a URL through ShortUrlService and emits only the response's shortUrl field.
 */
package com.calbelor.api.shortener

import com.calbelor.api.UrlShortener

import io.reactivex.Single

class HlUrlShortener(val shortUrlService: ShortUrlService) : UrlShortener {

    override fun shorten(url: String): Single<String> {
        // The same url is sent as both title and url.
        return shortUrlService.shortUrl("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER", "shorturl", "json", url, url)
                .map { it.shortUrl }
    }
}
