/*
 * Builds a GatesLogosPrefetcher from a resources provider and a device info provider. create and
 * the constructor only store the providers, and every get call reads both providers again and
 * constructs a new prefetcher, so any reuse must come from a wrapper placed around this factory.
 */
package com.calbelor.gates;

import android.content.res.Resources;

import com.ixdelia.utils.DeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatesLogosPrefetcher_Factory implements Factory<GatesLogosPrefetcher> {
    public final Provider<Resources> resourcesProvider;

    public final Provider<DeviceInfo> deviceInfoProvider;

    public GatesLogosPrefetcher_Factory(Provider<Resources> resourcesProvider,
                                        Provider<DeviceInfo> deviceInfoProvider) {
        this.resourcesProvider = resourcesProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public GatesLogosPrefetcher get() {
        // The two values are fetched left to right, resources first and then device info, matching
        // the prefetcher constructor's parameter order.
        return new GatesLogosPrefetcher(this.resourcesProvider.get(), this.deviceInfoProvider.get());
    }

    public static GatesLogosPrefetcher_Factory create(Provider<Resources> resourcesProvider,
                                                      Provider<DeviceInfo> deviceInfoProvider) {
        return new GatesLogosPrefetcher_Factory(resourcesProvider, deviceInfoProvider);
    }
}
