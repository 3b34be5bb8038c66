/*
 * Search-URL launch profile: parses with SearchUrlParser, tags searches with the URL source, and
 * returns true from needStartSearch for every intent.
 */
package ru.cyvatix.launch_features.launch_profiles;

import android.content.Intent;

import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.launch_features.intent_parser.SearchUrlParser;

public class SearchUrlLaunchProfile extends BaseLaunchProfile {

    public SearchUrlLaunchProfile() {
        super(new SearchUrlParser(), SearchSource.URL.getSearchParamsSource());
    }

    @Override
    public boolean needStartSearch(final Intent intent) {
        return true;
    }
}
