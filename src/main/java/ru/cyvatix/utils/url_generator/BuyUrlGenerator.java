/*
 * Chooses between two purchase-link builders: the signed link from SecureUrlGenerator, which also
 * encodes the search completion time, and the template link from UrlGenerator. Each call builds a
 * fresh generator and returns its URL string, so no state is kept between calls.
 */
package ru.cyvatix.utils.url_generator;

import ru.cyvatix.BuildManager;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.params.SearchParams;

public class BuyUrlGenerator {

    public static String generateSecureSearchUrl(SearchParams searchParams, Proposal proposal, long searchCompletionTimestamp) {
        return SecureUrlGenerator.from(searchParams, proposal, searchCompletionTimestamp).url();
    }

    public static String generateSearchUrl(SearchParams searchParams, Proposal proposal) {
        // jrMailUrl fills a template held by Templates rather than a fixed address.
        return UrlGenerator.from(searchParams, proposal).jrMailUrl();
    }

    /**
     * IxdeLia builds use the template link, which ignores searchCompletionTimestamp; all other
     * builds use the signed link.
     */
    public static String getBuyUrl(SearchParams searchParams, Proposal proposal, long searchCompletionTimestamp) {
        if (BuildManager.isIxdeLiaApp()) {
            return generateSearchUrl(searchParams, proposal);
        } else {
            return generateSecureSearchUrl(searchParams, proposal, searchCompletionTimestamp);
        }
    }
}
