/*
 * Widget launch profile: parses the best-price item with WidgetParamsParser, applies the widget
 * search source after parsing, and always starts the search.
 */
package ru.cyvatix.launch_features.launch_profiles;

import android.content.Intent;

import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.launch_features.intent_parser.WidgetParamsParser;

public class WidgetLaunchProfile extends BaseLaunchProfile {

    public WidgetLaunchProfile() {
        super(new WidgetParamsParser(), SearchSource.WIDGET.getSearchParamsSource());
    }

    @Override
    public boolean needStartSearch(Intent intent) {
        return true;
    }
}
