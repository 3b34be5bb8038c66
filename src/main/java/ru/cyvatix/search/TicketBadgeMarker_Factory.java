/*
 * Creates TicketBadgeMarker objects from five providers covering price comparison, remote config,
 * overnight-stopover checks, feature flags and build info. The providers are only stored at
 * construction; each get call resolves all five from left to right and builds a fresh marker, so
 * no dependency is looked up before the first get. This factory can supply the
 * Provider<TicketBadgeMarker> that SearchManager_Factory expects.
 */
package ru.cyvatix.search;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.proposal.comparator.ProposalPriceComparator;
import ru.cyvatix.repositories.filters.OvernightStopoverChecker;
import ru.cyvatix.utils.AppBuildInfo;

public final class TicketBadgeMarker_Factory implements Factory<TicketBadgeMarker> {
  public final Provider<ProposalPriceComparator> priceComparatorProvider;

  public final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  public final Provider<OvernightStopoverChecker> overnightStopoverCheckerProvider;

  public final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  public final Provider<AppBuildInfo> appBuildInfoProvider;

  public TicketBadgeMarker_Factory(Provider<ProposalPriceComparator> priceComparatorProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<OvernightStopoverChecker> overnightStopoverCheckerProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider) {
    this.priceComparatorProvider = priceComparatorProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.overnightStopoverCheckerProvider = overnightStopoverCheckerProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
  }

  @Override
  public TicketBadgeMarker get() {
    // Resolves all five providers again on each call and returns a new marker; if one provider
    // throws, the providers after it are not called. A null provider raises NullPointerException
    // here, not when the factory is built.
    return new TicketBadgeMarker(priceComparatorProvider.get(), remoteConfigRepositoryProvider.get(), overnightStopoverCheckerProvider.get(), featureFlagsRepositoryProvider.get(), appBuildInfoProvider.get());
  }

  /**
   * Forwards to the constructor unchanged, in the same parameter order, so the order here must
   * match the fields and the argument list in get.
   */
  public static TicketBadgeMarker_Factory create(
      Provider<ProposalPriceComparator> priceComparatorProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<OvernightStopoverChecker> overnightStopoverCheckerProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<AppBuildInfo> appBuildInfoProvider) {
    return new TicketBadgeMarker_Factory(priceComparatorProvider, remoteConfigRepositoryProvider, overnightStopoverCheckerProvider, featureFlagsRepositoryProvider, appBuildInfoProvider);
  }
}
