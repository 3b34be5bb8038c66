/*
 * Supplies SubscriptionTasksRepository to the injection graph through one shared, stateless
 * factory instance.
 */
package ru.cyvatix.repositories.subscriptions;

import dagger.internal.Factory;

public final class SubscriptionTasksRepository_Factory implements Factory<SubscriptionTasksRepository> {

    public static final SubscriptionTasksRepository_Factory INSTANCE = new SubscriptionTasksRepository_Factory();

    /**
     * Each call builds a new, empty repository, and the factory keeps no instance of its own.
     */
    @Override
    public SubscriptionTasksRepository get() {
        return new SubscriptionTasksRepository();
    }

    public static SubscriptionTasksRepository_Factory create() {
        return INSTANCE;
    }
}
