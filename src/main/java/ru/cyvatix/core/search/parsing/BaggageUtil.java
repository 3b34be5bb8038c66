/*
 * Builds the smallest baggage allowance for a proposal at three levels: flight, segment and whole
 * proposal. createMinBaggageForProposal walks the segments, and each segment walks its flights.
 * Each flight's raw string is parsed together with the hand-baggage rules of its operating
 * carrier. Each level's list is reduced by mergeBaggageInfo to its most restrictive entry. Every
 * object built at each level is passed to BaggageCache, and the cache's return value is what goes
 * upward.
 */
package ru.cyvatix.core.search.parsing;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ru.cyvatix.core.search.cache.BaggageCache;
import ru.cyvatix.core.search.object.AirlineRules;
import ru.cyvatix.core.search.object.BaggageInfo;
import ru.cyvatix.core.search.object.Flight;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.ProposalBaggageInfo;
import ru.cyvatix.core.search.object.ProposalSegment;
import ru.cyvatix.core.search.object.ProposalSegmentBaggageInfo;

public class BaggageUtil {

    /**
     * bagsInfo is read by index in step with the segments: bagsInfo.get(i) holds the per-flight
     * strings for segment i, in the same order as that segment's flights.
     */
    public static ProposalBaggageInfo createMinBaggageForProposal(Proposal proposal, List<List<String>> bagsInfo,
                                                                  Map<String, AirlineRules> airlineRules, BaggageCache baggageCache) {
        List<ProposalSegmentBaggageInfo> segmentBagsInfo = new LinkedList<>();
        List<ProposalSegment> segments = proposal.getSegments();
        for (int i = 0; i < segments.size(); i++) {
            ProposalSegment proposalSegment = segments.get(i);
            ProposalSegmentBaggageInfo segmentBaggageInfo = createMinBaggageForProposalSegment(proposalSegment, bagsInfo.get(i), airlineRules, baggageCache);
            segmentBagsInfo.add(segmentBaggageInfo);
        }
        BaggageInfo proposalBaggageInfo = mergeSegmentBaggage(segmentBagsInfo);
        ProposalBaggageInfo proposalBaggage = new ProposalBaggageInfo(proposalBaggageInfo, segmentBagsInfo);
        // Callers receive whatever the cache returns for this object, which need not be
        // proposalBaggage itself.
        return baggageCache.getCachedProposalBaggageInfo(proposalBaggage);
    }

    public static ProposalSegmentBaggageInfo createMinBaggageForProposalSegment(ProposalSegment segment, List<String> segmentBaggage,
                                                                                Map<String, AirlineRules> airlineRules, BaggageCache baggageCache) {
        List<BaggageInfo> segmentBaggageInfo = new LinkedList<>();
        List<Flight> flights = segment.getFlights();
        for (int i = 0; i < flights.size(); i++) {
            Flight flight = flights.get(i);
            // Rules are looked up by the flight's operating carrier. A carrier with no entry gives
            // null, and the helpers below treat null as no hand-baggage string and not relative.
            BaggageInfo baggageInfo = createMinBaggageForFlight(segmentBaggage.get(i), airlineRules.get(flight.getOperatingCarrier()), baggageCache);
            segmentBaggageInfo.add(baggageInfo);
        }
        BaggageInfo segmentBaggsageInfo = mergeBaggageInfo(segmentBaggageInfo);
        ProposalSegmentBaggageInfo proposalSegmentBaggage = new ProposalSegmentBaggageInfo(segmentBaggsageInfo, segmentBaggageInfo);
        return baggageCache.getCachedProposalSegmentBaggageInfo(proposalSegmentBaggage);
    }

    public static BaggageInfo createMinBaggageForFlight(String baggagesInfoJson, AirlineRules airlineRules, BaggageCache baggageCache) {
        BaggageInfo baggageInfo;
        // With no checked-baggage string the value is parsed as "", which gives NO_BAGGAGE_INFO,
        // and the relative flag is forced to false. Hand baggage always comes from the airline
        // rules.
        if (baggagesInfoJson == null || baggagesInfoJson.isEmpty()) {
            baggageInfo = BaggageParser.parseBaggageData(getHandbagsOrEmpty(airlineRules), "", false);
        } else {
            baggageInfo = BaggageParser.parseBaggageData(getHandbagsOrEmpty(airlineRules), baggagesInfoJson, BaggageUtil.isRelativeBaggage(airlineRules));
        }
        return baggageCache.getCachedBaggageInfo(baggageInfo);
    }

    /**
     * Returns the first entry whose checked baggage is BAGGAGE_NOT_INCLUDED as soon as it is
     * reached. Otherwise it returns the entry with the smallest getBaggageSum, keeping the earlier
     * entry on ties. Example: sums 23, 10, 10 give the second entry. An empty list gives null.
     */
    public static BaggageInfo mergeBaggageInfo(List<BaggageInfo> baggageInfos) {
        BaggageInfo result = null;
        for (BaggageInfo segmentInfo : baggageInfos) {
            if (result == null) {
                result = segmentInfo;
            }
            // Only the checked-baggage type is tested, so the hand-baggage type never decides the
            // choice.
            if (segmentInfo.getBagsType() == BaggageInfo.Type.BAGGAGE_NOT_INCLUDED) {
                return segmentInfo;
            } else if (segmentInfo.getBaggageSum() < result.getBaggageSum()) {
                result = segmentInfo;
            }
        }
        return result;
    }

    /**
     * Applies the same rule as mergeBaggageInfo to each segment's summary, taken in segment order.
     */
    public static BaggageInfo mergeSegmentBaggage(List<ProposalSegmentBaggageInfo> segmentBaggageInfos) {
        List<BaggageInfo> baggageInfos = new ArrayList<>();
        for (ProposalSegmentBaggageInfo segmentInfo : segmentBaggageInfos) {
            baggageInfos.add(segmentInfo.getBaggageInfo());
        }
        return mergeBaggageInfo(baggageInfos);
    }

    public static boolean isRelativeBaggage(AirlineRules airlineRules) {
        return airlineRules != null && airlineRules.isRelative();
    }

    /**
     * Null rules and null handbags both become "", which parseBaggageType maps to NO_BAGGAGE_INFO.
     */
    public static String getHandbagsOrEmpty(AirlineRules airlineRules) {
        return airlineRules != null && airlineRules.getHandbags() != null ? airlineRules.getHandbags() : "";
    }
}
