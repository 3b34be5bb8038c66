package ru.cyvatix.core.search.object;

import java.util.List;
import java.util.Map;

/**
 * The answer to a search start: the search id to poll with, the user's IP, currency rates (lower
 * case codes), the searched segments, the open-jaw flag and the airlines' baggage rules.
 */
public class SearchIdData {

    public String searchId;
    public String userIp;
    public Map<String, Double> currencyRates;
    public List<ResultsSegment> segments;
    public Boolean openJaw;
    public Map<String, AirlineRules> airlineRules;

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public Map<String, Double> getCurrencyRates() {
        return currencyRates;
    }

    public void setCurrencyRates(Map<String, Double> currencyRates) {
        this.currencyRates = currencyRates;
    }

    public List<ResultsSegment> getSegments() {
        return segments;
    }

    public void setSegments(List<ResultsSegment> segments) {
        this.segments = segments;
    }

    public Boolean getOpenJaw() {
        return openJaw;
    }

    public void setOpenJaw(Boolean openJaw) {
        this.openJaw = openJaw;
    }

    public Map<String, AirlineRules> getAirlineRules() {
        return airlineRules;
    }

    public void setAirlineRules(Map<String, AirlineRules> airlineRules) {
        this.airlineRules = airlineRules;
    }
}
