/*
 * Sets the hotels onboarding fragment's statistics field. injectMembers takes one
 * OnboardingStatistics from the provider and hands it to the static injectStatistics, which
 * DaggerOnboardingComponent calls directly with a newly built instance.
 */
package ru.cyvatix.screen.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotelsOnboardingFragment_MembersInjector implements MembersInjector<HotelsOnboardingFragment> {
    private final Provider<OnboardingStatistics> statisticsProvider;

    public HotelsOnboardingFragment_MembersInjector(Provider<OnboardingStatistics> statisticsProvider) {
        this.statisticsProvider = statisticsProvider;
    }

    @Override
    public void injectMembers(HotelsOnboardingFragment instance) {
        injectStatistics(instance, statisticsProvider.get());
    }

    public static void injectStatistics(
            HotelsOnboardingFragment instance, OnboardingStatistics statistics) {
        instance.statistics = statistics;
    }
}
