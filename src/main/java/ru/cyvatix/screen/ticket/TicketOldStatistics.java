/*
 * Turns a failed buy-flow throwable into analytics. IOException and HttpException each send a
 * Flurry event tagged with the origin screen and "general"; every case then posts a
 * StatsGeneralErrorEvent on the bus, with a label chosen by a numeric code in onBuyError. The
 * error events go through the injected bus instance rather than the static BusProvider.
 */
package ru.cyvatix.screen.ticket;

import android.app.Application;
import android.content.SharedPreferences;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

import ru.cyvatix.BusProvider;
import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender;
import ru.cyvatix.analytics.flurry.errors.NetworkErrorFlurryEvent;
import ru.cyvatix.analytics.flurry.errors.ServerErrorFlurryEvent;
import ru.cyvatix.otto_events.stats.StatsGeneralErrorEvent;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;

public class TicketOldStatistics {

	public SearchDataRepository searchDataRepository;
	public GtmManager gtmManager;
	public BuyStatisticsPersistentData browserStatsPersistentData;
	public DeviceDataProvider deviceDataProvider;
	public final BusProvider eventBus;
	public final Application application;
	public final SharedPreferences preferences;

	public TicketOldStatistics(
			DeviceDataProvider deviceDataProvider,
			SearchDataRepository searchDataRepository,
			GtmManager gtmManager,
			BuyStatisticsPersistentData browserStatsPersistentData,
			BusProvider eventBus,
			Application application,
			SharedPreferences preferences) {
		this.deviceDataProvider = deviceDataProvider;
		this.searchDataRepository = searchDataRepository;
		this.gtmManager = gtmManager;
		this.browserStatsPersistentData = browserStatsPersistentData;
		this.eventBus = eventBus;
		this.application = application;
		this.preferences = preferences;
	}

	public void sendErrorStatisticsEvents(Throwable t, String originScreen) {
		// For example, an IOException sends the network Flurry event and code 34, which posts
		// "BuyApiException"; any other throwable sends no Flurry event and code 45.
		if (t instanceof IOException) {
			FlurryCustomEventsSender.sendEvent(new NetworkErrorFlurryEvent(originScreen, "general"));
			onBuyError(34);
		} else if (t instanceof HttpException) {
			FlurryCustomEventsSender.sendEvent(new ServerErrorFlurryEvent(originScreen, "general"));
			onBuyError(35);
		} else {
			onBuyError(45);
		}
	}


	public final void onBuyError(int type) {
		// Codes other than 34 and 35, including 45, fall through to the default label
		// "BuyUnknownException".
		switch (type) {
			case 34:
				eventBus.post(new StatsGeneralErrorEvent("BuyApiException"));
				break;
			case 35:
				eventBus.post(new StatsGeneralErrorEvent("BuyConnectionException"));
				break;
			default:
				eventBus.post(new StatsGeneralErrorEvent("BuyUnknownException"));
				break;
		}
	}
}
