/*
 * Supplies an AssistedBookingRepository by calling the module's provide method with seven
 * dependencies pulled from providers. get resolves every provider at call time and returns
 * whatever the module hands back, while the static provide method accepts values that are already
 * resolved. A null result from the module raises NullPointerException with a message instead of
 * letting null into the object graph.
 */
package ru.cyvatix.screen.assistedbooking.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.assistedbooking.AssistedBookingService;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.assistedbooking.AssistedBookingRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.source.DeviceDataProvider;

public final class AssistedBookingModule_ProvideAssistedBookingRepositoryFactory implements Factory<AssistedBookingRepository> {

	/**
	 * Static entry point that only stores the module and providers; no provider is resolved here,
	 * so creating the factory has no effect on the rest of the graph.
	 */
	public static AssistedBookingModule_ProvideAssistedBookingRepositoryFactory create(AssistedBookingModule assistedBookingModule,
	                                                        Provider<Application> applicationProvider,
	                                                        Provider<AppPreferences> appPreferencesProvider,
	                                                        Provider<AssistedBookingService> assistedBookingServiceProvider,
	                                                        Provider<DeviceDataProvider> deviceDataProvider,
	                                                        Provider<ProfileStorage> profileStorageProvider,
	                                                        Provider<SharedPreferences> sharedPreferencesProvider,
	                                                        Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
		return new AssistedBookingModule_ProvideAssistedBookingRepositoryFactory(assistedBookingModule, applicationProvider, appPreferencesProvider, assistedBookingServiceProvider, deviceDataProvider, profileStorageProvider, sharedPreferencesProvider, userIdentificationPrefsProvider);
	}

	/**
	 * Usable without a factory instance when all seven values are already at hand; the arguments
	 * are forwarded to the module in the same order they arrive, so the sequence must match the
	 * module's method signature.
	 */
	public static AssistedBookingRepository provideAssistedBookingRepository(AssistedBookingModule module,
	                                                                         Application application,
	                                                                         AppPreferences appPreferences,
	                                                                         AssistedBookingService assistedBookingService,
	                                                                         DeviceDataProvider deviceDataProvider,
	                                                                         ProfileStorage profileStorage,
	                                                                         SharedPreferences sharedPreferences,
	                                                                         UserIdentificationPrefs userIdentificationPrefs) {
		// checkNotNull throws NullPointerException carrying this message if the module returns
		// null, so a faulty module fails at the moment of provision rather than later at first
		// use.
		return Preconditions.checkNotNull(module.provideAssistedBookingRepository(
			application,
			appPreferences,
			assistedBookingService,
			deviceDataProvider,
			profileStorage,
			sharedPreferences,
			userIdentificationPrefs), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public AssistedBookingRepository get() {
		// Each call pulls values from all seven providers in parameter order before the module is
		// reached; an exception from any provider ends the call and the module method never runs.
		return provideAssistedBookingRepository(module,
			applicationProvider.get(),
			appPreferencesProvider.get(),
			assistedBookingServiceProvider.get(),
			deviceDataProvider.get(),
			profileStorageProvider.get(),
			sharedPreferencesProvider.get(),
			userIdentificationPrefsProvider.get());
	}

	/**
	 * Public and final, set once in the constructor and read on every get call.
	 */
	public final AssistedBookingModule module;
	public final Provider<Application> applicationProvider;
	public final Provider<AppPreferences> appPreferencesProvider;
	public final Provider<AssistedBookingService> assistedBookingServiceProvider;
	public final Provider<DeviceDataProvider> deviceDataProvider;
	public final Provider<ProfileStorage> profileStorageProvider;
	public final Provider<SharedPreferences> sharedPreferencesProvider;
	public final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

	/**
	 * Public like create, so either may build the factory; neither checks for null, so a null
	 * provider only fails when get dereferences it.
	 */
	public AssistedBookingModule_ProvideAssistedBookingRepositoryFactory(AssistedBookingModule assistedBookingModule,
	                                                                      Provider<Application> applicationProvider,
	                                                                      Provider<AppPreferences> appPreferencesProvider,
	                                                                      Provider<AssistedBookingService> assistedBookingServiceProvider,
	                                                                      Provider<DeviceDataProvider> deviceDataProvider,
	                                                                      Provider<ProfileStorage> profileStorageProvider,
	                                                                      Provider<SharedPreferences> sharedPreferencesProvider,
	                                                                      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
		this.module = assistedBookingModule;
		this.applicationProvider = applicationProvider;
		this.appPreferencesProvider = appPreferencesProvider;
		this.assistedBookingServiceProvider = assistedBookingServiceProvider;
		this.deviceDataProvider = deviceDataProvider;
		this.profileStorageProvider = profileStorageProvider;
		this.sharedPreferencesProvider = sharedPreferencesProvider;
		this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
	}


}
