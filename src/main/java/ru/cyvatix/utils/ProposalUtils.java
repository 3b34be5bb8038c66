/*
 * Sums a route's travel time from its flights and maps a proposal's numeric type codes to string
 * labels.
 */
package ru.cyvatix.utils;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.core.search.object.Flight;
import ru.cyvatix.core.search.object.Proposal;

public class ProposalUtils {

    public static int getRouteDuration(List<Flight> flights) {
        int routeDuration = 0;
        // A null list gives 0.
        if (flights == null) {
            return routeDuration;
        }
        for (int i = 0; i < flights.size(); i++) {
            routeDuration += flights.get(i).getDuration();
            // The first flight's delay is skipped, so durations 120 and 90 with a second-flight
            // delay of 60 give 270.
            if (i > 0) {
                routeDuration += flights.get(i).getDelay();
            }
        }
        return routeDuration;
    }

    @Deprecated
    public static List<String> getProposalTypesList(Proposal proposal) {
        final List<String> types = new ArrayList<>();
        if (proposal.getTypes() != null) {
            for (Integer type : proposal.getTypes()) {
                // Codes other than the five listed are dropped; order and duplicates follow the
                // input list.
                switch (type) {
                    case 9:
                        types.add("optimal");
                        break;
                    case 3:
                        types.add("cheapest");
                        break;
                    case 6:
                        types.add("fastest");
                        break;
                    case 8:
                        types.add("popular");
                        break;
                    case 10:
                        types.add("kids");
                        break;
                }
            }
        }
        return types;
    }
}
