/*
 * Turns a proposal into a short buy link: it builds the full buy URL with BuyUrlGenerator and
 * hands it to the injected shortener.
 */
package ru.cyvatix.repositories.ticket;

import com.calbelor.api.UrlShortener;

import io.reactivex.Single;

import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.utils.url_generator.BuyUrlGenerator;

public class ShortUrlRepository {
    public UrlShortener urlShortener;

    public ShortUrlRepository(UrlShortener urlShortener) {
        this.urlShortener = urlShortener;
    }

    public Single<String> getShortUrlData(SearchParams searchParams, Proposal proposal, long buyParamsId) {
        // The buy URL is built as soon as this method is called, and the returned Single comes
        // straight from the shortener.
        return this.urlShortener.shorten(BuyUrlGenerator.getBuyUrl(searchParams, proposal, buyParamsId));
    }
}
