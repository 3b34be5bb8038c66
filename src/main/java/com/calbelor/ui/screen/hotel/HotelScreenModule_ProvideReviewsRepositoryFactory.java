/*
 * Supplies the hotel reviews repository by handing initial screen data, the API client, device
 * info, the search repository and a value provider to HotelScreenModule.provideReviewsRepository.
 * The inputs stay behind providers until get() runs, while the module instance is fixed at
 * construction. The static helper performs the module call and enforces a non-null result, so
 * get() and direct callers behave alike.
 */
package com.calbelor.ui.screen.hotel;

import com.calbelor.api.CalbelorApi;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.ValueProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HotelScreenModule_ProvideReviewsRepositoryFactory implements Factory<HotelReviewsRepository> {
    public final HotelScreenModule module;
    public final Provider<HotelScreenInitialData> initialDataProvider;
    public final Provider<CalbelorApi> calbelorApiProvider;
    public final Provider<DeviceInfo> deviceInfoProvider;
    public final Provider<SearchRepository> searchRepositoryProvider;
    public final Provider<ValueProvider> valueProvider;

    public HotelScreenModule_ProvideReviewsRepositoryFactory(HotelScreenModule module, Provider<HotelScreenInitialData> initialDataProvider, Provider<CalbelorApi> calbelorApiProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<ValueProvider> valueProvider) {
        this.module = module;
        this.initialDataProvider = initialDataProvider;
        this.calbelorApiProvider = calbelorApiProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.valueProvider = valueProvider;
    }

    @Override
    public HotelReviewsRepository get() {
        // Each of the five providers is resolved on every call, in this order, before the module
        // is invoked. An exception from an earlier provider stops the later ones from running and
        // produces no repository.
        return provideReviewsRepository(this.module, this.initialDataProvider.get(), this.calbelorApiProvider.get(), this.deviceInfoProvider.get(), this.searchRepositoryProvider.get(), this.valueProvider.get());
    }

    public static HotelScreenModule_ProvideReviewsRepositoryFactory create(HotelScreenModule module, Provider<HotelScreenInitialData> initialDataProvider, Provider<CalbelorApi> calbelorApiProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<ValueProvider> valueProvider) {
        // Only stores the arguments; no provider is resolved until get().
        return new HotelScreenModule_ProvideReviewsRepositoryFactory(module, initialDataProvider, calbelorApiProvider, deviceInfoProvider, searchRepositoryProvider, valueProvider);
    }

    public static HotelReviewsRepository provideReviewsRepository(HotelScreenModule instance, HotelScreenInitialData initialData, CalbelorApi calbelorApi, DeviceInfo deviceInfo, SearchRepository searchRepository, ValueProvider valueProvider) {
        // A null from the module raises a NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(instance.provideReviewsRepository(initialData, calbelorApi, deviceInfo, searchRepository, valueProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
