/*
 * Wraps a launch Intent and classifies it once, at construction, into an integer launch type by
 * testing action, extras and URI in a fixed priority order. For any type other than 0 it then
 * picks a launch profile. getLaunchSearchParams and isNeedStartSearch delegate to that profile;
 * with no profile the first throws BadLaunchException and the second returns false. The other
 * predicates read the same Intent directly.
 */
package ru.cyvatix.launch_features;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import ru.cyvatix.BuildManager;
import ru.cyvatix.core.R;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.launch_features.launch_profiles.BaseLaunchProfile;
import ru.cyvatix.launch_features.launch_profiles.DeepLinkLaunchProfile;
import ru.cyvatix.launch_features.launch_profiles.SearchUrlLaunchProfile;
import ru.cyvatix.launch_features.launch_profiles.SecureSearchUrlLaunchProfile;
import ru.cyvatix.launch_features.launch_profiles.WidgetLaunchProfile;

public class LaunchIntentHolder {

    public final Intent intent;
    public int launchType;
    public BaseLaunchProfile launchProfile;

    public LaunchIntentHolder(Intent intent) {
        this.intent = intent;
        setUpLaunchType();
        // Type 0 covers both the empty-host cyvatix link and an intent that matched no check, and
        // neither gets a profile.
        if (launchType != 0) {
            setUpLaunchProfile();
        }
    }

    public final void setUpLaunchProfile() {
        // The first match wins. Deep links need the cyvatix scheme and the host "search". An https
        // intent that also carries the widget extra gets the widget profile, because that check
        // comes first.
        if (isLaunchFromDeepLink()) {
            launchProfile = new DeepLinkLaunchProfile();
        } else if (isLaunchFromSearchUrl()) {
            launchProfile = new SearchUrlLaunchProfile();
        } else if (isLaunchFromWidget()) {
            launchProfile = new WidgetLaunchProfile();
        } else if (isLaunchFromSecureSearchUrl()) {
            launchProfile = new SecureSearchUrlLaunchProfile();
        }
    }

    public final boolean isLaunchFromSecureSearchUrl() {
        return intent.getData() != null && intent.getData().getHost() != null && intent.getData().getScheme() != null
                && intent.getData().getScheme().equals("https");
    }

    public int getLaunchType() {
        return launchType;
    }

    public boolean isMainScheme() {
        // Intent.getScheme comes from the data URI, so a non-null scheme here also means getData()
        // is non-null, which isMainSchemeWithHost relies on.
        return intent.getScheme() != null &&
                intent.getScheme().equalsIgnoreCase("cyvatix");
    }

    /**
     * Matches the cyvatix scheme only when the host is present but empty.
     */
    public final boolean isDefaultScheme() {
        String scheme = intent.getScheme();
        Uri data = intent.getData();
        return scheme != null && scheme.equalsIgnoreCase("cyvatix")
                && data != null && data.getHost() != null
                && data.getHost().isEmpty();
    }

    public boolean isMainSchemeWithHost(String intentHost) {
        return isMainScheme() && intent.getData().getHost() != null
                && intent.getData().getHost().equalsIgnoreCase(intentHost);
    }

    public boolean isLaunchFromSearchUrl() {
        // The scheme comparison is case-sensitive, unlike the cyvatix scheme check.
        return intent.getData() != null && intent.getData().getHost() != null
                && intent.getData().getScheme() != null
                && intent.getData().getScheme().equals("http");
    }

    public boolean isLaunchFromDeepLink() {
        return intent.getData() != null && intent.getData().getHost() != null
                && intent.getData().getHost().equals("search") && isMainScheme();
    }

    public Bundle getIntentExtras() {
        return intent.getExtras();
    }

    public boolean isSomeUrlScheme() {
        return intent.getData() != null && (isLaunchFromSearchUrl() || isLaunchFromDeepLink() || isLaunchFromSecureSearchUrl());
    }

    public boolean isLaunchFromWidget() {
        // Widget launches are recognised by the extra alone, whatever the URI.
        return getIntentExtras() != null && getIntentExtras().containsKey("KEY_BEST_PRICE_ITEM_JSON");
    }

    public SearchParams getLaunchSearchParams(Context context) throws BadLaunchException {
        if (launchProfile != null) {
            return launchProfile.getSearchParams(context, intent);
        } else {
            throw new BadLaunchException("launch profile not found", R.string.bad_launch_error);
        }
    }

    public void setUpLaunchType() {
        // Checks run in priority order and the first match sets the type. Shortcut actions beat an
        // explicit KEY_LAUNCH_TYPE extra, which beats all URI checks. The hotels and short hosts
        // come before generic http(s) links, and widget city settings come before plain settings.
        // If nothing matches, launchType keeps its value, which is 0 right after construction.
        Bundle bundle = intent.getExtras();
        if (isShortcutLaunch()) {
            launchType = 11;
        } else if (bundle != null && bundle.containsKey("KEY_LAUNCH_TYPE")) {
            launchType = bundle.getInt("KEY_LAUNCH_TYPE");
        } else if (isHotelsUrlScheme()) {
            launchType = 18;
        } else if (isShortUrlScheme()) {
            launchType = 13;
        } else if (isSomeUrlScheme()) {
            launchType = 6;
        } else if (isSubscriptionsLaunch()) {
            launchType = 8;
        } else if (isDiscoveryLaunch()) {
            launchType = 17;
        } else if (isFaqLaunch()) {
            launchType = 19;
        } else if (isWidgetCitySettings()) {
            launchType = 4;
        } else if (isSettingsLaunch()) {
            launchType = 1;
        } else if (isDefaultScheme()) {
            launchType = 0;
        } else if (isMainScheme()) {
            launchType = 5;
        }
    }

    public final boolean isWidgetCitySettings() {
        if (!isMainSchemeWithHost("settings")) {
            return false;
        }
        String widgetOrigin = intent.getData().getQueryParameter("widget_origin");
        // Boolean.valueOf accepts only "true" in any case; any other value, or a IxdeLia build,
        // gives false.
        return !BuildManager.isIxdeLiaApp()
                && widgetOrigin != null
                && Boolean.valueOf(widgetOrigin);
    }

    public final boolean isSettingsLaunch() {
        return isMainSchemeWithHost("settings");
    }

    public final boolean isDiscoveryLaunch() {
        return isMainSchemeWithHost("discover");
    }

    public final boolean isFaqLaunch() {
        return isMainSchemeWithHost("faq");
    }


    public void resetLaunchType() {
        // Clears only the type; launchProfile keeps whatever was chosen at construction.
        launchType = 0;
    }

    public String getTicketHashIfAvailable() {
        String ticketHash = null;
        Uri intentData = intent.getData();
        // getQueryParameter throws on opaque URIs, so only hierarchical data is read. The signed
        // parameter t wins, and the plain ticket parameter is used when t is absent or malformed.
        if (intentData != null && intent.getData().isHierarchical()) {
            try {
                ticketHash = getTicketHashFromTicketSignature(intent.getData().getQueryParameter("t"));
            } catch (Exception e) {
                // The query has no valid ticket signature; fall back to the plain ticket hash
            }
            if (ticketHash == null) {
                ticketHash = intent.getData().getQueryParameter("ticket");
            }
        }
        return ticketHash;
    }

    public final String getTicketHashFromTicketSignature(String ticketSignature) {
        // Returns the text between the first and last underscore, e.g. "a_hash_b" gives "hash".
        // With fewer than two underscores the indexes cross and substring throws, and a null input
        // throws too; getTicketHashIfAvailable catches both.
        return ticketSignature.substring(ticketSignature.indexOf("_") + 1, ticketSignature.lastIndexOf("_"));
    }

    public boolean isNeedStartSearch() {
        return launchProfile != null && launchProfile.needStartSearch(intent);
    }

    public boolean isSubscriptionsLaunch() {
        return isMainSchemeWithHost("subscriptions");
    }

    public final boolean isShortUrlScheme() {
        // Calling equals on the constant lets a null host simply not match.
        return intent.getData() != null && "short.travel.example".equals(intent.getData().getHost());
    }

    public final boolean isHotelsUrlScheme() {
        Uri data = intent.getData();
        // For http(s) links the host must be the hotels host. For the cyvatix scheme the string
        // prefix is case-sensitive, even though the scheme check is not.
        return data != null &&
                ((isSomeUrlScheme() && data.getHost().equals("hotels.travel.example")) ||
                        (isMainScheme() && data.toString().startsWith("cyvatix://hotels")));
    }

    public boolean isShortcutLaunch() {
        String action = intent.getAction();
        // Only these three exact action strings count; any other action, or none, falls through to
        // the extras and URI checks.
        return action != null && (action.equals("ru.cyvatix.action.LAST_SEARCH") ||
                action.equals("ru.cyvatix.action.LAUNCH_FAVORITES") || action.equals("ru.cyvatix.action.LAUNCH_PRICE_MAP"));
    }

    public String getAction() {
        return intent.getAction();
    }

    public Uri getData() {
        return intent.getData();
    }
}
