/*
 * Creates FiltersAnalyticsData with no inputs. Because the factory holds no state, create() always
 * returns the single shared INSTANCE, while each get() still builds a new object.
 */
package com.calbelor.analytics.filters;

import dagger.internal.Factory;

public final class FiltersAnalyticsData_Factory
implements Factory<FiltersAnalyticsData> {
    public static final FiltersAnalyticsData_Factory INSTANCE = new FiltersAnalyticsData_Factory();

    @Override
    public FiltersAnalyticsData get() {
        return new FiltersAnalyticsData();
    }

    public static FiltersAnalyticsData_Factory create() {
        return INSTANCE;
    }
}
