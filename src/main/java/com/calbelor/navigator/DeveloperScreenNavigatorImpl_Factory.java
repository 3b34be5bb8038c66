/*
 * Produces DeveloperScreenNavigatorImpl instances with no dependencies; create returns the one
 * shared INSTANCE because the factory holds no state.
 */
package com.calbelor.navigator;

import dagger.internal.Factory;

public final class DeveloperScreenNavigatorImpl_Factory implements Factory<DeveloperScreenNavigatorImpl> {
    public static final DeveloperScreenNavigatorImpl_Factory INSTANCE = new DeveloperScreenNavigatorImpl_Factory();

    @Override
    public DeveloperScreenNavigatorImpl get() {
        return new DeveloperScreenNavigatorImpl();
    }

    public static DeveloperScreenNavigatorImpl_Factory create() {
        return INSTANCE;
    }
}
