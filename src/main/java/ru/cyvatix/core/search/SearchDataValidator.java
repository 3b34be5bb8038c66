/*
 * Cleans up and enriches a parsed search result in place, through the fixed sequence of steps run
 * by validateAndFixSearchData. First it filters proposals, repairs flight carriers and gate ids,
 * drops terms for unknown gates and removes proposals left with no terms. Then it computes prices,
 * fills in the airport and airline maps from the flights, picks a validating carrier per proposal
 * and prunes debug gate entries. Every step changes the same SearchData, so later steps depend on
 * what earlier ones left behind.
 */
package ru.cyvatix.core.search;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import ru.cyvatix.core.debug.GateDebugInfo;
import ru.cyvatix.core.debug.MetaInf;
import ru.cyvatix.core.search.object.AirlineData;
import ru.cyvatix.core.search.object.AirportData;
import ru.cyvatix.core.search.object.Flight;
import ru.cyvatix.core.search.object.GateData;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.object.Terms;
import ru.cyvatix.core.utils.ProposalExtensionsKt;

/**
 * Utility class for validating and fixing search result data.
 */
public class SearchDataValidator {

    /**
     * Sets each proposal's best price to the lowest unified price across all currencies of all its
     * visible gates, and sets the search minimum to the lowest of these. Example: gate A has 5000
     * and 5200 in two currencies and gate B is hidden with 4000, so the best price is 5000.
     */
    public final void calculateBestPrices(SearchData searchData) {
        long minPrice = Long.MAX_VALUE;
        long proposalBestPrice;

        for (Proposal proposal : searchData.getProposals()) {
            proposalBestPrice = Long.MAX_VALUE;
            for (String gateId : proposal.getTerms().keySet()) {
                GateData gateData = searchData.getGatesInfo().get(gateId);
                // Gates missing from the gates info, or marked hidden, do not count toward the
                // price.
                if (gateData == null || gateData.isHidden()) {
                    continue;
                }

                Map<String, Terms> gateTerms = proposal.getTerms().get(gateId);
                if (gateTerms == null) {
                    continue;
                }

                for (String currency : gateTerms.keySet()) {
                    Terms term = gateTerms.get(currency);
                    if (term == null) {
                        continue;
                    }

                    proposalBestPrice = Math.min(proposalBestPrice, term.getUnifiedPrice());
                }
            }
            // A proposal with no visible priced terms keeps Long.MAX_VALUE here, and with no
            // proposals the search minimum also stays Long.MAX_VALUE.
            proposal.setBestPrice(proposalBestPrice);
            proposal.setTotalPriceWithFilters(proposalBestPrice);
            minPrice = Math.min(proposalBestPrice, minPrice);
        }
        searchData.setMinPrice(minPrice);
    }

    /**
     * Adds a placeholder airline, named by its code, for each operating carrier found in flights
     * but not in the airlines map. It runs after fixOperatingCarriers, so the repaired codes are
     * the ones added.
     */
    public final void addMissingAirlines(SearchData searchData) {
        for (Proposal proposal : searchData.getProposals()) {
            for (Flight flight : proposal.getAllFlights()) {
                if (!searchData.getAirlines().keySet().contains(flight.getOperatingCarrier())) {
                    AirlineData airline = new AirlineData();
                    airline.setName(flight.getOperatingCarrier());
                    searchData.getAirlines().put(flight.getOperatingCarrier(), airline);
                }
            }
        }
    }

    /**
     * Makes every airport entry non-null, with non-null city, country and name, using empty
     * strings as defaults. This replaces the null placeholders left by addMissingAirports, so it
     * must run after that step.
     */
    public final void fillMissingAirportDetails(SearchData searchData) {
        for (String airportIATA : searchData.getAirports().keySet()) {
            AirportData current = searchData.getAirports().get(airportIATA);
            if (current == null) {
                current = new AirportData();
                current.setCity("");
                current.setCountry("");
                current.setName("");
                searchData.getAirports().put(airportIATA, current);
                current = searchData.getAirports().get(airportIATA);
            }
            if (current.getCity() == null) {
                current.setCity("");
            }
            if (current.getCountry() == null) {
                current.setCountry("");
            }
            if (current.getName() == null) {
                current.setName("");
            }
        }
    }

    /**
     * Puts each departure and arrival code seen in flights into the airports map with a null
     * value, which fillMissingAirportDetails later replaces.
     */
    public final void addMissingAirports(SearchData searchData) {
        for (Proposal proposal : searchData.getProposals()) {
            for (Flight flight : proposal.getAllFlights()) {
                if (!searchData.getAirports().keySet().contains(flight.getDeparture())) {
                    searchData.getAirports().put(flight.getDeparture(), null);
                }
                if (!searchData.getAirports().keySet().contains(flight.getArrival())) {
                    searchData.getAirports().put(flight.getArrival(), null);
                }
            }
        }
    }

    /**
     * For each proposal, picks the operating carrier with the largest total flight duration as the
     * validating carrier. Example: segments SU 120, LH 180 and SU 90 sum to SU 210 and LH 180, so
     * SU is chosen.
     */
    public final void setValidatingCarriers(SearchData searchData) {
        Map<String, Integer> validatingCarriersDuration = new HashMap<>();
        for (Proposal proposal : searchData.getProposals()) {
            // One map is reused for all proposals, so it is cleared to keep totals from carrying
            // over between them.
            validatingCarriersDuration.clear();
            for (Flight flight : proposal.getAllFlights()) {
                if (validatingCarriersDuration.get(flight.getOperatingCarrier()) != null) {
                    validatingCarriersDuration.put(flight.getOperatingCarrier(),
                            validatingCarriersDuration.get(flight.getOperatingCarrier()) + flight.getDuration());
                } else {
                    validatingCarriersDuration.put(flight.getOperatingCarrier(),
                            flight.getDuration());
                }
            }

            // The strict comparison means a tie keeps whichever carrier the map yields first. A
            // proposal with no flights, or whose flights all have zero duration, gets an empty
            // string.
            int maxDuration = 0;
            String validatingCarrier = "";
            for (String carrier : validatingCarriersDuration.keySet()) {
                if (validatingCarriersDuration.get(carrier) > maxDuration) {
                    maxDuration = validatingCarriersDuration.get(carrier);
                    validatingCarrier = carrier;
                }
            }
            proposal.setValidatingCarrier(validatingCarrier);
        }
    }

    /**
     * Keeps only proposals that pass isCorrect and installs them as a new list.
     */
    public final void removeIncorrectProposals(SearchData searchData) {
        List<Proposal> validProposals = new ArrayList<>();
        for (Proposal proposal : searchData.getProposals()) {
            if (proposal.isCorrect()) {
                validProposals.add(proposal);
            }
        }
        searchData.setProposals(validProposals);
    }

    public final void createSignsFromEmail(SearchData searchData) {
        for (Proposal proposal : searchData.getProposals()) {
            proposal.createSignFromEmail();
        }
    }

    /**
     * Drops terms whose gate id getGateById does not find. The ids are collected first and removed
     * afterwards, so the terms map is not changed while its key set is being iterated.
     */
    public final void removeUnknownGateTerms(SearchData searchData) {
        List<String> toDelete;
        for (Proposal proposal : searchData.getProposals()) {
            toDelete = new ArrayList<>();
            for (String gateId : proposal.getTerms().keySet()) {
                if (searchData.getGateById(gateId) == null) {
                    toDelete.add(gateId);
                }
            }
            for (String gateId : toDelete) {
                proposal.getTerms().remove(gateId);
            }
        }
    }

    /**
     * Removes debug gate entries whose id is not a key of the gates info, editing the list in
     * place through its iterator. Without debug metadata it does nothing.
     */
    public final void removeUnmatchedGateDebugInfo(SearchData searchData) {
        Map<String, GateData> gates = searchData.getGatesInfo();
        MetaInf metaInf = searchData.getMetaInf();
        if (metaInf == null) {
            return;
        }
        ListIterator<GateDebugInfo> iterator = metaInf.getGates().listIterator();
        while (iterator.hasNext()) {
            GateDebugInfo gateDebug = iterator.next();
            if (!gates.containsKey(gateDebug.getId())) {
                iterator.remove();
            }
        }
    }

    /**
     * Keeps only proposals whose terms map still holds at least one gate; after
     * removeUnknownGateTerms that means at least one known gate.
     */
    public final void removeEmptyProposals(SearchData searchData) {
        List<Proposal> validProposals = new ArrayList<>();
        for (Proposal proposal : searchData.getProposals()) {
            if (proposal.getTerms().size() != 0) {
                validProposals.add(proposal);
            }
        }
        searchData.setProposals(validProposals);
    }

    /**
     * For each flight segment, takes the (carrier, flight number) pair with the highest count from
     * the possible flight number info at the same index. On equal counts the first one seen wins,
     * and both values are written into the segment.
     */
    public final void fixOperatingCarriers(SearchData searchData) {
        for (ListIterator<Proposal> proposalsIterator = searchData.getProposals().listIterator(); proposalsIterator.hasNext(); ) {
            Proposal proposal = proposalsIterator.next();
            for (int i = 0; i < proposal.getAllFlights().size(); i++) { //для каждого сегмента варианта
                Map.Entry<Pair<String, String>, Integer> mostProbable = null;
                // Any exception for a segment, such as having no candidates so mostProbable stays
                // null, ends that segment's update and moves on to the next index.
                try {
                    for (Map.Entry<Pair<String, String>, Integer> current : proposal.getPossibleFlightNumberInfo().get(i).entrySet()) {//находим наиболее вероятный перевозчик, номер рейса
                        if (mostProbable == null || current.getValue().compareTo(mostProbable.getValue()) > 0) {
                            mostProbable = current;
                        }
                    }
                    Flight flightSegment = proposal.getAllFlights().get(i);
                    flightSegment.setOperatingCarrier(mostProbable.getKey().first);
                    flightSegment.setNumber(mostProbable.getKey().second);
                } catch (Throwable t) {
                }
            }
        }
    }

    /**
     * Copies each gates-info key into its GateData id, so every gate carries its own id.
     */
    public final void setGateIds(SearchData searchData) {
        for (Map.Entry<String, GateData> current : searchData.getGatesInfo().entrySet()) {
            current.getValue().setId(current.getKey());
        }
    }

    /**
     * Validates and fixes search result data.
     *
     * @param searchData the raw data object from the {@link SearchService}
     */
    public void validateAndFixSearchData(SearchData searchData) {
        if (searchData == null)
            return;

        removeIncorrectProposals(searchData);

        fixOperatingCarriers(searchData);

        setGateIds(searchData);

        // Unknown gates are stripped before removeEmptyProposals, so proposals left with no gates
        // are dropped. Both steps run before pricing, so prices come only from proposals that are
        // kept.
        removeUnknownGateTerms(searchData);

        removeEmptyProposals(searchData);

        calculateBestPrices(searchData);

        addMissingAirports(searchData);

        fillMissingAirportDetails(searchData);

        addMissingAirlines(searchData);

        setValidatingCarriers(searchData);

        createSignsFromEmail(searchData);

        removeUnmatchedGateDebugInfo(searchData);

        for (Proposal proposal : searchData.getProposals()) {
            ProposalExtensionsKt.sortTerms(proposal, searchData.getGatesInfo());
        }
    }

}
