/*
 * Fetches and keeps the cities near the device's last known location, for callers that read
 * getNearestLocations.
 */
package com.calbelor.core.location;

import android.Manifest;

import androidx.annotation.Nullable;

import com.calbelor.api.CalbelorApi;
import com.calbelor.api.model.City;
import com.calbelor.api.model.Coordinates;
import com.ixdelia.core.location.LocationProvider;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.permissions.PermissionGranted;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import java.util.List;

import timber.log.Timber;

/**
 * The cities nearest to the device, asked for once the app's screens are shown and the location
 * permission is granted. Null until they came.
 */
public class NearestLocationsProvider {

  private final MrButler mrButler;

  private final LocationProvider locationProvider;

  private final CalbelorApi calbelorApi;

  private final BuildInfo buildInfo;

  private final RxSchedulers rxSchedulers;

  /**
   * Volatile because it is written from the subscription callback and read from whichever thread
   * calls the getter.
   */
  @Nullable
  private volatile List<City> nearestLocations;

  public NearestLocationsProvider(MrButler mrButler, LocationProvider locationProvider,
      CalbelorApi calbelorApi, BuildInfo buildInfo, RxSchedulers rxSchedulers) {
    this.mrButler = mrButler;
    this.locationProvider = locationProvider;
    this.calbelorApi = calbelorApi;
    this.buildInfo = buildInfo;
    this.rxSchedulers = rxSchedulers;
  }

  @Nullable
  public List<City> getNearestLocations() {
    return nearestLocations;
  }

  /**
   * Each call starts a fresh request, and its result replaces the kept list.
   */
  public void onAppUiShown() {
    // A denied permission or no last known location ends the chain empty, so the API isn't asked
    // and the list stays as it was. Errors are only logged as warnings. The coordinates come from
    // that location, with null as the second argument and the engine of the build's search mode.
    mrButler.checkSingle(Manifest.permission.ACCESS_FINE_LOCATION)
        .filter(state -> state == PermissionGranted.INSTANCE)
        .flatMap(state -> locationProvider.lastKnownLocation())
        .flatMapSingleElement(location -> calbelorApi.nearbyCities(
            new Coordinates(location.getLatitude(), location.getLongitude()),
            null,
            buildInfo.getHotelsSearchMode().getEngine()))
        .subscribeOn(rxSchedulers.io())
        .subscribe(cities -> nearestLocations = cities, Timber::w);
  }
}
