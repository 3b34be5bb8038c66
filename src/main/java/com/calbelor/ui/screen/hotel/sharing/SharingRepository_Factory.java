/*
 * Builds SharingRepository objects from build information, a URL shortener and the Rx schedulers.
 * Both the constructor and create() only keep the three providers, and nothing is resolved until
 * get() is invoked.
 */
package com.calbelor.ui.screen.hotel.sharing;

import com.calbelor.api.UrlShortener;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharingRepository_Factory implements Factory<SharingRepository> {
  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<UrlShortener> urlShortenerProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public SharingRepository_Factory(Provider<BuildInfo> buildInfoProvider,
      Provider<UrlShortener> urlShortenerProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.buildInfoProvider = buildInfoProvider;
    this.urlShortenerProvider = urlShortenerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override public SharingRepository get() {
    // Each call yields a new repository with freshly resolved dependencies. They are passed in the
    // order build info, URL shortener, schedulers, matching the SharingRepository constructor.
    return new SharingRepository(buildInfoProvider.get(), urlShortenerProvider.get(), rxSchedulersProvider.get());
  }

  public static SharingRepository_Factory create(Provider<BuildInfo> buildInfoProvider,
      Provider<UrlShortener> urlShortenerProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    return new SharingRepository_Factory(buildInfoProvider, urlShortenerProvider, rxSchedulersProvider);
  }
}
