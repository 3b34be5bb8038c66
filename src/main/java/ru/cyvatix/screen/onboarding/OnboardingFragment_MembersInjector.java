/*
 * Fills two fields of the onboarding fragment, statistics and profileStorage, each from its own
 * provider. injectMembers assigns statistics first and then profileStorage, with one provider call
 * each per invocation. DaggerOnboardingComponent calls the two static inject methods directly and
 * assigns them in the opposite order.
 */
package ru.cyvatix.screen.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cyvatix.repositories.profile.ProfileStorage;

public final class OnboardingFragment_MembersInjector implements MembersInjector<OnboardingFragment> {
    private final Provider<OnboardingStatistics> statisticsProvider;

    private final Provider<ProfileStorage> profileStorageProvider;

    public OnboardingFragment_MembersInjector(
            Provider<OnboardingStatistics> statisticsProvider,
            Provider<ProfileStorage> profileStorageProvider) {
        this.statisticsProvider = statisticsProvider;
        this.profileStorageProvider = profileStorageProvider;
    }

    @Override
    public void injectMembers(OnboardingFragment instance) {
        injectStatistics(instance, statisticsProvider.get());
        injectProfileStorage(instance, profileStorageProvider.get());
    }

    public static void injectStatistics(
            OnboardingFragment instance, OnboardingStatistics statistics) {
        instance.statistics = statistics;
    }

    public static void injectProfileStorage(
            OnboardingFragment instance, ProfileStorage profileStorage) {
        // Assigns the value as given, with no null check.
        instance.profileStorage = profileStorage;
    }
}
