/*
 * Sets the DiscoverService field of a DiscoverFeedbackFragment, taking a value from the stored
 * provider on each injectMembers call.
 */
package ru.cyvatix.screen.discovery.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cyvatix.api.discover.DiscoverService;

public final class DiscoverFeedbackFragment_MembersInjector implements MembersInjector<DiscoverFeedbackFragment> {
    private final Provider<DiscoverService> discoverApiProvider;

    public DiscoverFeedbackFragment_MembersInjector(Provider<DiscoverService> discoverApiProvider) {
        this.discoverApiProvider = discoverApiProvider;
    }

    @Override
    public void injectMembers(DiscoverFeedbackFragment instance) {
        injectDiscoverApi(instance, discoverApiProvider.get());
    }

    /**
     * Writes the discoverApi field directly without a null check, overwriting any earlier value.
     */
    public static void injectDiscoverApi(DiscoverFeedbackFragment discoverFeedbackFragment, DiscoverService discoverService) {
        discoverFeedbackFragment.discoverApi = discoverService;
    }
}
