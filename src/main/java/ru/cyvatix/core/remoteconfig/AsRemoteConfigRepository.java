/*
 * Wraps RemoteConfig with typed getters. Booleans and numbers pass straight through, while strings
 * are turned into lists or maps. getString maps a null value to an empty string, and getList
 * splits that string on commas, trims each part and drops blanks; the list and map getters build
 * on these two. observeInitialized passes on the config's own initialisation signal.
 */
package ru.cyvatix.core.remoteconfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdelia.core.remoteconfig.RemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;

/**
 * The flight side's remote settings, read by the keys of AS_REMOTE_CONFIG_DEFAULTS. Lists are
 * comma-separated strings.
 */
public class AsRemoteConfigRepository {

    public final RemoteConfig remoteConfig;

    public AsRemoteConfigRepository(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public Completable observeInitialized() {
        return remoteConfig.observeInitialized();
    }

    public List<String> priorityRegions() {
        return getList("priority_regions");
    }

    /**
     * Gate assisted strings for which native assisted booking is on.
     */
    public Map<String, Boolean> assistedEnabilityMap() {
        Map<String, Boolean> map = new HashMap<>();
        // Each listed gate maps to true. Gates that are not listed are absent rather than false,
        // so a lookup returns null for them.
        for (String gate : getList("enabled_native_assisted_gates")) {
            map.put(gate, true);
        }
        return map;
    }

    /**
     * Explore tab names, in the order to show them.
     */
    public List<String> discoveryTabs() {
        return getList("discovery_first_journeys");
    }

    public boolean isGoogleReviewBehavior() {
        return remoteConfig.getBoolean("google_review_behavior");
    }

    public double getOverdayBadgePriceDiffPercent() {
        return remoteConfig.getDouble("best_stop_price_diff");
    }

    public int getOverdayBadgeMinTicketDurationHours() {
        // The long is narrowed with a plain cast, so a value above Integer.MAX_VALUE would wrap
        // around.
        return (int) remoteConfig.getLong("best_stop_min_duration");
    }

    public String sapsanCarrierIata() {
        return getString("sapsan_carrier_iata");
    }

    public boolean isShouldShowBadges() {
        return remoteConfig.getBoolean("should_show_badges");
    }

    /**
     * Host to IPv4 address, used when the system DNS fails; an unreadable value gives none.
     */
    public Map<String, String> staticIpsMap() {
        Map<String, String> map = null;
        try {
            // Malformed JSON throws a RuntimeException subclass, which is caught below, and a null
            // result also ends as an empty map.
            map = new Gson().fromJson(getString("ios_static_ips_on_dns_failure"), new TypeToken<HashMap<String, String>>() {}.getType());
        } catch (RuntimeException ignored) {
        }
        return map != null ? map : new HashMap<>();
    }

    public String waitingHints() {
        return getString("waiting_screen_hints");
    }

    public boolean isWaitingHintsEnabled() {
        return remoteConfig.getBoolean("waiting_screen_hints_enabled");
    }

    public boolean isAircraftFilterEnabled() {
        return remoteConfig.getBoolean("aircraft_models");
    }

    public boolean isBoomerangPromoEnabled() {
        return remoteConfig.getBoolean("marketing_boomerang_dobra");
    }

    public boolean isAnywhereQuickFiltersEnabled() {
        return remoteConfig.getBoolean("anywhere_quick_filters_enabled");
    }

    public String getString(String key) {
        String value = remoteConfig.getString(key);
        // A null value becomes an empty string, so the list and map readers never split or parse
        // null.
        return value != null ? value : "";
    }

    /**
     * "a, b,,c" gives [a, b, c].
     */
    public List<String> getList(String key) {
        List<String> list = new ArrayList<>();
        // An unset key gives an empty string, whose split yields one blank part that is skipped,
        // so the list comes out empty.
        for (String item : getString(key).split(",")) {
            if (!item.trim().isEmpty()) {
                list.add(item.trim());
            }
        }
        return list;
    }
}
