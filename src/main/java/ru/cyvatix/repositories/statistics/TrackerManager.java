/*
 * Holds one process-wide tracker that turns each search into a SearchTrackObject. It remembers the
 * latest snapshot and a rolling window of recent ones.
 */
package ru.cyvatix.repositories.statistics;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.core.search.params.SearchParams;

public class TrackerManager {

    public static volatile TrackerManager instance = new TrackerManager();

    public static TrackerManager getInstance() {
        return instance;
    }

    public SearchTrackObject lastTrackedSearch;
    public List<SearchTrackObject> lastSearches = new ArrayList<>();

    public TrackerManager() {
    }

    public void trackSearch(SearchParams searchParams) {
        lastTrackedSearch = new SearchTrackObject(searchParams);
        // keep only the five most recent searches
        if (lastSearches.size() == 5) {
            // Removing index 0 drops the oldest entry before the append, so the list never grows
            // past five; no locking guards these fields.
            lastSearches.remove(0);
        }
        lastSearches.add(lastTrackedSearch);
    }
}
