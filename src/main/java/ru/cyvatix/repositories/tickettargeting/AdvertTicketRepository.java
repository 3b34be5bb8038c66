/*
 * Holds the one sponsored ticket shown among search results, with the state needed to display,
 * track and buy it. loadData requests an ad for the current search and keeps it only if every
 * option used later is present. It then initializes tracking and stores the ad together with the
 * returned tracking options. findAdvertTicket picks the cheapest filtered proposal offered by the
 * advertised gate and stores a single-gate copy of it. Tracking, buy params, buy info and the buy
 * URL all read these fields, so loadData must deliver and findAdvertTicket must pick a ticket
 * before they are used, while clearData resets everything and cancels a pending load.
 */
package ru.cyvatix.repositories.tickettargeting;

import android.app.Application;

import androidx.core.util.Pair;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.cyvatix.api.buy.BuyApi;
import ru.cyvatix.api.buy.entity.BuyData;
import ru.cyvatix.api.buy.params.BuyParams;
import ru.cyvatix.api.tickettargeting.TicketTargetingService;
import ru.cyvatix.api.tickettargeting.objects.DeeplinkOptions;
import ru.cyvatix.api.tickettargeting.objects.ExtractionOptions;
import ru.cyvatix.api.tickettargeting.objects.TicketAdResponse;
import ru.cyvatix.api.tickettargeting.objects.TicketOptions;
import ru.cyvatix.api.tickettargeting.objects.TrackingEvent;
import ru.cyvatix.api.tickettargeting.objects.TrackingOptions;
import ru.cyvatix.core.ads.api.entity.AdsParams;
import ru.cyvatix.core.ads.api.entity.ClientInfo;
import ru.cyvatix.core.ads.api.entity.Coordinates;
import ru.cyvatix.core.ads.api.entity.Emplacement;
import ru.cyvatix.core.search.object.GateData;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.object.Terms;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.utils.CoreCyvatixUtils;
import ru.cyvatix.db.CyvatixDbManager;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.buy.BuyInfo;
import ru.cyvatix.repositories.iatasfetcher.IatasFetcherRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.utils.ProposalUtils;
import ru.cyvatix.utils.StringUtils;

import timber.log.Timber;

public class AdvertTicketRepository {
    /**
     * Single-gate copy of the selected proposal. It is null until findAdvertTicket picks one and
     * again after clearData.
     */
    public Proposal advertTicket;
    /**
     * Ad response accepted by isAdvertTicketDataValid. It is null while loading and after
     * clearData, and findAdvertTicket does nothing while it is null.
     */
    public TicketAdResponse advertTicketData;
    public final Application app;
    public final AppPreferences appPreferences;
    public final CyvatixDbManager cyvatixDbManager;
    public final BuyApi.Service buyService;
    public final DeviceDataProvider deviceDataProvider;
    /**
     * This flag is also written inside the tracking error callback on an io thread and read on the
     * calling thread, hence volatile.
     */
    public volatile boolean displayed = false;
    public final SearchDataRepository searchDataRepository;
    public final SearchParamsRepository searchParamsRepository;
    /**
     * Starts as a non-null empty disposable so clearData can check and dispose it without a null
     * test.
     */
    public Disposable subscription = Disposables.empty();
    /**
     * Used only for getTicketAd. The tracking service of the same type handles initialization and
     * events.
     */
    public final TicketTargetingService ticketTargetingAdService;
    public final TicketTargetingService ticketTrackingService;
    /**
     * Options from the tracking initialization response, not the ones inside the ad response.
     * trackEvent sends nothing while this is null.
     */
    public TrackingOptions trackingOptions;

    public AdvertTicketRepository(Application application, AppPreferences appPreferences, CyvatixDbManager cyvatixDbManager, BuyApi.Service buyService, DeviceDataProvider deviceDataProvider, SearchDataRepository searchDataRepository, SearchParamsRepository searchParamsRepository, TicketTargetingService ticketTargetingAdService, TicketTargetingService ticketTrackingService) {
        this.app = application;
        this.appPreferences = appPreferences;
        this.cyvatixDbManager = cyvatixDbManager;
        this.buyService = buyService;
        this.deviceDataProvider = deviceDataProvider;
        this.searchDataRepository = searchDataRepository;
        this.searchParamsRepository = searchParamsRepository;
        this.ticketTargetingAdService = ticketTargetingAdService;
        this.ticketTrackingService = ticketTrackingService;
    }

    public Proposal getAdvertTicket() {
        return this.advertTicket;
    }

    public String getAdvertTicketGateId() {
        // Needs loaded ad data. The gate id is turned into a string because proposal terms are
        // keyed by string gate id.
        return this.advertTicketData.getOptions().getExtractionOptions().getGateId().toString();
    }

    public String getAdvertTicketTermsKey() {
        // After initAdvertTicket the advertised gate is the only entry in filtered prices, so this
        // returns the first terms key of that gate.
        return this.advertTicket.getFilteredNativePrices().get(getAdvertTicketGateId()).keySet().iterator().next();
    }

    public String getAirlineLogoIata() {
        return this.advertTicketData.getOptions().getDisplayOptions().getAirlineCode();
    }

    public void loadData() {
        // Disposing first keeps a response from an earlier load from overwriting state after this
        // load starts.
        clearData();
        // Invalid responses are dropped without setting anything. Any failure, including tracking
        // initialization, is only logged, so advertTicketData stays null and no ad is picked.
        // subscribeOn moves the request to the io scheduler, and with no observeOn, setData runs
        // on whichever thread the upstream emits on.
        this.subscription = loadData(createAdsParams()).filter(this::isAdvertTicketDataValid).flatMap(this::initTracking).subscribeOn(Schedulers.io()).subscribe(this::setData, Timber::e);
    }

    public Observable<BuyData> loadTicketTargetingBuyData() {
        // Observable.just evaluates createBuyParams at call time, not at subscription. The ad and
        // a selected ticket must therefore exist when this is called, and a failure there throws
        // here.
        return Observable.just(createBuyParams()).flatMap(this::observeBuyData);
    }

    public String generateBuyUrl(BuyData buyData) {
        // Mutates buyData by adding the ad's deeplink params before the URL is generated from it.
        buyData.addParams(this.advertTicketData.getOptions().getDeeplinkOptions().getParams());
        return buyData.generateBuyUrl();
    }

    public void findAdvertTicket(List<Proposal> filteredProposalList) {
        // advertTicket is not reset here, so a later call replaces the current pick only with a
        // strictly cheaper one. For proposals priced 500, 300 and 400 at the gate, the 300 one
        // ends up selected.
        if (this.advertTicketData != null) {
            for (Proposal proposal : filteredProposalList) {
                String advertTicketGateId = this.advertTicketData.getOptions().getExtractionOptions().getGateId().toString();
                Map<String, LinkedHashMap<String, Terms>> terms = proposal.getTerms();
                if (terms.containsKey(advertTicketGateId)) {
                    initAdvertTicket(proposal, advertTicketGateId, terms);
                }
            }
        }
    }

    public void trackEvent(String eventType) {
        // The display event is sent only once per loaded advert
        if (!eventType.equals("display") || !this.displayed) {
            // Read once into a local so a clearData running between the null check and the call
            // cannot pass null.
            TrackingOptions currentTrackingOptions = this.trackingOptions;
            if (currentTrackingOptions != null) {
                // The flag is set before the tracking call and cleared if it fails, so a failed
                // display event can be sent again.
                if (eventType.equals("display")) {
                    this.displayed = true;
                }
                // Success responses are ignored. The subscription is not stored, so clearData does
                // not cancel an event already in flight.
                this.ticketTrackingService.trackEvent(new TrackingEvent(currentTrackingOptions, eventType)).subscribeOn(Schedulers.io()).subscribe(response -> {
                }, error -> {
                    if (eventType.equals("display")) {
                        this.displayed = false;
                    }
                    Timber.e(error);
                });
            }
        }
    }

    public void clearData() {
        if (!this.subscription.isDisposed()) {
            this.subscription.dispose();
        }
        // Resetting displayed lets the next loaded ad send its own display event.
        this.advertTicketData = null;
        this.trackingOptions = null;
        this.advertTicket = null;
        this.displayed = false;
    }

    public final void setData(Pair<TicketAdResponse, TrackingOptions> data) {
        // first is the validated ad and second the options returned by tracking initialization.
        this.advertTicketData = data.first;
        this.trackingOptions = data.second;
    }

    public final void initAdvertTicket(Proposal ticket, String gateId, Map<String, LinkedHashMap<String, Terms>> terms) {
        if (needToReplaceCurrentAdvertTicket(ticket)) {
            // Uses the first-inserted terms of the gate's LinkedHashMap, the same entry that
            // needToReplaceCurrentAdvertTicket compared.
            Terms gateTerms = terms.get(gateId).entrySet().iterator().next().getValue();
            this.advertTicket = new Proposal(ticket);
            // The copy keeps only the advertised gate, so its filtered prices describe that gate
            // alone and later lookups by gate id find exactly one gate.
            this.advertTicket.getTerms().clear();
            this.advertTicket.getTerms().put(gateId, terms.get(gateId));
            this.advertTicket.setFilteredNativePrices(this.advertTicket.getTerms());
            // Best and total price are both set to the gate's unified price, which later
            // candidates are compared against.
            this.advertTicket.setBestPrice(gateTerms.getUnifiedPrice());
            this.advertTicket.setTotalPriceWithFilters(gateTerms.getUnifiedPrice());
        }
    }

    public final AdsParams createAdsParams() {
        // Combines the current search params, the current value of the currency preference, the
        // device's fast location and the nearest city IATA, and marks the request for the ticket
        // placement.
        return new AdsParams(createClientInfo(this.searchParamsRepository.getSearchParams(), this.appPreferences.getCurrency().get(), this.deviceDataProvider.getFastLocation(), IatasFetcherRepository.getNearestCityIata()), Emplacement.TICKET);
    }

    public final ClientInfo createClientInfo(SearchParams searchParams, String currency, Coordinates coordinates, String geoLocation) {
        // Starts from the builder that CoreCyvatixUtils creates for the application, then adds the
        // search-specific fields.
        ClientInfo.Builder clientInfoBuilder = CoreCyvatixUtils.createClientInfoBuilder(this.app);
        clientInfoBuilder.currency(currency);
        clientInfoBuilder.passengers(searchParams.getPassengers());
        clientInfoBuilder.segments(searchParams.getSegments());
        clientInfoBuilder.tripClass(searchParams.getTripClass());
        clientInfoBuilder.coordinates(coordinates);
        clientInfoBuilder.geoLocation(geoLocation);
        return clientInfoBuilder.build();
    }

    public final boolean isAdvertTicketDataValid(TicketAdResponse advertTicketResponse) {
        // Rejects the response if any value dereferenced later is missing: deeplink params for
        // generateBuyUrl, strategy and gate id for ticket selection, and tracking options for
        // initTracking. A false result makes loadData drop the response.
        if (advertTicketResponse == null) {
            return false;
        }
        TicketOptions options = advertTicketResponse.getOptions();
        if (options == null) {
            return false;
        }
        DeeplinkOptions deeplinkOptions = options.getDeeplinkOptions();
        if (deeplinkOptions == null) {
            return false;
        }
        ExtractionOptions extractionOptions = options.getExtractionOptions();
        if (extractionOptions == null) {
            return false;
        }
        if (deeplinkOptions.getParams() == null || extractionOptions.getStrategy() == null || extractionOptions.getGateId() == null || advertTicketResponse.getTrackingOptions() == null) {
            return false;
        }
        return true;
    }

    public BuyInfo createBuyInfo() {
        // Needs a loaded ad and a selected ticket. gateData is null when there is no search data
        // or no such gate, and then label and assisted string are empty and webAssisted is false.
        String gateId = this.advertTicketData.getOptions().getExtractionOptions().getGateId().toString();
        // The selected ticket holds only this gate, so the first key is the terms that
        // initAdvertTicket used.
        String advertTicketTermsKey = this.advertTicket.getFilteredNativePrices().get(gateId).keySet().iterator().next();
        SearchParams searchParams = this.searchParamsRepository.getSearchParams();
        SearchData searchData = this.searchDataRepository.getSearchData();
        GateData gateData = searchData == null ? null : searchData.getGateById(gateId);
        Terms terms = this.advertTicket.getTerms().get(gateId).get(advertTicketTermsKey);
        String host = searchParams.getHost();
        String source = searchParams.getSource();
        int passengersCount = searchParams.getPassengers().getPassengersCount();
        String searchId = this.searchDataRepository.getSearchData().getSearchId();
        String sign = this.advertTicket.getSign();
        String label = gateData == null ? "" : gateData.getLabel();
        boolean webAssisted = gateData != null && gateData.getAssistedType() == GateData.AssistedType.WEB_ASSISTED;
        String assistedString = gateData == null ? "" : gateData.getAssistedString();
        String url = terms.getUrl().toString();
        long unifiedPrice = terms.getUnifiedPrice();
        return new BuyInfo(host, source, passengersCount, searchId, sign, gateId, label, webAssisted, assistedString, advertTicketTermsKey, url, unifiedPrice, terms.getPrice().doubleValue(), terms.getCurrency(), ProposalUtils.getProposalTypesList(this.advertTicket), false);
    }

    public final BuyParams createBuyParams() {
        // The order URL comes from the selected ticket's best terms for the gate. The host is
        // URL-encoded, and the marker is built from the source with no sub-sources.
        String gateId = this.advertTicketData.getOptions().getExtractionOptions().getGateId().toString();
        SearchParams searchParams = this.searchParamsRepository.getSearchParams();
        SearchData searchData = this.searchDataRepository.getSearchData();
        GateData gateData = searchData == null ? null : searchData.getGateById(gateId);
        return new BuyParams(this.searchDataRepository.getSearchData().getSearchId(), this.advertTicket.getBestTermsForGate(gateId).getUrl().toString(), this.deviceDataProvider.getInfoHeaderValue(), this.deviceDataProvider.getDeviceInfo("click"), StringUtils.getEncodedString(searchParams.getHost()), this.deviceDataProvider.getUrlEncodedMarkerWithSourceAndSubSource(searchParams.getSource(), Collections.emptyList()), gateId, gateData == null ? "" : gateData.getLabel(), gateData != null && gateData.getAssistedType() == GateData.AssistedType.WEB_ASSISTED, gateData != null ? gateData.getAssistedString() : "", isGateUnique(gateId), false);
    }

    public final boolean isGateUnique(String hash) {
        // True when the gates usage model reports this gate as first used today. observeBuyData
        // sends it as 1 or 0.
        return this.cyvatixDbManager.getGatesUsageModel().isGateUsedFirstTimeToday(hash);
    }

    public final Observable<BuyData> observeBuyData(BuyParams buyParams) {
        // Sends only the info header, device info, search id, order URL, marker, host and unique
        // flag. Gate id, label and the assisted values are not passed to the request.
        return this.buyService.getAdvertTicketBuyData(buyParams.getInfoHeader(), buyParams.getDeviceInfo(), buyParams.getSearchId(), buyParams.getOrderUrl(), buyParams.getMarkerWithSource(), buyParams.getHost(), buyParams.getUnique() ? 1 : 0);
    }

    public final Observable<Pair<TicketAdResponse, TrackingOptions>> initTracking(TicketAdResponse ticketAdResponse) {
        // Pairs the ad with the options returned by initialization, which replace the ad's own
        // tracking options for later events.
        return this.ticketTrackingService.initializeTracking(ticketAdResponse.getTrackingOptions()).map(initializationResponse -> new Pair<>(ticketAdResponse, initializationResponse.getTrackingOptions()));
    }

    public final Observable<TicketAdResponse> loadData(AdsParams adsParams) {
        return this.ticketTargetingAdService.getTicketAd(adsParams);
    }

    /**
     * Only the "gate_min_price" strategy selects a ticket. It replaces the current one when there
     * is none yet or the new ticket's price at the advertised gate is strictly lower. On an equal price the earlier ticket
     * stays. Any other strategy never selects one.
     */
    public final boolean needToReplaceCurrentAdvertTicket(Proposal ticket) {
        // A missing strategy selects nothing.
        String strategy = this.advertTicketData.getOptions().getExtractionOptions().getStrategy();
        if (strategy == null) {
            return false;
        }
        String gateId = this.advertTicketData.getOptions().getExtractionOptions().getGateId().toString();
        // The ticket must have terms for the gate, which findAdvertTicket checks before calling.
        // Its first-inserted terms' unified price is compared with the best price of the current
        // pick.
        if (strategy.equals("gate_min_price") && (this.advertTicket == null || ticket.getTerms().get(gateId).entrySet().iterator().next().getValue().getUnifiedPrice() < this.advertTicket.getBestPrice())) {
            return true;
        }
        return false;
    }
}
