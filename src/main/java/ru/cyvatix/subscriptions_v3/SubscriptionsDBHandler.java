/*
 * Keeps the direction and ticket subscription tables in step. Each public method that reads or
 * writes a table is synchronized on this instance; deleteAllSubscriptions takes the same lock
 * inside its Completable. Directions are found by a linear scan over all rows, either by direction
 * id or by search params hash, and a ticket belongs to a direction through its stored direction
 * model. Rows change in two ways: a server snapshot rebuilds both tables, and a finished search
 * refreshes the tickets of the matching direction.
 */
package ru.cyvatix.subscriptions_v3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.cyvatix.api.subscriptions.objects.ExtendedDirectionSubscriptionApiModel;
import ru.cyvatix.api.subscriptions.objects.SubscriptionsApiModel;
import ru.cyvatix.api.subscriptions.objects.TicketSubscriptionApiModel;
import ru.cyvatix.api.subscriptions.objects.response.ItemSubscriptionCreatedResponse;
import ru.cyvatix.core.search.object.AirlineData;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.db.CyvatixDbManager;
import ru.cyvatix.db.model.CommonDatabaseModel;
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData;
import ru.cyvatix.firebase.objects.GroupNotificationBody;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.subscriptions.model.AddTicketSubscriptionModel;

import rx.Completable;

/**
 * Local storage of the direction subscriptions and their ticket subscriptions. The server is
 * the source of truth: updateAllSubscriptions replaces the local copy, keeping what only this
 * device knows (search results and last notification).
 */
public class SubscriptionsDBHandler {

    /**
     * Both table models come from the database manager once, in the constructor.
     */
    public final CommonDatabaseModel<DirectionSubscriptionDBModel, Long> directions;
    public final CommonDatabaseModel<TicketSubscriptionDBData, Long> tickets;
    public final AppPreferences appPreferences;
    public final CurrencyRatesRepository currencyRatesRepository;
    /**
     * Airlines of the last search that updated the subscriptions.
     */
    public Map<String, AirlineData> airlines = Collections.emptyMap();

    public SubscriptionsDBHandler(CyvatixDbManager cyvatixDbManager, AppPreferences appPreferences,
                                  CurrencyRatesRepository currencyRatesRepository) {
        this.directions = cyvatixDbManager.getDirectionSubscriptionsModel();
        this.tickets = cyvatixDbManager.getTicketSubscriptionsModel();
        this.appPreferences = appPreferences;
        this.currencyRatesRepository = currencyRatesRepository;
    }

    public synchronized List<DirectionSubscriptionDBModel> getAllDirections() {
        return directions.getAll();
    }

    /**
     * Returns the first direction with an equal id. Rows without an id are skipped, and a null
     * argument matches nothing.
     */
    public synchronized DirectionSubscriptionDBModel getDirection(String directionId) {
        for (DirectionSubscriptionDBModel direction : directions.getAll()) {
            if (direction.getDirectionId() != null && direction.getDirectionId().equals(directionId)) {
                return direction;
            }
        }
        return null;
    }

    /**
     * Matches the search params hash that the direction was saved with; the first match wins.
     */
    public synchronized DirectionSubscriptionDBModel getDirectionBySearchParamsHash(String hash) {
        for (DirectionSubscriptionDBModel direction : directions.getAll()) {
            if (direction.getSearchParamsHash() != null && direction.getSearchParamsHash().equals(hash)) {
                return direction;
            }
        }
        return null;
    }

    /**
     * Not synchronized itself; the lookup it calls is.
     */
    public boolean isSubscribedToDirection(SearchParams searchParams) {
        return getDirectionBySearchParamsHash(searchParams.getHashString()) != null;
    }

    public synchronized void addDirectionSubscription(ItemSubscriptionCreatedResponse response, SearchParams searchParams,
                                                      long minPrice) {
        // Only the direction is stored; for an existing one saveDirection ignores minPrice.
        saveDirection(response.getInfo().getDirection(), searchParams, minPrice);
    }

    /**
     * Removes the direction with its tickets.
     */
    public synchronized void removeDirectionSubscription(String directionId) {
        // An unknown id is a no-op, and its tickets are left untouched.
        DirectionSubscriptionDBModel direction = getDirection(directionId);
        if (direction == null) {
            return;
        }
        // Tickets go first, so none remains pointing at a deleted direction.
        for (TicketSubscriptionDBData ticket : getAllTicketsForDirection(directionId)) {
            tickets.delete(ticket);
        }
        directions.delete(direction);
    }

    public synchronized void resetNewPriceReceivedLocal(String directionId) {
        DirectionSubscriptionDBModel direction = getDirection(directionId);
        if (direction != null) {
            direction.setNewPriceReceived(false);
            directions.createOrUpdate(direction);
        }
    }

    /**
     * Flips the direction's notification flag and returns the new value; false without a
     * direction.
     */
    public synchronized boolean toggleNotificationRequired(String directionId) {
        DirectionSubscriptionDBModel direction = getDirection(directionId);
        if (direction == null) {
            return false;
        }
        // The new value is saved before it is returned: a direction with the flag true ends false
        // and returns false.
        direction.setNotificationRequired(!direction.isNotificationRequired());
        directions.createOrUpdate(direction);
        return direction.isNotificationRequired();
    }

    /**
     * The same flip for ticket notifications, also returning false for an unknown direction.
     */
    public synchronized boolean toggleTicketsNotificationRequired(String directionId) {
        DirectionSubscriptionDBModel direction = getDirection(directionId);
        if (direction == null) {
            return false;
        }
        direction.setTicketSubscriptionNotificationRequired(!direction.isTicketSubscriptionNotificationRequired());
        directions.createOrUpdate(direction);
        return direction.isTicketSubscriptionNotificationRequired();
    }

    /**
     * Looked up by search params hash, not by direction id; an unknown hash changes nothing.
     */
    public synchronized void updateDirectionSubscriptionPrice(String searchParamsHash, long price) {
        DirectionSubscriptionDBModel direction = getDirectionBySearchParamsHash(searchParamsHash);
        if (direction != null) {
            direction.setMinPrice(price);
            directions.createOrUpdate(direction);
        }
    }

    /**
     * Returns the direction's last notification and forgets it; an empty one when there is none.
     */
    public synchronized GroupNotificationBody getAndRemoveLastDirectionNotification(String directionId) {
        DirectionSubscriptionDBModel direction = getDirection(directionId);
        GroupNotificationBody notification = direction == null ? null : direction.getLastNotification();
        // Callers always get a body with a non-null list; only an existing notification is cleared
        // and saved.
        if (notification == null) {
            notification = new GroupNotificationBody();
            notification.notifications = new ArrayList<>();
        } else {
            direction.setLastNotification(null);
            directions.createOrUpdate(direction);
        }
        return notification;
    }

    public synchronized List<TicketSubscriptionDBData> getAllTickets() {
        return tickets.getAll();
    }

    public synchronized List<TicketSubscriptionDBData> getAllTicketsForDirection(String directionId) {
        List<TicketSubscriptionDBData> result = new ArrayList<>();
        for (TicketSubscriptionDBData ticket : tickets.getAll()) {
            // A ticket with no direction, or one whose direction has no id, never matches.
            DirectionSubscriptionDBModel direction = ticket.getDirectionSubscriptionDBModel();
            if (direction != null && direction.getDirectionId() != null && direction.getDirectionId().equals(directionId)) {
                result.add(ticket);
            }
        }
        return result;
    }

    /**
     * Whether a subscribed ticket holds the proposal with this sign.
     */
    public synchronized boolean getTicketByTicketSign(String ticketSign) {
        for (TicketSubscriptionDBData ticket : tickets.getAll()) {
            // A ticket whose proposal does not parse is skipped; the first matching sign ends the
            // scan.
            Proposal proposal = ticket.getParsedProposal();
            if (proposal != null && ticketSign.equals(proposal.getSign())) {
                return true;
            }
        }
        return false;
    }

    public synchronized void addTicketSubscription(ItemSubscriptionCreatedResponse response, AddTicketSubscriptionModel model) {
        // The direction is saved first so the ticket can link to the stored row.
        DirectionSubscriptionDBModel direction = saveDirection(response.getInfo().getDirection(), model.searchParams,
                model.minPrice);
        TicketSubscriptionApiModel ticketApiModel = response.getInfo().getTicket();
        // The ticket is matched by the server's id; an existing row is updated in place, otherwise
        // a new one is created.
        TicketSubscriptionDBData ticket = findTicket(ticketApiModel.getId());
        if (ticket == null) {
            ticket = new TicketSubscriptionDBData();
        }
        ticket.updateData(ticketApiModel, model, direction);
        tickets.createOrUpdate(ticket);
    }

    public synchronized void removeTicketSubscription(TicketSubscriptionDBData data) {
        tickets.delete(data);
    }

    /**
     * Replaces the local subscriptions with the server's. A ticket already stored keeps its
     * search results and takes its price from the fresher of the two copies.
     */
    public synchronized void updateAllSubscriptions(SubscriptionsApiModel subscriptions) {
        // Rates are updated before the currency is read, and the currency is used to build each
        // direction's search params.
        currencyRatesRepository.updateCurrencyRates(subscriptions.getCurrencyRates());
        String currency = appPreferences.getCurrency().get();
        // Snapshots of both tables are taken before the flush below, because the merge needs the
        // old rows. With duplicate ids, the last row wins.
        Map<String, DirectionSubscriptionDBModel> localDirections = new HashMap<>();
        for (DirectionSubscriptionDBModel direction : directions.getAll()) {
            localDirections.put(direction.getDirectionId(), direction);
        }
        Map<String, TicketSubscriptionDBData> localTickets = new HashMap<>();
        for (TicketSubscriptionDBData ticket : tickets.getAll()) {
            localTickets.put(ticket.getTicketId(), ticket);
        }
        // Tickets are flushed before directions, the same order deleteAllSubscriptions uses.
        tickets.flush();
        directions.flush();
        for (ExtendedDirectionSubscriptionApiModel apiDirection : subscriptions.getDirectionSubscriptions()) {
            // New rows start with a minimum price of 0, which the local copy may replace below.
            DirectionSubscriptionDBModel direction = new DirectionSubscriptionDBModel(apiDirection,
                    apiDirection.getSearchParams(currency), 0);
            DirectionSubscriptionDBModel local = localDirections.get(apiDirection.getId());
            if (local != null) {
                // The last notification exists only on this device, so it is carried over from the
                // old row.
                direction.lastNotificationDbString = local.lastNotificationDbString;
                // A null server price keeps the local minimum: a local 12000 with no server price
                // stays 12000.
                if (apiDirection.getPrice() == null) {
                    direction.setMinPrice(local.getMinPrice());
                }
            }
            directions.add(direction);
            // A direction without a ticket list is kept with no tickets.
            if (apiDirection.getTicketSubscriptions() == null) {
                continue;
            }
            for (TicketSubscriptionApiModel apiTicket : apiDirection.getTicketSubscriptions()) {
                TicketSubscriptionDBData ticket = new TicketSubscriptionDBData(apiTicket, direction);
                TicketSubscriptionDBData localTicket = localTickets.get(apiTicket.getId());
                // The local data is merged only when both copies carry a ticket hash; otherwise
                // the server copy is stored alone.
                if (localTicket != null && localTicket.getTicketHash() != null && ticket.getTicketHash() != null) {
                    ticket.copyTicketAndSearchData(localTicket);
                    ticket.updatePriceInfo(localTicket);
                }
                tickets.add(ticket);
            }
        }
    }

    /**
     * Refreshes the tickets of the searched direction from the search results: a ticket found
     * again takes the new price and results, one not found is marked as gone.
     */
    public synchronized void updateAllSubscriptions(SearchData searchData, SearchParams searchParams) {
        // The airlines are replaced even when the search matches no subscribed direction.
        airlines = searchData.getAirlines();
        // A search with no subscribed direction changes no ticket.
        DirectionSubscriptionDBModel direction = getDirectionBySearchParamsHash(searchParams.getHashString());
        if (direction == null) {
            return;
        }
        for (TicketSubscriptionDBData ticket : getAllTicketsForDirection(direction.getDirectionId())) {
            Proposal found = null;
            for (Proposal proposal : searchData.getProposals()) {
                // This uses the same generateId that produced the ticket id at subscribe time.
                // Each ticket scans every proposal, so 3 tickets and 50 proposals mean up to 150
                // calls. A null ticket hash never matches, so such a ticket is marked as gone.
                if (proposal.generateId(searchParams.getPassengers()).equals(ticket.getTicketHash())) {
                    found = proposal;
                    break;
                }
            }
            if (found != null) {
                ticket.updateData(searchData, found);
                ticket.setDisappearedFromResults(false);
            } else {
                ticket.setDisappearedFromResults(true);
            }
            // The row is saved in both branches, so the gone flag is kept as well.
            tickets.createOrUpdate(ticket);
        }
    }

    public Completable deleteAllSubscriptions() {
        // Nothing is deleted until the Completable is subscribed, and the lock is taken at that
        // point, not when this method is called.
        return Completable.fromAction(() -> {
            synchronized (this) {
                tickets.flush();
                directions.flush();
            }
        });
    }

    /**
     * An empty map until a search has updated the subscriptions.
     */
    public Map<String, AirlineData> getAirlines() {
        return airlines;
    }

    /**
     * Called only from synchronized methods. An existing direction is updated from the server
     * data, so searchParams and minPrice apply only to a new one.
     */
    private DirectionSubscriptionDBModel saveDirection(ExtendedDirectionSubscriptionApiModel apiDirection,
                                                       SearchParams searchParams, long minPrice) {
        DirectionSubscriptionDBModel direction = getDirection(apiDirection.getId());
        if (direction == null) {
            direction = new DirectionSubscriptionDBModel(apiDirection, searchParams, minPrice);
        } else {
            direction.updateData(apiDirection);
        }
        directions.createOrUpdate(direction);
        return direction;
    }

    /**
     * Returns the first row with an equal id, or null; rows without an id are skipped.
     */
    private TicketSubscriptionDBData findTicket(String ticketId) {
        for (TicketSubscriptionDBData ticket : tickets.getAll()) {
            if (ticket.getTicketId() != null && ticket.getTicketId().equals(ticketId)) {
                return ticket;
            }
        }
        return null;
    }
}
