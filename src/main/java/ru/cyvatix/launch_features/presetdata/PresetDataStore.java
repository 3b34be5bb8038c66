/*
 * Picks the preset data for a launch. It builds a Facebook preset from the intent's deep link and
 * an Appsflyer preset from the loaded conversion map, then keeps the first that passes
 * hasValidData, or null if neither passes. Validity requires only a language of th, ignoring case,
 * and a non-null currency; origin and destination are not checked.
 */
package ru.cyvatix.launch_features.presetdata;

import android.content.Intent;
import android.net.Uri;

import java.util.Map;

import ru.cyvatix.dependencies.CyvatixDependencies;

public class PresetDataStore {

    public PresetDataInterface presetData;

    public PresetDataStore(Intent newIntent) {

        FacebookPresetData facebookPresetData = new FacebookPresetData(getFacebookDeeplink(newIntent));
        AppsflyerPresetData appsflyerPresetData = new AppsflyerPresetData(getConversationData());

        // Facebook is checked first, so it wins when both presets are valid.
        if (hasValidData(facebookPresetData)) {
            presetData = facebookPresetData;
        } else if (hasValidData(appsflyerPresetData)) {
            presetData = appsflyerPresetData;
        } else {
            presetData = null;
        }
    }

    public final Map<String, String> getConversationData() {
        return CyvatixDependencies.Companion.get().appsflyerRepository().getLoadedConversionMap();
    }

    public final Uri getFacebookDeeplink(Intent intent) {
        Uri uri = null;
        // Only a ixdelia scheme with host facebook, both compared ignoring case, counts.
        // Otherwise the Facebook preset gets a null URI and is invalid.
        if (intent != null && intent.getData() != null && intent.getScheme().equalsIgnoreCase("ixdelia") && intent.getData().getHost() != null && intent.getData().getHost().equalsIgnoreCase("facebook")) {
            uri = intent.getData();
        }
        return uri;
    }

    public boolean hasValidPresetData() {
        return hasValidData(presetData);
    }

    public PresetDataInterface getPresetData() {
        return presetData;
    }

    public final boolean hasValidData(PresetDataInterface preset) {
        // E.g. language TH with currency THB passes, while language en fails whatever the
        // currency.
        return preset != null && preset.getLanguage() != null && preset.getLanguage().equalsIgnoreCase("th") && preset.getCurrency() != null;
    }

}
