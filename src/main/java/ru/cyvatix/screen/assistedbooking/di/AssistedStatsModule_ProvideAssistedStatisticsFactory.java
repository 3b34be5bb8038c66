/*
 * Supplies an AssistedStatistics object by calling the module's provide method with the
 * application, two analytics trackers and a referring-screen repository. get resolves all four
 * providers at call time, while the static provide method accepts values that are already
 * resolved. A null result from the module raises NullPointerException with a message instead of
 * reaching the graph.
 */
package ru.cyvatix.screen.assistedbooking.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.analytics.FirebaseTracker;
import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.statistics.network.AmplitudeTracker;

public final class AssistedStatsModule_ProvideAssistedStatisticsFactory implements Factory<AssistedStatistics> {

	/**
	 * Only stores the module and four providers; no dependency is resolved until get is called.
	 */
	public static AssistedStatsModule_ProvideAssistedStatisticsFactory create(AssistedStatsModule assistedStatsModule,
	                                                 Provider<Application> applicationProvider,
	                                                 Provider<AmplitudeTracker> amplitudeTrackerProvider,
	                                                 Provider<FirebaseTracker> firebaseTrackerProvider,
	                                                 Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider) {
		return new AssistedStatsModule_ProvideAssistedStatisticsFactory(assistedStatsModule, applicationProvider, amplitudeTrackerProvider, firebaseTrackerProvider, referringScreenRepositoryProvider);
	}

	/**
	 * Usable without a factory instance when all four values are already at hand; they reach the
	 * module in the order received.
	 */
	public static AssistedStatistics provideAssistedStatistics(AssistedStatsModule module,
	                                                           Application application,
	                                                           AmplitudeTracker amplitudeTracker,
	                                                           FirebaseTracker firebaseTracker,
	                                                           ReferringScreenRepositoryInterface referringScreenRepository) {
		// checkNotNull throws NullPointerException carrying this message if the module returns
		// null, making a faulty module fail where the statistics object is provided.
		return Preconditions.checkNotNull(
			module.provideAssistedStatistics(
				application,
				amplitudeTracker,
				firebaseTracker,
				referringScreenRepository),
			"Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public AssistedStatistics get() {
		// Pulls from all four providers in parameter order on every call; an exception from any of
		// them ends the call before the module runs.
		return provideAssistedStatistics(module,
			applicationProvider.get(),
			amplitudeTrackerProvider.get(),
			firebaseTrackerProvider.get(),
			referringScreenRepositoryProvider.get());
	}

	/**
	 * Public final fields, set once in the constructor and read on every get call.
	 */
	public final AssistedStatsModule module;
	public final Provider<Application> applicationProvider;
	public final Provider<AmplitudeTracker> amplitudeTrackerProvider;
	public final Provider<FirebaseTracker> firebaseTrackerProvider;
	public final Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;

	/**
	 * Public alternative to create; no argument is checked for null, so a null provider only fails
	 * once get calls it.
	 */
	public AssistedStatsModule_ProvideAssistedStatisticsFactory(AssistedStatsModule assistedStatsModule,
	                                                             Provider<Application> applicationProvider,
	                                                             Provider<AmplitudeTracker> amplitudeTrackerProvider,
	                                                             Provider<FirebaseTracker> firebaseTrackerProvider,
	                                                             Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider) {
		this.module = assistedStatsModule;
		this.applicationProvider = applicationProvider;
		this.amplitudeTrackerProvider = amplitudeTrackerProvider;
		this.firebaseTrackerProvider = firebaseTrackerProvider;
		this.referringScreenRepositoryProvider = referringScreenRepositoryProvider;
	}


}
