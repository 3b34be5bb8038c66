package ru.cyvatix.screen.discovery.feedback;

import dagger.MembersInjector;

import ru.cyvatix.api.discover.DiscoverService;

public final class DiscoverFeedbackFragment_MembersInjector implements MembersInjector<DiscoverFeedbackFragment> {

    /**
     * The service goes into the fragment's discoverApi field, whose name differs from the type's.
     */
    public static void injectDiscoverApi(DiscoverFeedbackFragment discoverFeedbackFragment, DiscoverService discoverService) {
        discoverFeedbackFragment.discoverApi = discoverService;
    }
}
