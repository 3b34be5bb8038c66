/*
 * Picks up to three upsell alternatives for a chosen proposal and turns them into display items.
 * The candidates are copied, and any that fail the price, duration, rating and delta checks are
 * dropped. The remaining duration span is then split into three equal intervals, and the cheapest
 * proposal in each is kept. Each kept proposal becomes a SaleUpItem holding its sign, the minutes
 * saved and a signed, converted price difference. The class holds no state.
 */
package ru.cyvatix.repositories.saleup;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.utils.PriceUtil;

public class SaleUpRepository {

    public List<SaleUpItem> getSaleUpItemsForProposal(List<Proposal> proposals, Proposal mainProposal, int journeyNumber) {
        // With fewer than ten proposals in total, no filtering is attempted and the result is
        // empty.
        if (proposals.size() < 10)
            return new ArrayList<>();
        return convertToSaleUpItems(getSuitableProposals(proposals, mainProposal), mainProposal, journeyNumber);
    }

    public final List<SaleUpItem> convertToSaleUpItems(List<Proposal> proposals, Proposal mainProposal, int journeyNumber) {
        List<SaleUpItem> saleUpItems = new ArrayList<>();
        for (Proposal proposal : proposals) {
            saleUpItems.add(createSaleUpItem(mainProposal, proposal, journeyNumber));
        }
        return saleUpItems;
    }

    public final List<Proposal> getSuitableProposals(List<Proposal> allProposals, Proposal mainProposal) {
        // Filtering works on a copy, so the caller's list is never changed by the removals below.
        List<Proposal> suitableProposals = new ArrayList<>(allProposals);
        removeUnsuitableProposals(suitableProposals, mainProposal);
        return getMostSuitableProposals(suitableProposals);
    }

    public final List<Proposal> getMostSuitableProposals(List<Proposal> allProposals) {
        List<Proposal> suitableProposals = new ArrayList<>();
        Pair<Double, Double> durationMinMax = getMinMaxDuration(allProposals);
        int separateCount = 3;
        // Example: durations from 100 to 250 give the pair (100, 251), so the step is 50.33. The
        // intervals are [100, 150.33), [150.33, 200.67) and [200.67, 251).
        double step = (durationMinMax.second - durationMinMax.first) / separateCount;
        for (int j = 0; j < separateCount; j++) {
            double left = durationMinMax.first + j * step;
            Proposal cheapestProposal = getCheapestProposalInDurationInterval(allProposals, new Pair<>(left, (left + step)));
            // Intervals run from shortest to longest. An interval's cheapest proposal is kept only
            // if it is strictly cheaper than every one kept before it, so the kept prices fall as
            // duration grows.
            if (cheapestProposal == null || !isProposalCheaperThanOthers(cheapestProposal, suitableProposals))
                continue;
            suitableProposals.add(cheapestProposal);
        }
        // After the reverse, the list goes from the cheapest (and longest) to the most expensive
        // (and shortest).
        Collections.reverse(suitableProposals);
        return suitableProposals;
    }

    public final boolean isProposalCheaperThanOthers(Proposal proposal, List<Proposal> otherProposals) {
        for (Proposal otherProposal : otherProposals) {
            // A tie counts as not cheaper, so two equal-priced winners never both appear.
            if (proposal.getTotalPriceWithFilters() >= otherProposal.getTotalPriceWithFilters())
                return false;
        }
        return true;
    }

    public final Pair<Double, Double> getMinMaxDuration(List<Proposal> proposals) {
        double min = Integer.MAX_VALUE;
        double max = Integer.MIN_VALUE;
        for (Proposal proposal : proposals) {
            double duration = proposal.getDurationInMinutes();
            max = Math.max(duration, max);
            min = Math.min(duration, min);
        }
        // Adding 1 to the max lets the longest proposal fall inside the last half-open interval,
        // whose upper end is excluded.
        return new Pair<>(min, max + 1);
    }

    /**
     * Keeps only candidates that cost more than the main proposal, are strictly shorter, and are
     * rated no lower. The price must also differ once converted, and the increase must fit the
     * delta tier. The tier is picked from the main proposal's price.
     */
    public final void removeUnsuitableProposals(List<Proposal> proposals, Proposal mainProposal) {
        Iterator<Proposal> iterator = proposals.iterator();
        while (iterator.hasNext()) {
            Proposal proposal = iterator.next();
            long mainProposalPrice = mainProposal.getTotalPriceWithFilters();
            if (proposal.getTotalPriceWithFilters() <= mainProposalPrice ||
                    proposal.getDurationInMinutes() >= mainProposal.getDurationInMinutes() ||
                    proposal.getRating() < mainProposal.getRating() ||
                    isPricesInAppCurrencyEqual(proposal.getTotalPriceWithFilters(), mainProposalPrice) ||
                    !isProposalPassedByDelta(mainProposalPrice, proposal.getTotalPriceWithFilters() - mainProposalPrice))
                iterator.remove();
        }
    }

    public final boolean isPricesInAppCurrencyEqual(long firstPrice, long secondPrice) {
        // getFormattedPriceDelta also uses these converted values. Dropping candidates that
        // convert to the same amount keeps a zero difference from being shown.
        return PriceUtil.getPriceInAppCurrency(secondPrice) == PriceUtil.getPriceInAppCurrency(firstPrice);
    }

    public final SaleUpItem createSaleUpItem(Proposal mainProposal, Proposal proposal, int journeyNumber){
        // This is positive for filtered candidates, because removeUnsuitableProposals keeps only
        // strictly shorter ones.
        int profit = mainProposal.getDurationInMinutes() - proposal.getDurationInMinutes();
        String formattedPriceDelta = getFormattedPriceDelta(mainProposal, proposal, journeyNumber);
        return new SaleUpItem(proposal.getSign(), profit, formattedPriceDelta);
    }

    public final String getFormattedPriceDelta(Proposal mainProposal, Proposal proposal, int journeyNumber) {
        long priceDelta = PriceUtil.getPriceInAppCurrency(proposal.getTotalPriceWithFilters()) - PriceUtil.getPriceInAppCurrency(mainProposal.getTotalPriceWithFilters());
        String priceString = PriceUtil.formatConvertedPrice(priceDelta, journeyNumber);
        // Non-negative differences get a "+ " prefix. Negative ones are left as formatted.
        return (priceDelta < 0 ? "" : "+ ") + priceString;
    }

    public final Proposal getCheapestProposalInDurationInterval(List<Proposal> proposals, Pair<Double, Double> interval) {
        Proposal cheapestProposal = null;
        for (Proposal proposal : proposals) {
            long duration = proposal.getDurationInMinutes();
            // The interval is half-open: the lower end is included and the upper end is excluded.
            if (duration < interval.first || duration >= interval.second) {
                continue;
            }
            if (cheapestProposal == null
                    || proposal.getTotalPriceWithFilters() < cheapestProposal.getTotalPriceWithFilters()) {
                cheapestProposal = proposal;
            }
        }
        return cheapestProposal;
    }

    /**
     * The allowed increase depends on the main price: up to 100% of it at 5000 or less, 50% up to
     * 10000, 25% up to 20000, 20% up to 40000 and 15% above that. Each upper bound is inclusive.
     * For example, a main price of 30000 allows a delta of up to 6000.
     */
    public final boolean isProposalPassedByDelta(long mainPrice, long delta) {
        if (mainPrice <= 5000) {
            if (delta > mainPrice)
                return false;
        } else if (mainPrice <= 10000) {
            if (delta > mainPrice * 0.5)
                return false;
        } else if (mainPrice <= 20000) {
            if (delta > mainPrice * 0.25)
                return false;
        } else if (mainPrice <= 40000) {
            if (delta > mainPrice * 0.2)
                return false;
        } else if (delta > mainPrice * 0.15)
            return false;

        return true;
    }
}
