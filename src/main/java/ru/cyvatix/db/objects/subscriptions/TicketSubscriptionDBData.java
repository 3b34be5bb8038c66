/*
 * Stores one ticket subscription as an ORMLite row, keeping the proposal and the sorted gate list
 * as Gson JSON strings beside cached parsed copies. Rows are filled from the server API model in
 * the constructor or refreshed from search output through the two updateData overloads. Each of
 * these paths ends in generateTicketHash, which derives ticketHash from the proposal and the
 * passengers of the linked direction subscription. copyTicketAndSearchData and updatePriceInfo
 * merge a freshly built temporary row into this one only when both hashes match. Price changes go
 * through setPriceAndDelta and setPriceDeltaIfNotZero, so a zero delta never replaces the last
 * nonzero one.
 */
package ru.cyvatix.db.objects.subscriptions;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.cyvatix.api.subscriptions.objects.TicketSubscriptionApiModel;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.subscriptions.model.AddTicketSubscriptionModel;
import ru.cyvatix.utils.DateUtils;
import ru.cyvatix.utils.SubscriptionUtils;

@DatabaseTable(tableName = "subscriptions_ticket_db_data")
public class TicketSubscriptionDBData {
    @DatabaseField(generatedId = true)
    public long id;

    /**
     * Server id of the subscription; the column is unique, so the database rejects a second row
     * with the same id.
     */
    @DatabaseField(columnName = "ticket_data_id", unique = true)
    public String ticketId;
    /**
     * JSON form of the proposal, written by setParsedProposal and parsed on demand by
     * getParsedProposal.
     */
    @DatabaseField(columnName = "proposal")
    public String proposalDbString;

    /**
     * With foreignAutoRefresh, ORMLite loads the direction row along with this one, so
     * generateTicketHash and getSearchParams can read its search params directly.
     */
    @DatabaseField(columnName = "direction_foreign_data_id", foreign = true, foreignAutoRefresh = true)
    public DirectionSubscriptionDBModel directionSubscriptionDBModel;

    @DatabaseField
    public long price;
    @DatabaseField
    public String createdAt;
    @DatabaseField
    public String updatedAt;
    @DatabaseField
    public String notifiedAt;
    @DatabaseField
    public String priceUpdatedAt;
    /**
     * Identity used to match rows: copyTicketAndSearchData and updatePriceInfo act only when the
     * two hashes are equal. It stays unset while the proposal is null.
     */
    @DatabaseField(columnName = "ticketHash")
    public String ticketHash;
    @DatabaseField
    public boolean disappearedFromResults = false;
    /**
     * Milliseconds on the System.currentTimeMillis scale, since isActual compares it against that
     * clock.
     */
    @DatabaseField
    public long searchTime;
    @DatabaseField
    public String searchId;
    /**
     * JSON array of gate strings, kept in step with parsedSortedGates by setParsedSortedGates.
     */
    @DatabaseField(columnName = "sorted_gates")
    public String sortedGates;
    /**
     * Last nonzero change, new price minus old: a drop from 5000 to 4500 stores -500.
     */
    @DatabaseField
    public long priceDelta;

    @DatabaseField
    public int lastNotificationId;

    public static final Gson gson = new Gson();

    /**
     * Cache fields carry no DatabaseField, so ORMLite does not persist them; writing
     * proposalDbString or sortedGates directly would leave these caches stale.
     */
    public Proposal parsedProposal;
    public List<String> parsedSortedGates;

    /**
     * No-argument constructor that ORMLite needs to create instances when reading rows.
     */
    public TicketSubscriptionDBData() {
    }

    /**
     * Without a price in the API model, price stays 0 and priceUpdatedAt stays null, which
     * updatePriceInfo treats as a row that has never been priced.
     */
    public TicketSubscriptionDBData(TicketSubscriptionApiModel ticketSubscriptionApiModel,
                                    DirectionSubscriptionDBModel directionSubscriptionDBModel) {
        ticketId = ticketSubscriptionApiModel.getId();
        this.directionSubscriptionDBModel = directionSubscriptionDBModel;

        createdAt = ticketSubscriptionApiModel.getCreatedAt();
        updatedAt = ticketSubscriptionApiModel.getUpdatedAt();
        notifiedAt = ticketSubscriptionApiModel.getNotifiedAt();

        if (ticketSubscriptionApiModel.getPrice() != null) {
            price = ticketSubscriptionApiModel.getPrice().getValue();
            priceUpdatedAt = ticketSubscriptionApiModel.getPrice().getUpdatedAt();
            setPriceDeltaIfNotZero(ticketSubscriptionApiModel.getPrice().getDelta());
        }

        setParsedProposal(ticketSubscriptionApiModel.getGeneratedProposal());

        // Must run after the direction is assigned above, because the hash reads that direction's
        // passengers.
        generateTicketHash();
    }

    /**
     * Parses the JSON on first use and caches it; while the result is null, each call parses
     * again.
     */
    public Proposal getParsedProposal() {
        if (parsedProposal == null) {
            parsedProposal = gson.fromJson(proposalDbString, Proposal.class);
        }
        return parsedProposal;
    }

    public void setParsedProposal(Proposal parsedProposal) {
        this.parsedProposal = parsedProposal;
        this.proposalDbString = gson.toJson(parsedProposal);
    }

    public List<String> getParsedSortedGates() {
        if (parsedSortedGates == null) {
            // A TypeToken is needed because type erasure leaves List.class without its String
            // element type.
            Type listStringType = new TypeToken<List<String>>() {
            }.getType();
            parsedSortedGates = gson.fromJson(sortedGates, listStringType);
        }
        return parsedSortedGates;
    }

    /**
     * Passing null clears the JSON column as well as the cache.
     */
    public void setParsedSortedGates(List<String> parsedSortedGates) {
        this.parsedSortedGates = parsedSortedGates;
        if (parsedSortedGates != null) {
            sortedGates = gson.toJson(parsedSortedGates);
        } else {
            sortedGates = null;
        }
    }

    public DirectionSubscriptionDBModel getDirectionSubscriptionDBModel() {
        return directionSubscriptionDBModel;
    }

    public String getTicketHash() {
        return ticketHash;
    }

    /**
     * Full refresh from API data plus a parsed search result; the proposal is set before the gates
     * are computed and the hash is regenerated last, since both read the new proposal.
     */
    public void updateData(TicketSubscriptionApiModel subscriptionData,
                           AddTicketSubscriptionModel parsedProposalModel,
                           DirectionSubscriptionDBModel directionSubscriptionDBModel) {
        ticketId = subscriptionData.getId();

        createdAt = subscriptionData.getCreatedAt();
        updatedAt = subscriptionData.getUpdatedAt();
        notifiedAt = subscriptionData.getNotifiedAt();
        this.directionSubscriptionDBModel = directionSubscriptionDBModel;

        if (subscriptionData.getPrice() != null) {
            // The delta is first computed from the old price, then replaced by the API delta when
            // that is nonzero: old 5000, new 4800 gives -200, and an API delta of -300 then
            // overrides it.
            setPriceAndDelta(subscriptionData.getPrice().getValue());
            setPriceDeltaIfNotZero(subscriptionData.getPrice().getDelta());
        }

        searchTime = parsedProposalModel.searchTime;
        searchId = parsedProposalModel.searchId;
        setParsedProposal(parsedProposalModel.proposal);

        List<String> sortedGates = SubscriptionUtils.getSortedGates(parsedProposalModel.proposal, parsedProposalModel.gates);
        setParsedSortedGates(sortedGates);

        generateTicketHash();
    }

    /**
     * Refresh from a search alone: the price becomes the proposal's best price. The direction must
     * already be set, because hashing reads it.
     */
    public void updateData(SearchData searchData, Proposal parsedProposal) {
        searchTime = searchData.getSearchCompletionTime();
        searchId = searchData.getSearchId();
        setParsedProposal(parsedProposal);

        List<String> sortedGates = SubscriptionUtils.getSortedGates(parsedProposal, searchData.getGatesInfo());
        setParsedSortedGates(sortedGates);

        setPriceAndDelta(parsedProposal.getBestPrice());

        generateTicketHash();
    }

    /**
     * Requires this row's ticketHash to be set and does nothing on a hash mismatch; price fields
     * are left to updatePriceInfo.
     */
    public void copyTicketAndSearchData(TicketSubscriptionDBData tempTicket) {
        if (!ticketHash.equals(tempTicket.getTicketHash())) {
            return;
        }

        // Copies go through the setters so the JSON columns follow the cached values.
        setParsedSortedGates(tempTicket.getParsedSortedGates());
        setParsedProposal(tempTicket.getParsedProposal());
        searchTime = tempTicket.getSearchTime();
        searchId = tempTicket.getSearchId();
        disappearedFromResults = tempTicket.isDisappearedFromResults();

        lastNotificationId = tempTicket.getLastNotificationId();
    }

    /**
     * Takes the temporary row's price when the hashes match and either that row is actual
     * (searched within 15 minutes and not disappeared) or this row has never been priced (price 0
     * and no priceUpdatedAt). For example, an unpriced row still accepts a price searched an hour
     * ago.
     */
    public void updatePriceInfo(TicketSubscriptionDBData tempTicket) {
        if (ticketHash.equals(tempTicket.getTicketHash()) &&
                (tempTicket.isActual() || (price == 0 && priceUpdatedAt == null))) {
            price = tempTicket.getPrice();
            setPriceDeltaIfNotZero(tempTicket.getPriceDelta());
            priceUpdatedAt = tempTicket.getPriceUpdatedAt();
        }
    }

    public long getPriceDelta() {
        return priceDelta;
    }

    /**
     * Zero is ignored so that an unchanged price keeps the last real movement.
     */
    public void setPriceDeltaIfNotZero(long priceDelta) {
        if (priceDelta != 0) {
            this.priceDelta = priceDelta;
        }
    }

    public long getPrice() {
        return price;
    }

    /**
     * Declared final because the constructor calls it, so a subclass cannot override it. If the
     * proposal is null, the previous hash is kept.
     */
    public final void generateTicketHash() {
        if (getParsedProposal() != null) {
            ticketHash = getParsedProposal()
                    .generateId(getDirectionSubscriptionDBModel().getParsedSearchParams().getPassengers());
        }
    }

    public String getPriceUpdatedAt() {
        return priceUpdatedAt;
    }

    public long getSearchTime() {
        return searchTime;
    }

    /**
     * No delta is recorded on the first price, when the old value is 0, or when the price is
     * unchanged. For example, 0 to 5000 leaves the delta alone, and 5000 to 4500 records -500.
     */
    public void setPriceAndDelta(long newPrice) {
        if (price != 0 && price != newPrice) {
            long delta = newPrice - price;
            setPriceDeltaIfNotZero(delta);
        }
        price = newPrice;
    }

    public String getTicketId() {
        return ticketId;
    }

    public SearchParams getSearchParams() {
        return directionSubscriptionDBModel.getParsedSearchParams();
    }

    /**
     * Reads the first segment, so the search params must hold at least one segment.
     */
    public boolean isOriginDateNotPassed() {
        Segment segment = directionSubscriptionDBModel.getParsedSearchParams().getSegments().get(0);
        return !DateUtils.isDateBeforeDateShiftLine(segment.getDate());
    }

    public boolean isActual() {
        // Fifteen minutes is 900000 ms: with now at 1000000 ms, the search must have completed at
        // 100000 ms or later.
        long minSearchTimeForActualTicket = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(15);
        return (minSearchTimeForActualTicket <= searchTime) && !isDisappearedFromResults();
    }

    public String getSearchId() {
        return searchId;
    }

    public boolean isDisappearedFromResults() {
        return disappearedFromResults;
    }

    public void setDisappearedFromResults(boolean disappearedFromResults) {
        this.disappearedFromResults = disappearedFromResults;
    }

    public int getLastNotificationId() {
        return lastNotificationId;
    }

}
