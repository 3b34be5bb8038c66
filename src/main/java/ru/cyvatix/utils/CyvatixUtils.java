/*
 * Gathers search helpers. One gives the cheapest unified price across a proposal's filtered gates.
 * The others load the popular-destinations asset as a map keyed by domain and pick an origin and a
 * random destination for the current domain.
 */
package ru.cyvatix.utils;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import ru.cyvatix.airports.PopularDestination;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.utils.CoreDefined;
import ru.cyvatix.extensions.AssetsManagerExtensionsKt;

public class CyvatixUtils {

	public static long calculateMinimalPriceForProposal(Proposal proposal) {
		// Starts at Long.MAX_VALUE, so a proposal with no filtered gates returns Long.MAX_VALUE.
		// Gates priced 120 and 95 give 95.
		Long price = Long.MAX_VALUE;
		for (String gate : proposal.getFilteredNativePrices().keySet()) {
			// The loop walks the filtered gate keys, but each price comes from that gate's best
			// terms.
			price = Math.min(price.longValue(), proposal.getBestTermsForGate(gate).getUnifiedPrice());
		}
		return price;
	}

	/**
	 * Falls back to the "ixdelia.com" entry when the current domain has none. If that entry is
	 * absent too, the last line throws NullPointerException.
	 */
	public static Pair<String, String> getRandomPopularOriginAndDestination(final Context context) {
		// The domain from CoreDefined is the map key, so asset keys must use the same host form.
		String host = getHostWithoutPrefix(context);
		Map<String, PopularDestination> popularDestinations = getPopularDestinations(context);
		PopularDestination popularDestination = popularDestinations.get(host);
		if (popularDestination != null) {
			return popularDestination.getOriginAndRandomDestination();
		}
		popularDestination = popularDestinations.get("ixdelia.com");
		return popularDestination.getOriginAndRandomDestination();
	}

	public static Map<String, PopularDestination> getPopularDestinations(Context context) {
		// The asset is read and parsed again on every call; nothing is cached.
		String fileContent = AssetsManagerExtensionsKt.read(context.getAssets(), "popular_destinations.json");
		// An anonymous TypeToken subclass keeps the generic Map type, so Gson builds
		// PopularDestination values instead of plain maps.
		Type entityType = new TypeToken<Map<String, PopularDestination>>() {}.getType();
		return new Gson().fromJson(fileContent, entityType);
	}

	public static String getHostWithoutPrefix(Context context) {
		return CoreDefined.INSTANCE.getDomain(context);
	}
}
