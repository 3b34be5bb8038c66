/*
 * Deep-link launch profile that parses with DeepLinkParser, uses the URL search source, and starts
 * a search only when the link asks.
 */
package ru.cyvatix.launch_features.launch_profiles;

import android.content.Intent;

import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.launch_features.intent_parser.DeepLinkParser;

public class DeepLinkLaunchProfile extends BaseLaunchProfile {

    public DeepLinkLaunchProfile() {
        super(new DeepLinkParser(), SearchSource.URL.getSearchParamsSource());
    }

    @Override
    public boolean needStartSearch(Intent intent) {
        // True only for a hierarchical URI whose start_search value is "true" ignoring case, e.g.
        // start_search=TRUE; a missing or other value gives false.
        return (intent.getData() != null && intent.getData().isHierarchical())
                && intent.getData().getQueryParameter("start_search") != null
                && Boolean.valueOf(intent.getData().getQueryParameter("start_search"));
    }
}
