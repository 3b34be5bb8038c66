/*
 * Same setup as the plain search-URL profile: SearchUrlParser, the URL search source, and true
 * from needStartSearch for any intent.
 */
package ru.cyvatix.launch_features.launch_profiles;

import android.content.Intent;

import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.launch_features.intent_parser.SearchUrlParser;

public class SecureSearchUrlLaunchProfile extends BaseLaunchProfile {

    public SecureSearchUrlLaunchProfile() {
        super(new SearchUrlParser(), SearchSource.URL.getSearchParamsSource());
    }

    @Override
    public boolean needStartSearch(Intent intent) {
        return true;
    }
}
