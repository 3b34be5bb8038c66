package ru.cyvatix.analytics.flurry;

import java.util.HashMap;
import java.util.Map;

/**
 * A Flurry event: its name and its text parameters.
 */
public abstract class BaseFlurryEvent {

    public final Map<String, String> params = new HashMap<>();

    public abstract String getId();

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
