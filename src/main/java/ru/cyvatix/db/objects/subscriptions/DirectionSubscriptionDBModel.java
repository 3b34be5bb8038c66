/*
 * Stores one direction subscription, with its search params and last push kept as JSON text.
 * setParsedSearchParams writes the object, its JSON and its hash in one step, and
 * getParsedSearchParams parses the JSON on first use and keeps the result. updateData copies
 * server values onto a row without touching the search params. Most getters and setters mirror the
 * public fields.
 */
package ru.cyvatix.db.objects.subscriptions;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.cyvatix.api.subscriptions.objects.ExtendedDirectionSubscriptionApiModel;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.firebase.objects.GroupNotificationBody;
import ru.cyvatix.utils.DateUtils;

/**
 * One stored direction subscription. The search params are kept as JSON with a parsed copy
 * cached in memory; searchParamsHash finds the subscription of a search.
 */
@DatabaseTable(tableName = "subscriptions_direction_db_data")
public class DirectionSubscriptionDBModel {

    /**
     * One Gson shared by all instances for both JSON columns.
     */
    public static final Gson gson = new Gson();

    @DatabaseField(generatedId = true)
    public long id;
    /**
     * unique makes the database refuse a second row with the same server id.
     */
    @DatabaseField(columnName = "direction_id", unique = true)
    public String directionId;
    /**
     * Set by setParsedSearchParams from getHashString, together with the JSON.
     */
    @DatabaseField(columnName = "search_params_hash")
    public String searchParamsHash;
    @DatabaseField(columnName = "search_params")
    public String searchParamsDbString;
    @DatabaseField
    public long minPrice;
    @DatabaseField
    public String createdAt;
    @DatabaseField
    public String updatedAt;
    @DatabaseField
    public String notifiedAt;
    @DatabaseField
    public boolean newPriceReceived;
    @DatabaseField
    public boolean notificationRequired;
    @DatabaseField
    public boolean ticketSubscriptionNotificationRequired;
    /**
     * The last push received for this direction, as JSON; null when there is none.
     */
    @DatabaseField(columnName = "last_notification")
    public String lastNotificationDbString;

    /**
     * Not a DatabaseField, so it is not stored: null after a row is loaded until
     * getParsedSearchParams fills it.
     */
    public SearchParams parsedSearchParams;
    /**
     * Screen state only, not stored.
     */
    public boolean removing;

    /**
     * Used by ORMLite to read rows; parsedSearchParams stays null until first asked for.
     */
    public DirectionSubscriptionDBModel() {
    }

    public DirectionSubscriptionDBModel(ExtendedDirectionSubscriptionApiModel apiModel, SearchParams searchParams, long minPrice) {
        // Sets the search params first so JSON and hash are filled; minPrice is then replaced by
        // updateData when the server sends a price.
        setParsedSearchParams(searchParams);
        this.minPrice = minPrice;
        updateData(apiModel);
    }

    /**
     * Takes the server's id, dates and flags; the search params and the local data stay.
     */
    public void updateData(ExtendedDirectionSubscriptionApiModel apiModel) {
        // directionId is overwritten too, so the server's id wins over any local one.
        directionId = apiModel.getId();
        createdAt = apiModel.getCreatedAt();
        updatedAt = apiModel.getUpdatedAt();
        notifiedAt = apiModel.getNotifiedAt();
        newPriceReceived = apiModel.isNewPriceReceived();
        notificationRequired = apiModel.isNotificationRequired();
        ticketSubscriptionNotificationRequired = apiModel.isTicketSubscriptionNotificationRequired();
        // Without a price from the server, minPrice keeps its current value.
        if (apiModel.getPrice() != null) {
            minPrice = apiModel.getPrice().getValue();
        }
    }

    public SearchParams getParsedSearchParams() {
        // Parsed only on the first call; setParsedSearchParams replaces the cache and the JSON
        // together.
        if (parsedSearchParams == null) {
            parsedSearchParams = gson.fromJson(searchParamsDbString, SearchParams.class);
        }
        return parsedSearchParams;
    }

    public void setParsedSearchParams(SearchParams searchParams) {
        parsedSearchParams = searchParams;
        // JSON and hash are written in the same call, so the stored text, the hash and the cached
        // object stay in agreement.
        searchParamsDbString = gson.toJson(searchParams);
        searchParamsHash = searchParams.getHashString();
    }

    /**
     * Only the first segment's date decides.
     */
    public boolean isOriginDateNotPassed() {
        // get(0) needs at least one segment in the parsed params.
        Segment segment = getParsedSearchParams().getSegments().get(0);
        return !DateUtils.isDateBeforeDateShiftLine(segment.getDate());
    }

    public GroupNotificationBody getLastNotification() {
        // Parsed on every call, unlike the cached search params.
        return lastNotificationDbString == null ? null : gson.fromJson(lastNotificationDbString, GroupNotificationBody.class);
    }

    public void setLastNotification(GroupNotificationBody notification) {
        // Passing null clears the column, so getLastNotification returns null again.
        lastNotificationDbString = notification == null ? null : gson.toJson(notification);
    }

    public String getDirectionId() {
        return directionId;
    }

    public String getSearchParamsHash() {
        return searchParamsHash;
    }

    public long getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(long minPrice) {
        this.minPrice = minPrice;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public boolean isNewPriceReceived() {
        return newPriceReceived;
    }

    public void setNewPriceReceived(boolean newPriceReceived) {
        this.newPriceReceived = newPriceReceived;
    }

    public boolean isNotificationRequired() {
        return notificationRequired;
    }

    public void setNotificationRequired(boolean notificationRequired) {
        this.notificationRequired = notificationRequired;
    }

    public boolean isTicketSubscriptionNotificationRequired() {
        return ticketSubscriptionNotificationRequired;
    }

    public void setTicketSubscriptionNotificationRequired(boolean required) {
        this.ticketSubscriptionNotificationRequired = required;
    }

    public boolean isRemoving() {
        return removing;
    }

    public void setRemoving(boolean removing) {
        this.removing = removing;
    }
}
