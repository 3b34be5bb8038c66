/*
 * Presenter for the agencies screen: it loads the offers of one proposal and turns purchase clicks
 * into navigation. On attach it registers on the event bus and takes one of two load paths, either
 * the simple list with the toolbar hidden or the list grouped by gate. Both loads run on the io
 * scheduler and hand results or errors to the view on the ui scheduler. Item clicks arrive as bus
 * events and go through onBuyButtonClicked, which records statistics and then picks a toast, a
 * dialog, the assisted-purchase screen or the browser purchase flow. detachView undoes the bus
 * registration.
 */
package ru.cyvatix.screen.agencies.presenter;

import com.ixdelia.utils.rx.RxSchedulers;
import com.squareup.otto.Subscribe;

import ru.cyvatix.BusProvider;
import ru.cyvatix.mvp.util.BasePresenter;
import ru.cyvatix.otto_events.ticket.AgencyItemClickedEvent;
import ru.cyvatix.otto_events.ticket.AgencyOnlyWithBaggageCheckedEvent;
import ru.cyvatix.repositories.buy.BuyInfo;
import ru.cyvatix.screen.agencies.interactor.AgenciesInteractor;
import ru.cyvatix.screen.agencies.router.AgenciesRouter;
import ru.cyvatix.screen.agencies.view.AgenciesView;
import ru.cyvatix.screen.ticket.interactor.TicketBuyInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyStatisticsInteractor;
import ru.cyvatix.source.DeviceDataProvider;

import timber.log.Timber;

public class AgenciesPresenter extends BasePresenter<AgenciesView> {

	public final AgenciesInteractor agenciesInteractor;
	public final AgenciesRouter agenciesRouter;
	public final TicketBuyInteractor ticketBuyInteractor;
	public final RxSchedulers rxSchedulers;

	public TicketBuyStatisticsInteractor statisticsInteractor;
	public final BusProvider eventBus;
	public final DeviceDataProvider deviceDataProvider;

	public AgenciesPresenter(AgenciesInteractor agenciesInteractor,
							 AgenciesRouter agenciesRouter,
							 DeviceDataProvider deviceDataProvider,
							 TicketBuyInteractor ticketBuyInteractor,
							 RxSchedulers rxSchedulers,
							 TicketBuyStatisticsInteractor statisticsInteractor,
							 BusProvider eventBus) {
		this.agenciesInteractor = agenciesInteractor;
		this.agenciesRouter = agenciesRouter;
		this.deviceDataProvider = deviceDataProvider;
		this.ticketBuyInteractor = ticketBuyInteractor;
		this.rxSchedulers = rxSchedulers;
		this.statisticsInteractor = statisticsInteractor;
		this.eventBus = eventBus;
	}

	/**
	 * A null id is not forwarded to the interactor at all; it is reported through the view as an
	 * unknown buy error, so a view is expected to be attached when null can arrive.
	 */
	public void setDataSourceId(String sourceId) {
		if (sourceId != null) {
			agenciesInteractor.setDataSourceId(sourceId);
		} else {
			getView().showUnknownBuyError(new IllegalArgumentException("Proposal id is null"));
		}
	}

	@Override
	public void attachView(AgenciesView view) {
		super.attachView(view);
		// Registration comes after super.attachView, so bus handlers that call getView() run only
		// once the view is set.
		eventBus.register(this);
		// The interactor decides which of the two list layouts is shown, and only the simple
		// layout hides the toolbar.
		if (agenciesInteractor.needToUseSimpleAgencies()) {
			view.hideToolbar();
			loadSimpleGateData();
		} else {
			loadGroupedByGateData();
		}
	}

	public final void loadGroupedByGateData() {
		// The subscription is handed to manageSubscription so the base presenter holds it; errors
		// go both to the view and to the log.
		manageSubscription(agenciesInteractor.loadAgencies()
				.subscribeOn(rxSchedulers.io())
				.observeOn(rxSchedulers.ui())
				.subscribe(agencies -> {
							getView().setUpGroupedByGateData(agencies);
						},
						throwable -> {
							getView().showUnknownBuyError(throwable);
							Timber.e(throwable);
						}));
	}

	public final void loadSimpleGateData() {
		manageSubscription(agenciesInteractor.loadSimpleGateData()
				.subscribeOn(rxSchedulers.io())
				.observeOn(rxSchedulers.ui())
				.subscribe(simpleGateItemViewModels -> {
							getView().setUpSimpleData(simpleGateItemViewModels);
						},
						throwable -> {
							getView().showUnknownBuyError(throwable);
							Timber.e(throwable);
						}));
	}

	@Override
	public void detachView(boolean removeCompositeSubscription) {
		// Unregistering before the base detach keeps bus events from reaching handlers that would
		// call getView() after the view is gone.
		eventBus.unregister(this);
		super.detachView(removeCompositeSubscription);
	}

	@Subscribe
	public void onAgencyClickedEvent(AgencyItemClickedEvent event) {
		onBuyButtonClicked(event.getGateKey(), event.getTermsKey(), event.getIndexInAgencies(), event.getItemInAgencyRow());
	}

	@Subscribe
	public void onAgencyOnlyWithBaggageCheckedEvent(AgencyOnlyWithBaggageCheckedEvent event) {
		// The grouped list is reloaded here even if attachView chose the simple path.
		agenciesInteractor.setFilterOnlyWithBaggage(event.isChecked());
		loadGroupedByGateData();
	}

	/**
	 * Statistics params are set before any check, so they are already stored when the no-internet
	 * or outdated branch is taken; only the outdated branch sends an error event.
	 */
	public final void onBuyButtonClicked(String gateKey, String termsKey, int indexInAgencies, int itemInAgencyRow) {
		statisticsInteractor.setBoughtTicketParams(
				agenciesInteractor.generateBoughtTicketStatsParams(gateKey, termsKey, indexInAgencies, itemInAgencyRow)
		);
		if (!deviceDataProvider.isInternetAvailable()) {
			getView().showNoInternetToast();
		} else if (!agenciesInteractor.isProposalActual()) {
			statisticsInteractor.sendBuyButtonEventError("outdated search results");
			getView().showTicketOutdatedDialog();
		} else if (agenciesInteractor.isAssistedGate(gateKey)) {
			BuyInfo buyInfo = agenciesInteractor.createBuyInfo(gateKey, termsKey);
			agenciesRouter.openAssistedScreen(agenciesInteractor.searchId(),
					agenciesInteractor.proposalId(gateKey, termsKey),
					buyInfo.getUnifiedPrice(),
					buyInfo.getPrice(),
					buyInfo.getCurrency(),
					buyInfo.getPassengersCount(),
					buyInfo.getHost(),
					buyInfo.getSource(),
					buyInfo.getProposalSign(),
					gateKey,
					buyInfo.getTermsKey(),
					agenciesInteractor.getGateName(gateKey),
					buyInfo.getProposalTypes(),
					agenciesInteractor.getNativeAssistedType(gateKey));
		} else {
			startBuyingProcess(gateKey, termsKey);
		}
	}

	public void onUpdateSearchClicked() {
		// A past date sends the user back to the search form; otherwise a new search starts and
		// the searching screen opens.
		if (agenciesInteractor.isCurrentSearchDatePassed()) {
			getView().showTicketDatePassedToast();
			agenciesRouter.returnToSearchForm();
		} else {
			agenciesInteractor.startSearch();
			agenciesRouter.openSearchingScreen();
		}
	}

	public void onReturnToSearchButtonClicked() {
		agenciesRouter.returnToSearchForm(agenciesInteractor.getSearchFormPageType());
	}


	/**
	 * The buy info is saved on the ticket buy interactor before the browser opens, and the same
	 * key picks the gate name shown there.
	 */
	public final void startBuyingProcess(String unifiedItemKey, String termsKey) {
		BuyInfo buyInfo = agenciesInteractor.createBuyInfo(unifiedItemKey, termsKey);
		ticketBuyInteractor.saveBuyInfo(buyInfo);
		agenciesRouter.openPurchaseBrowser(agenciesInteractor.getGateName(unifiedItemKey));
	}
}
