/*
 * Adapts ShortUrlService to the UrlShortener interface by sending the URL as request params and
 * returning the response's shorturl field.
 */
package ru.cyvatix.repositories.ticket

import com.calbelor.api.UrlShortener

import io.reactivex.Single

import ru.cyvatix.api.short_url.ShortUrlService
import ru.cyvatix.api.short_url.params.ShortUrlParams

class AsUrlShortener(private val shortUrlService: ShortUrlService) : UrlShortener {

    override fun shorten(url: String): Single<String> = shortUrlService.getShortUrl(ShortUrlParams(url).urlParams).map { it.shorturl }
}
