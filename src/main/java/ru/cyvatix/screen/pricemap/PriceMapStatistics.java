/*
 * Reports price map failures, with each method sending one fixed event and keeping no state. The
 * general error goes straight to Flurry as a server-error event, and the other four are posted to
 * the app's event bus as StatsGeneralErrorEvent.
 */
package ru.cyvatix.screen.pricemap;

import ru.cyvatix.BusProvider;
import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender;
import ru.cyvatix.analytics.flurry.errors.ServerErrorFlurryEvent;
import ru.cyvatix.otto_events.stats.StatsGeneralErrorEvent;

public class PriceMapStatistics {

    public void sendFlurryGeneralErrorEvent() {
        // Goes to Flurry directly, not through the bus like the methods below.
        FlurryCustomEventsSender.sendEvent(new ServerErrorFlurryEvent("price_map", "general"));
    }

    public void sendNoResultsErrorEvent() {
        // The string is the only thing that tells bus subscribers which price map failure
        // happened.
        StatsGeneralErrorEvent event = new StatsGeneralErrorEvent("PriceMapNoResultsException");
        BusProvider.getInstance().post(event);
    }

    public void sendServerErrorEvent() {
        StatsGeneralErrorEvent event = new StatsGeneralErrorEvent("PriceMapServerException");
        BusProvider.getInstance().post(event);
    }

    public void sendConnectionErrorEvent() {
        StatsGeneralErrorEvent event = new StatsGeneralErrorEvent("PriceMapConnectionException");
        BusProvider.getInstance().post(event);
    }

    public void sendUnknownErrorEvent() {
        StatsGeneralErrorEvent event = new StatsGeneralErrorEvent("PriceMapUnknownException");
        BusProvider.getInstance().post(event);
    }
}
