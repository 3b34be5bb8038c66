/*
 * Holds one set of search results with its reference maps of airlines, airports, gates and flight
 * info, its proposals, and search-level data such as currencies, segments and airline rules.
 * Fields are public and also reachable through accessors. The copy constructor copies references
 * only, so a copy and its source share every collection. getCheapestProposal scans the proposals
 * for the lowest best price.
 */
package ru.cyvatix.core.search.object;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.cyvatix.core.debug.MetaInf;

/**
 * Search results: one part as parsed from the engine's answer, or all parts received so far as
 * merged by SearchDataMerger. The engine adds the currency rates, segments and airline rules of the
 * search start.
 */
public class SearchData {

    public String searchId;
    /**
     * The collections start empty rather than null, though the setters accept null.
     */
    public Map<String, AirlineData> airlines = new HashMap<>();
    public Map<String, AirportData> airports = new HashMap<>();
    public Map<String, GateData> gatesInfo = new HashMap<>();
    public Map<String, FlightInfo> flightInfo = new HashMap<>();
    public List<Proposal> proposals = new ArrayList<>();
    public String status;
    public Boolean openJaw;
    public MetaInf metaInf;
    /**
     * Long.MAX_VALUE means no price is known yet, since any real price is lower.
     */
    public long minPrice = Long.MAX_VALUE;
    public Map<String, Double> currencies = new HashMap<>();
    public List<ResultsSegment> segments = new ArrayList<>();
    public Map<String, AirlineRules> airlineRules = new HashMap<>();
    /**
     * When the engine reported the end of the search, in milliseconds; 0 before.
     */
    public long searchCompletionTime;

    /**
     * Starts with empty collections and no completion time.
     */
    public SearchData() {
    }

    /**
     * Shallow copy: maps, lists and their items are shared.
     */
    public SearchData(SearchData other) {
        // Changing a map or list through the copy changes the source too.
        searchId = other.searchId;
        airlines = other.airlines;
        airports = other.airports;
        gatesInfo = other.gatesInfo;
        flightInfo = other.flightInfo;
        proposals = other.proposals;
        status = other.status;
        openJaw = other.openJaw;
        metaInf = other.metaInf;
        minPrice = other.minPrice;
        currencies = other.currencies;
        segments = other.segments;
        airlineRules = other.airlineRules;
        searchCompletionTime = other.searchCompletionTime;
    }

    public GateData getGateById(String id) {
        // Null for an unknown id.
        return gatesInfo.get(id);
    }

    /**
     * The proposal with the lowest best price; null when there are none.
     */
    public Proposal getCheapestProposal() {
        Proposal cheapest = null;
        for (Proposal proposal : proposals) {
            // The strict comparison keeps the earlier of two equally cheap proposals.
            if (cheapest == null || proposal.getBestPrice() < cheapest.getBestPrice()) {
                cheapest = proposal;
            }
        }
        return cheapest;
    }

    public boolean isComplexSearch() {
        // A null openJaw counts as false.
        return Boolean.TRUE.equals(openJaw);
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public Map<String, AirlineData> getAirlines() {
        return airlines;
    }

    public void setAirlines(Map<String, AirlineData> airlines) {
        this.airlines = airlines;
    }

    public Map<String, AirportData> getAirports() {
        return airports;
    }

    public void setAirports(Map<String, AirportData> airports) {
        this.airports = airports;
    }

    public Map<String, GateData> getGatesInfo() {
        return gatesInfo;
    }

    public void setGatesInfo(Map<String, GateData> gatesInfo) {
        this.gatesInfo = gatesInfo;
    }

    public Map<String, FlightInfo> getFlightInfo() {
        return flightInfo;
    }

    public void setFlightInfo(Map<String, FlightInfo> flightInfo) {
        this.flightInfo = flightInfo;
    }

    public List<Proposal> getProposals() {
        return proposals;
    }

    public void setProposals(List<Proposal> proposals) {
        this.proposals = proposals;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOpenJaw(Boolean openJaw) {
        this.openJaw = openJaw;
    }

    public MetaInf getMetaInf() {
        return metaInf;
    }

    public void setMetaInf(MetaInf metaInf) {
        this.metaInf = metaInf;
    }

    public long getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(long minPrice) {
        this.minPrice = minPrice;
    }

    public Map<String, Double> getCurrencies() {
        return currencies;
    }

    public long getSearchCompletionTime() {
        return searchCompletionTime;
    }

    public Map<String, AirlineRules> getAirlineRules() {
        return airlineRules;
    }

    public List<ResultsSegment> getSegments() {
        return segments;
    }
}
