/*
 * Supplies HotelAnalyticsData by calling the no-argument provideHotelScreenAnalyticsData on the
 * held HotelScreenModule. The static helper makes the call and turns a null result into a
 * NullPointerException. Nothing is cached, so each get() asks the module again.
 */
package com.calbelor.ui.screen.hotel;

import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HotelScreenModule_ProvideHotelScreenAnalyticsDataFactory implements Factory<HotelAnalyticsData> {
    public final HotelScreenModule module;

    public HotelScreenModule_ProvideHotelScreenAnalyticsDataFactory(HotelScreenModule module) {
        this.module = module;
    }

    @Override
    public HotelAnalyticsData get() {
        // Delegates to the static helper so the null check lives in one place.
        return provideHotelScreenAnalyticsData(this.module);
    }

    public static HotelScreenModule_ProvideHotelScreenAnalyticsDataFactory create(HotelScreenModule module) {
        return new HotelScreenModule_ProvideHotelScreenAnalyticsDataFactory(module);
    }

    public static HotelAnalyticsData provideHotelScreenAnalyticsData(HotelScreenModule instance) {
        return Preconditions.checkNotNull(instance.provideHotelScreenAnalyticsData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
