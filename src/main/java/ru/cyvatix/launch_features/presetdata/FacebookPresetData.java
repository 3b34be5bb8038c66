/*
 * Preset data read from a deep-link URI. Each getter reads the query parameter of the same name,
 * and getData returns null when the URI is null or the parameter is absent or empty.
 */
package ru.cyvatix.launch_features.presetdata;

import android.net.Uri;

public class FacebookPresetData implements PresetDataInterface {
    public Uri uri;

    public FacebookPresetData(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String getOrigin() {
        return getData("origin");
    }

    @Override
    public String getDestination() {
        return getData("destination");
    }

    @Override
    public String getCurrency() {
        return getData("currency");
    }

    @Override
    public String getLanguage() {
        return getData("language");
    }

    public final String getData(String key) {
        if (uri == null) {
            return null;
        }
        String data = uri.getQueryParameter(key);
        // Empty strings are folded into null, so callers need to test only for null.
        if (data != null && !data.isEmpty()) {
            return data;
        }
        return null;
    }
}
