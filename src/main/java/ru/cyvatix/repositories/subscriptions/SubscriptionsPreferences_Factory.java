/*
 * Builds SubscriptionsPreferences from an injected SharedPreferences provider and resolves the
 * provider only when get is called.
 */
package ru.cyvatix.repositories.subscriptions;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionsPreferences_Factory implements Factory<SubscriptionsPreferences> {

    public final Provider<SharedPreferences> preferencesProvider;

    public SubscriptionsPreferences_Factory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Each call constructs a new SubscriptionsPreferences around whatever SharedPreferences the
     * provider returns.
     */
    @Override
    public SubscriptionsPreferences get() {
        return new SubscriptionsPreferences(
                preferencesProvider.get());
    }

    /**
     * Static wiring entry point with the same effect as the constructor.
     */
    public static SubscriptionsPreferences_Factory create(Provider<SharedPreferences> preferencesProvider) {
        return new SubscriptionsPreferences_Factory(preferencesProvider);
    }
}
