/*
 * Presenter for the searchable airline list and the actions on each airline's info. attachView
 * registers on the bus and loads the list for the current search text, and each search-text event
 * stores the new text and loads again. Bus events from item views are routed to the browser, a
 * phone call, feedback, a dialog or statistics. The search text survives recreation through
 * saveState and restoreState under "extra_search_text", and restoreState must run before
 * attachView for the restored text to drive the first load.
 */
package ru.cyvatix.screen.airlines.presenter;

import android.os.Bundle;

import com.squareup.otto.Subscribe;

import ru.cyvatix.BusProvider;
import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender;
import ru.cyvatix.analytics.flurry.about.airlines.AirlineItemOpenEvent;
import ru.cyvatix.mvp.util.BasePresenter;
import ru.cyvatix.otto_events.information.AirlineInfoViewExpandedEvent;
import ru.cyvatix.otto_events.information.AnimalsClickedEvent;
import ru.cyvatix.otto_events.information.BaggageClickedEvent;
import ru.cyvatix.otto_events.information.CheckInButtonClickedEvent;
import ru.cyvatix.otto_events.information.FeedbackClickedEvent;
import ru.cyvatix.otto_events.information.PhoneClickedEvent;
import ru.cyvatix.otto_events.information.SearchBarTextChangedEvent;
import ru.cyvatix.otto_events.information.SiteClickedEvent;
import ru.cyvatix.otto_events.information.TypoClickedEvent;
import ru.cyvatix.otto_events.information.WikiClickedEvent;
import ru.cyvatix.otto_events.stats.StatsAirlineInformationSelectedEvent;
import ru.cyvatix.otto_events.stats.StatsAirlinesListExitEvent;
import ru.cyvatix.screen.airlines.interactor.AirlinesInteractor;
import ru.cyvatix.screen.airlines.model.AirlineViewModel;
import ru.cyvatix.screen.airlines.router.AirlinesRouter;
import ru.cyvatix.screen.airlines.view.AirlinesMvpView;
import ru.cyvatix.utils.data.BundleSavedState;

import timber.log.Timber;

public class AirlinesPresenter extends BasePresenter<AirlinesMvpView> {

	public AirlinesInteractor airlinesInteractor;
	public AirlinesRouter airlinesRouter;
	public final BusProvider eventBus;

	/**
	 * Starts empty, so without restored state the first load uses an empty search text.
	 */
	public String actualSearchText = "";

	public AirlinesPresenter(AirlinesInteractor airlinesInteractor, AirlinesRouter airlinesRouter, BusProvider eventBus) {
		super();
		this.airlinesInteractor = airlinesInteractor;
		this.airlinesRouter = airlinesRouter;
		this.eventBus = eventBus;
	}

	@Override
	public void attachView(AirlinesMvpView view) {
		super.attachView(view);
		eventBus.register(this);
		// Loads with whatever text is current, either restored or left from the last search event.
		setData(actualSearchText);
	}

	public void restoreState(BundleSavedState state) {
		Bundle savedBundle = state.getSavedBundle();
		// A bundle without the key falls back to an empty search text.
		actualSearchText = savedBundle.getString("extra_search_text", "");
	}

	public void onAirlineClicked(final AirlineViewModel itemViewModel) {
		airlinesRouter.showAirlineInfo(itemViewModel);
	}

	@Override
	public void detachView(boolean removeCompositeSubscription) {
		// The exit statistics event is posted while still registered, then the presenter leaves
		// the bus before the base detach.
		eventBus.post(new StatsAirlinesListExitEvent());
		eventBus.unregister(this);
		super.detachView(removeCompositeSubscription);
	}

	@Subscribe
	public void checkInClicked(CheckInButtonClickedEvent event) {
		airlinesRouter.openBrowser(event.getUrl(), event.getName());
	}

	@Subscribe
	public void phoneClicked(PhoneClickedEvent event) {
		airlinesRouter.call(event.getPhone());
	}

	@Subscribe
	public void siteClicked(SiteClickedEvent event) {
		airlinesRouter.openBrowser(event.getUrl(), event.getName());
	}

	@Subscribe
	public void feedbackClicked(FeedbackClickedEvent event) {
		airlinesRouter.sendFeedback(event.getUrl(), event.getName());
	}

	@Subscribe
	public void baggageClicked(BaggageClickedEvent event) {
		airlinesRouter.openBrowser(event.getUrl(), event.getName());
	}

	@Subscribe
	public void animalsClicked(AnimalsClickedEvent event) {
		airlinesRouter.openBrowser(event.getUrl(), event.getName());
	}

	@Subscribe
	public void wikiClicked(WikiClickedEvent event) {
		airlinesRouter.openBrowser(event.getUrl(), event.getName());
	}

	@Subscribe
	public void onAirlineInfoViewExpandedEvent(AirlineInfoViewExpandedEvent event) {
		// An expansion is reported twice, once on the event bus and once directly to Flurry.
		eventBus.post(new StatsAirlineInformationSelectedEvent(event.airlineName));
		FlurryCustomEventsSender.sendEvent(new AirlineItemOpenEvent(event.airlineName));
	}

	@Subscribe
	public void typoClicked(TypoClickedEvent event) {
		airlinesRouter.showTypeDialog(event.getName());
	}

	@Subscribe
	public void searchTextChanged(SearchBarTextChangedEvent event) {
		// The text is stored before reloading so a later saveState captures the newest search.
		actualSearchText = event.getNewText();
		setData(actualSearchText);
	}

	public BundleSavedState saveState(BundleSavedState state) {
		// A null state is returned unchanged and nothing is saved.
		if (state != null) {
			Bundle saveBundle = new Bundle();
			saveBundle.putString("extra_search_text", actualSearchText);
			state.setSavedBundle(saveBundle);
		}
		return state;
	}

	public final void setData(String searchText) {
		// No schedulers are applied here, so items reach the view on whatever thread observe emits
		// on; errors are only logged.
		manageSubscription(airlinesInteractor.observe(searchText)
				.subscribe(airlineListItems -> {
					getView().showAirlines(airlineListItems);
				}, Timber::e));
	}
}
