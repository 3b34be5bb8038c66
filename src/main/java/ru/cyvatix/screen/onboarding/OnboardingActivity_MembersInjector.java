/*
 * Sets the onboarding activity's prefs field. injectMembers draws one AppPreferences from the
 * provider on every call and assigns it through the static injectPrefs, which can also be called
 * with an instance obtained elsewhere.
 */
package ru.cyvatix.screen.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
    private final Provider<AppPreferences> prefsProvider;

    public OnboardingActivity_MembersInjector(Provider<AppPreferences> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public void injectMembers(OnboardingActivity instance) {
        injectPrefs(instance, prefsProvider.get());
    }

    public static void injectPrefs(
            OnboardingActivity instance, AppPreferences prefs) {
        instance.prefs = prefs;
    }
}
