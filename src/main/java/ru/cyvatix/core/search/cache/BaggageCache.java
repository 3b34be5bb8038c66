/*
 * Keeps one canonical instance per distinct baggage value at three levels: single info, per
 * segment and per proposal. Each getter passes a parsed object to deduplicate with its own map, so
 * equal values across proposals share one object.
 */
package ru.cyvatix.core.search.cache;

import java.util.HashMap;
import java.util.Map;

import ru.cyvatix.core.search.object.BaggageInfo;
import ru.cyvatix.core.search.object.ProposalBaggageInfo;
import ru.cyvatix.core.search.object.ProposalSegmentBaggageInfo;

/**
 * Cache used for optimizing memory consumption during parsing of the baggage info.
 */
public class BaggageCache extends BaseCache {

    /**
     * Each map holds the same instance as key and value; nothing here removes entries, so they
     * live as long as the cache.
     */
    public Map<BaggageInfo, BaggageInfo> baggageInfos;
    public Map<ProposalSegmentBaggageInfo, ProposalSegmentBaggageInfo> segmentBaggageInfos;
    public Map<ProposalBaggageInfo, ProposalBaggageInfo> proposalBaggageInfos;

    public BaggageCache() {
        baggageInfos = new HashMap<>();
        segmentBaggageInfos = new HashMap<>();
        proposalBaggageInfos = new HashMap<>();
    }

    public BaggageInfo getCachedBaggageInfo(BaggageInfo baggageInfo) {
        return deduplicate(baggageInfo, baggageInfos);
    }

    public ProposalBaggageInfo getCachedProposalBaggageInfo(ProposalBaggageInfo proposalBaggageInfo) {
        return deduplicate(proposalBaggageInfo, proposalBaggageInfos);
    }

    public ProposalSegmentBaggageInfo getCachedProposalSegmentBaggageInfo(ProposalSegmentBaggageInfo proposalSegmentBaggageInfo) {
        return deduplicate(proposalSegmentBaggageInfo, segmentBaggageInfos);
    }

}
