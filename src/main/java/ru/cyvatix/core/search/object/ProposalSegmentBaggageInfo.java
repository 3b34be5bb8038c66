/*
 * Pairs a segment's baggage information with a list of per-flight entries, set once in the
 * constructor. Instances compare by value over both fields, where a null field equals only null,
 * and hashCode uses the same fields so equal instances hash alike.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ProposalSegmentBaggageInfo {
    @Expose
    public final BaggageInfo baggageInfo;
    @Expose
    public final List<BaggageInfo> flightsBaggageInfo;

    /**
     * The fields are final, but the list reference is stored as given, so changes made to it
     * through the caller's reference show here.
     */
    public ProposalSegmentBaggageInfo(BaggageInfo baggageInfo, List<BaggageInfo> flightsBaggageInfo) {
        this.baggageInfo = baggageInfo;
        this.flightsBaggageInfo = flightsBaggageInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ProposalSegmentBaggageInfo.class != o.getClass()) return false;

        ProposalSegmentBaggageInfo that = (ProposalSegmentBaggageInfo) o;

        // baggageInfo is checked first; the per-flight list is compared only when it matches.
        if (baggageInfo != null ? !baggageInfo.equals(that.baggageInfo) : that.baggageInfo != null)
            return false;
        return !(flightsBaggageInfo != null ? !flightsBaggageInfo.equals(that.flightsBaggageInfo) : that.flightsBaggageInfo != null);

    }

    public BaggageInfo getBaggageInfo() {
        return baggageInfo;
    }

    public List<BaggageInfo> getFlightsBaggageInfo() {
        return flightsBaggageInfo;
    }

    @Override
    public int hashCode() {
        int result = baggageInfo != null ? baggageInfo.hashCode() : 0;
        result = 31 * result + (flightsBaggageInfo != null ? flightsBaggageInfo.hashCode() : 0);
        return result;
    }
}
