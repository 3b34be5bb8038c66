/*
 * Collects gate statistics across searches in one lazily created shared instance. addDebugStats
 * labels each gate entry and appends it to metaData, and clearDebugStats starts a new empty list.
 */
package ru.cyvatix.core.debug;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.core.search.object.SearchData;

public class SearchDebug {

    public static volatile SearchDebug instance;
    public List<GateDebugInfo> metaData = new ArrayList<>();

    /**
     * Double-checked locking on the volatile field means concurrent first calls do not each create
     * their own instance.
     */
    public static SearchDebug getInstance() {
        if (instance == null) {
            synchronized (SearchDebug.class) {
                if (instance == null)
                    instance = new SearchDebug();
            }
        }
        return instance;
    }

    public void addDebugStats(SearchData searchData) {
        MetaInf metaInf = searchData.getMetaInf();
        if (metaInf == null || metaInf.getGates() == null)
            return;
        for (GateDebugInfo stats : metaInf.getGates()) {
            stats.setLabel(searchData.getGateById(stats.getId()).getLabel());
            metaData.add(stats);
        }
    }

    public void clearDebugStats() {

        metaData = new ArrayList<>();

    }
}
