/*
 * Pairs proposal-wide baggage information with a list of per-segment entries and compares
 * instances by value: two are equal when both fields are equal, with a null field matching only
 * null, and hashCode combines the same two fields so it agrees with equals.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ProposalBaggageInfo {

    @Expose
    public final BaggageInfo baggageInfo;
    @Expose
    public final List<ProposalSegmentBaggageInfo> proposalSegmentBaggageInfoList;

    public ProposalBaggageInfo(BaggageInfo baggageInfo, List<ProposalSegmentBaggageInfo> proposalSegmentBaggageInfoList) {
        this.baggageInfo = baggageInfo;
        this.proposalSegmentBaggageInfoList = proposalSegmentBaggageInfoList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ProposalBaggageInfo.class != o.getClass()) return false;

        ProposalBaggageInfo that = (ProposalBaggageInfo) o;

        // Both fields must match; a null baggageInfo equals only another null.
        if (baggageInfo != null ? !baggageInfo.equals(that.baggageInfo) : that.baggageInfo != null)
            return false;
        return !(proposalSegmentBaggageInfoList != null ? !proposalSegmentBaggageInfoList.equals(that.proposalSegmentBaggageInfoList) : that.proposalSegmentBaggageInfoList != null);

    }

    public BaggageInfo getBaggageInfo() {
        return baggageInfo;
    }

    public List<ProposalSegmentBaggageInfo> getProposalSegmentBaggageInfoList() {
        return proposalSegmentBaggageInfoList;
    }

    @Override
    public int hashCode() {
        int result = baggageInfo != null ? baggageInfo.hashCode() : 0;
        // Mixes the list hash into the first with the usual multiplier of 31, so swapping the two
        // fields' values changes the result.
        result = 31 * result + (proposalSegmentBaggageInfoList != null ? proposalSegmentBaggageInfoList.hashCode() : 0);
        return result;
    }
}
