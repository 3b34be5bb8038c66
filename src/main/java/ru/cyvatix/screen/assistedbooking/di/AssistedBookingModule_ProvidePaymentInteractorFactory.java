/*
 * Supplies a PaymentInteractor by calling the module's provide method with six dependencies: the
 * assisted booking service, two further booking services, shared preferences, the assisted booking
 * repository and the search data repository. get resolves every provider when called and returns
 * whatever the module builds, while the static provide method takes values that are already
 * resolved. A null result from the module raises NullPointerException with a message.
 */
package ru.cyvatix.screen.assistedbooking.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.assistedbooking.AssistedBookingService;
import ru.cyvatix.api.assistedbooking.aeroflot.AeroflotService;
import ru.cyvatix.api.assistedbooking.kiwi.KiwiService;
import ru.cyvatix.repositories.assistedbooking.AssistedBookingRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.screen.assistedbooking.payment.PaymentInteractor;

public final class AssistedBookingModule_ProvidePaymentInteractorFactory implements Factory<PaymentInteractor> {

	/**
	 * Only stores the module and six providers; nothing is resolved until get runs.
	 */
	public static AssistedBookingModule_ProvidePaymentInteractorFactory create(AssistedBookingModule assistedBookingModule,
	                                                Provider<AssistedBookingService> assistedBookingServiceProvider,
	                                                Provider<AeroflotService> aeroflotServiceProvider,
	                                                Provider<KiwiService> kiwiServiceProvider,
	                                                Provider<SharedPreferences> sharedPreferencesProvider,
	                                                Provider<AssistedBookingRepository> assistedBookingRepositoryProvider,
	                                                Provider<SearchDataRepository> searchDataRepositoryProvider) {
		return new AssistedBookingModule_ProvidePaymentInteractorFactory(assistedBookingModule, assistedBookingServiceProvider, aeroflotServiceProvider, kiwiServiceProvider, sharedPreferencesProvider, assistedBookingRepositoryProvider, searchDataRepositoryProvider);
	}

	/**
	 * Usable without a factory instance when every dependency is already resolved; arguments pass
	 * to the module in the order received, so that order must follow the module's signature.
	 */
	public static PaymentInteractor providePaymentInteractor(AssistedBookingModule module,
	                                                         AssistedBookingService assistedBookingService,
	                                                         AeroflotService aeroflotService,
	                                                         KiwiService kiwiService,
	                                                         SharedPreferences sharedPreferences,
	                                                         AssistedBookingRepository assistedBookingRepository,
	                                                         SearchDataRepository searchDataRepository) {
		// checkNotNull throws NullPointerException with this message if the module returns null,
		// so the failure appears at provision time rather than where the interactor is first used.
		return Preconditions.checkNotNull(
			module.providePaymentInteractor(assistedBookingService,
				aeroflotService,
				kiwiService,
				sharedPreferences,
				assistedBookingRepository,
				searchDataRepository),
			"Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public PaymentInteractor get() {
		// Calls get on all six providers in parameter order on each invocation; an exception from
		// any provider stops the call before the module method runs.
		return providePaymentInteractor(module,
			assistedBookingServiceProvider.get(),
			aeroflotServiceProvider.get(),
			kiwiServiceProvider.get(),
			sharedPreferencesProvider.get(),
			assistedBookingRepositoryProvider.get(),
			searchDataRepositoryProvider.get());
	}

	/**
	 * Public final fields, set once by the constructor and read on every get call.
	 */
	public final AssistedBookingModule module;
	public final Provider<AssistedBookingService> assistedBookingServiceProvider;
	public final Provider<AeroflotService> aeroflotServiceProvider;
	public final Provider<KiwiService> kiwiServiceProvider;
	public final Provider<SharedPreferences> sharedPreferencesProvider;
	/**
	 * The repository comes in through its own provider, so which instance the interactor receives
	 * depends on how that provider is scoped.
	 */
	public final Provider<AssistedBookingRepository> assistedBookingRepositoryProvider;
	public final Provider<SearchDataRepository> searchDataRepositoryProvider;

	/**
	 * Public alternative to create; neither checks for null, so a null provider only fails when
	 * get calls it.
	 */
	public AssistedBookingModule_ProvidePaymentInteractorFactory(AssistedBookingModule assistedBookingModule,
	                                                              Provider<AssistedBookingService> assistedBookingServiceProvider,
	                                                              Provider<AeroflotService> aeroflotServiceProvider,
	                                                              Provider<KiwiService> kiwiServiceProvider,
	                                                              Provider<SharedPreferences> sharedPreferencesProvider,
	                                                              Provider<AssistedBookingRepository> assistedBookingRepositoryProvider,
	                                                              Provider<SearchDataRepository> searchDataRepositoryProvider) {
		this.module = assistedBookingModule;
		this.assistedBookingServiceProvider = assistedBookingServiceProvider;
		this.aeroflotServiceProvider = aeroflotServiceProvider;
		this.kiwiServiceProvider = kiwiServiceProvider;
		this.sharedPreferencesProvider = sharedPreferencesProvider;
		this.assistedBookingRepositoryProvider = assistedBookingRepositoryProvider;
		this.searchDataRepositoryProvider = searchDataRepositoryProvider;
	}
}
