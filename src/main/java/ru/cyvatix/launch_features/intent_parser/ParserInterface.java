/*
 * Contract for turning a launch Intent into a SearchParams.Builder, signalling unusable input with
 * BadLaunchException.
 */
package ru.cyvatix.launch_features.intent_parser;

import android.content.Intent;

import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.launch_features.BadLaunchException;

public interface ParserInterface {
    SearchParams.Builder parseParams(Intent intent) throws BadLaunchException;
}
