package ru.cyvatix.launch_features.presetdata;

import java.util.Map;

/**
 * Reads presets from the AppsFlyer conversion map. af_sub3 is the language, af_sub4 the currency
 * and af_sub5 the route.
 */
public class AppsflyerPresetData implements PresetDataInterface {
    public Map<String, String> conversationData;

    public AppsflyerPresetData(Map<String, String> conversationData) {
        this.conversationData = conversationData;
    }


    @Override
    public String getOrigin() {
        /* The "af_sub5" value holds a route like MOW_BKK (FROM_TO);
           the first three letters are the origin.
        */
        String location = getData("af_sub5");
        // Only a 7-character route is used. The literal value "xxx_xxx", in any case, counts as
        // absent.
        if (location != null && location.length() == 7 && !location.equalsIgnoreCase("xxx_xxx")) {
            return location.substring(0, 3);
        }
        return null;
    }

    @Override
    public String getDestination() {
        /* The "af_sub5" value holds a route like MOW_BKK (FROM_TO);
           the part after the separator is the destination.
        */
        String location = getData("af_sub5");
        if (location != null && location.length() == 7 && !location.equalsIgnoreCase("xxx_xxx")) {
            // With the length fixed at 7, this is always 3 characters, e.g. "MOW_BKK" gives "BKK".
            // The character at index 3 is never checked.
            String iata = location.substring(4, location.length());
            if (iata.length() != 3) {
                iata = null;
            }
            return iata;
        }
        return null;
    }


    @Override
    public String getCurrency() {
        return getData("af_sub4");
    }

    @Override
    public String getLanguage() {
        return getData("af_sub3");
    }

    /**
     * A null map, a missing key and an empty value all give null.
     */
    public final String getData(String key) {
        if (conversationData == null) {
            return null;
        }
        String data = conversationData.get(key);
        if (data != null && !data.isEmpty()) {
            return data;
        }
        return null;
    }
}
