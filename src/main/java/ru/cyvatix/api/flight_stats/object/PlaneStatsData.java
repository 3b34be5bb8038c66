/*
 * Holds aircraft statistics from a response as two maps. The getters swap a missing map for an
 * empty one.
 */
package ru.cyvatix.api.flight_stats.object;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Map;

public class PlaneStatsData {

    @SerializedName("aircrafts_frequencies")
    public Map<String, Float> aircraftsFrequencies;

    @SerializedName("aircrafts_age_summaries")
    public Map<String, Integer> aircraftsAge;

    /**
     * Returns Collections.emptyMap() when the field is null, so callers can iterate without a null
     * check but cannot add to the result.
     */
    public Map<String, Float> getAircraftsFrequencies() {
        if (aircraftsFrequencies == null) {
            return Collections.emptyMap();
        } else {
            return aircraftsFrequencies;
        }
    }

    /**
     * Follows the same null-to-empty rule as getAircraftsFrequencies.
     */
    public Map<String, Integer> getAircraftsAge() {
        if (aircraftsAge == null) {
            return Collections.emptyMap();
        } else {
            return aircraftsAge;
        }
    }
}
