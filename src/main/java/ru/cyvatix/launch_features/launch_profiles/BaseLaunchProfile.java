/*
 * Common base for launch profiles. It pairs a URL parser with a search-source label, and
 * getSearchParams runs the parser on the intent, then applies the stored currency preference and
 * this profile's source before building. Subclasses decide only whether the search starts.
 */
package ru.cyvatix.launch_features.launch_profiles;

import android.content.Context;
import android.content.Intent;

import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.launch_features.BadLaunchException;
import ru.cyvatix.launch_features.intent_parser.BaseUrlParser;

public abstract class BaseLaunchProfile implements LaunchProfileInterface {

    public final BaseUrlParser baseUrlParser;
    public final String searchSource;

    public BaseLaunchProfile(final BaseUrlParser baseUrlParser, final String searchSource) {
        this.baseUrlParser = baseUrlParser;
        this.searchSource = searchSource;
    }

    public SearchParams getSearchParams(final Context context, Intent intent) throws BadLaunchException {
        // Parser errors propagate as BadLaunchException; currency and source are applied after
        // parsing, over what the parser supplied.
        SearchParams.Builder paramsBuilder = baseUrlParser.parseParams(intent);
        paramsBuilder.currency(CyvatixDependencies.Companion.get().appPreferences().getCurrency().get());
        paramsBuilder.source(searchSource);
        return paramsBuilder.build();
    }

    public abstract boolean needStartSearch(final Intent intent);

}
