/*
 * Pushes screen-open and goal events into the Google Tag Manager data layer, each tagged with the
 * preferred currency and the stored marker and referrer. Every push runs only when Play Services
 * are available and the build is not the SDK app type. Any exception thrown inside the try while
 * building or pushing the map is logged and dropped. Search and ticket-detail events add route,
 * date, passenger and class fields taken from SearchParams.
 */
package ru.cyvatix.analytics;

import android.app.Application;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;
import com.ixdelia.utils.BuildInfo;

import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.utils.AndroidUtils;
import ru.cyvatix.utils.AppBuildInfo;

import timber.log.Timber;

public class GtmManager {

	public final Application application;
	public final AppPreferences appPreferences;
	public final AppBuildInfo appBuildInfo;

	public GtmManager(Application application, AppPreferences appPreferences, AppBuildInfo appBuildInfo) {
		this.application = application;
		this.appPreferences = appPreferences;
		this.appBuildInfo = appBuildInfo;
	}

	public void pushGeneralEvent(String screenName) {
		// Both checks run on every call, and when either fails the event is skipped without any
		// log.
		if (AndroidUtils.checkPlayServices(application) && appBuildInfo.getAppType() != BuildInfo.AppType.SDK) {
			try {
				// DataLayer.mapOf takes alternating keys and values, so each new field needs both.
				// getMarker and getReferrer are each called twice here, reading preferences twice.
				TagManager.getInstance(application).getDataLayer().pushEvent(
						"openScreen",
						DataLayer.mapOf("screenName", screenName,
								"price_currency", appPreferences.getCurrency().get(),
								"marker", getMarker() == null ? "" : getMarker(),
								"referrer", getReferrer() != null ? getReferrer() : ""));
			} catch (Exception e) {
				Timber.e(e);
			}
		}
	}

	public void pushGeneralGoal(String goalName) {
		if (AndroidUtils.checkPlayServices(application) && appBuildInfo.getAppType() != BuildInfo.AppType.SDK) {
			try {
				// Uses the same gate and fields as pushGeneralEvent, but is sent as a "goal" event
				// keyed by goalName.
				TagManager.getInstance(application).getDataLayer().pushEvent(
						"goal",
						DataLayer.mapOf("goalName", goalName,
								"price_currency", appPreferences.getCurrency().get(),
								"marker", getMarker() == null ? "" : getMarker(),
								"referrer", getReferrer() != null ? getReferrer() : ""));
			} catch (Exception e) {
				Timber.e(e);
			}
		}
	}

	public void pushSearchEvent(SearchParams searchParams) {
		// Searches of type 1 are never reported; the type is read before the try, so searchParams
		// must not be null.
		if (searchParams.getType() != 1) {
			if (AndroidUtils.checkPlayServices(application) && appBuildInfo.getAppType() != BuildInfo.AppType.SDK) {
				try {
					// Only the first segment supplies origin, destination and departure date, and
					// null values pass through unchanged. With two or more segments, the second
					// segment's date becomes return_date, while one segment gives "". An empty
					// segment list throws inside the try and is logged.
					TagManager.getInstance(application).getDataLayer().pushEvent(
							"goal",
							DataLayer.mapOf(
									"goalName", "search",
									"price_currency", appPreferences.getCurrency().get(),
									"origin_iata", searchParams.getSegments().get(0).getOrigin(),
									"destination_iata", searchParams.getSegments().get(0).getDestination(),
									"depart_date", searchParams.getSegments().get(0).getDate(),
									"return_date", (searchParams.getSegments().size() < 2) ? "" : searchParams.getSegments().get(1).getDate(),
									"adults", Integer.toString(searchParams.getPassengers().getAdults()),
									"children", Integer.toString(searchParams.getPassengers().getChildren()),
									"infants", Integer.toString(searchParams.getPassengers().getInfants()),
									"flight_class", searchParams.getTripClass(),
									"marker", getMarker() == null ? "" : getMarker(),
									"referrer", getReferrer() != null ? getReferrer() : ""));
				} catch (Exception e) {
					Timber.e(e);
				}
			}
		}
	}

	public void pushTicketDetailsEvent(SearchParams searchParams, String stops, boolean isFavourite) {
		// Unlike pushSearchEvent, a null searchParams is skipped here rather than thrown.
		if (searchParams != null && searchParams.getType() != 1) {
			if (AndroidUtils.checkPlayServices(application) && appBuildInfo.getAppType() != BuildInfo.AppType.SDK) {
				try {
					// A null origin, destination or departure date on the first segment becomes
					// "", unlike in pushSearchEvent. stops is passed as given, and the screen name
					// switches to the favourites variant when isFavourite is true.
					TagManager.getInstance(application).getDataLayer().pushEvent(
							"openScreen",
							DataLayer.mapOf(
									"screenName", isFavourite ? "ticket_details_favourites" : "ticket_details",
									"price_currency", appPreferences.getCurrency().get(),
									"origin_iata", searchParams.getSegments().get(0).getOrigin() == null ? "" : searchParams.getSegments().get(0).getOrigin(),
									"destination_iata", searchParams.getSegments().get(0).getDestination() == null ? "" : searchParams.getSegments().get(0).getDestination(),
									"depart_date", searchParams.getSegments().get(0).getDate() == null ? "" : searchParams.getSegments().get(0).getDate(),
									"return_date", (searchParams.getSegments().size() < 2) ? "" : searchParams.getSegments().get(1).getDate(),
									"adults", Integer.toString(searchParams.getPassengers().getAdults()),
									"children", Integer.toString(searchParams.getPassengers().getChildren()),
									"infants", Integer.toString(searchParams.getPassengers().getInfants()),
									"flight_class", searchParams.getTripClass(),
									"marker", getMarker() == null ? "" : getMarker(),
									"stops", stops,
									"referrer", getReferrer() != null ? getReferrer() : ""));
				} catch (Exception e) {
					Timber.e(e);
				}
			}
		}
	}

	/**
	 * Nothing is cached in this object; each call reads through a newly built
	 * UserIdentificationPrefs.
	 */
	public final String getMarker() {
		UserIdentificationPrefs userIdentificationPrefs = new UserIdentificationPrefs(application);
		return userIdentificationPrefs.getMarker();
	}

	public final String getReferrer() {
		UserIdentificationPrefs userIdentificationPrefs = new UserIdentificationPrefs(application);
		return userIdentificationPrefs.getReferrer();
	}
}
