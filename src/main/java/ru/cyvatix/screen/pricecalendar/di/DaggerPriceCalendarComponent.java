/*
 * Builds the price calendar presenter from a FragmentModule and an AppComponent, both of which the
 * Builder must receive. Each getPresenter call creates a new interactor, router and two statistics
 * objects, and reads the device data provider; nothing is kept between calls. The FragmentModule
 * supplies the main-activity provider to both the router and the Flurry statistics, each through
 * its own call to the module's factory method. Every other dependency comes from the app component
 * and is null-checked only when the presenter is requested.
 */
package ru.cyvatix.screen.pricecalendar.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.pricecalendar.PriceCalendarInteractor;
import ru.cyvatix.screen.pricecalendar.PriceCalendarPresenter;
import ru.cyvatix.screen.pricecalendar.PriceCalendarRouter;
import ru.cyvatix.screen.pricecalendar.statistic.PriceCalendarFlurryStatistics;
import ru.cyvatix.screen.pricecalendar.statistic.PriceCalendarStatistics;

public final class DaggerPriceCalendarComponent implements PriceCalendarComponent {
    public final AppComponent appComponent;

    public final FragmentModule fragmentModule;

    private DaggerPriceCalendarComponent(
            FragmentModule fragmentModuleParam,
            AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        this.fragmentModule = fragmentModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    public final PriceCalendarInteractor getPriceCalendarInteractor() {
        // The six app-component dependencies are null-checked in argument order, and the first
        // null aborts with NullPointerException carrying the shared message.
        return new PriceCalendarInteractor(
                Preconditions.checkNotNull(
                        appComponent.searchParamsStorage(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.searchParamsRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.placesRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.priceCalendarRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.searchManager(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.getFilterPresetsRepository(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    @SuppressWarnings("unchecked")
    public final PriceCalendarRouter getPriceCalendarRouter() {
        // Same shape as the journeys router: an activity provider from the fragment module plus
        // the app-wide router from the app component.
        return new PriceCalendarRouter(
                FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(
                        fragmentModule),
                Preconditions.checkNotNull(
                        appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
    }

    public final PriceCalendarFlurryStatistics getPriceCalendarFlurryStatistics() {
        // Takes no app-component input and performs no null check of its own here.
        return new PriceCalendarFlurryStatistics(
                FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(
                        fragmentModule));
    }

    @SuppressWarnings("unchecked")
    public final PriceCalendarStatistics getPriceCalendarStatistics() {
        // Combines the app statistics with the stored results statistics. Both accessors are
        // called again on every presenter request.
        return new PriceCalendarStatistics(
                Preconditions.checkNotNull(
                        appComponent.asAppStatistics(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.resultsStatsPersistentData(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public PriceCalendarPresenter getPresenter() {
        // Arguments are evaluated left to right, so failures surface in this order: interactor,
        // router, Flurry statistics, statistics, then device data provider.
        return new PriceCalendarPresenter(
                getPriceCalendarInteractor(),
                getPriceCalendarRouter(),
                getPriceCalendarFlurryStatistics(),
                getPriceCalendarStatistics(),
                Preconditions.checkNotNull(
                        appComponent.deviceDataProvider(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    public static final class Builder {
        public FragmentModule fragmentModule;

        public AppComponent appComponent;

        private Builder() {
        }

        /**
         * fragmentModule is checked before appComponent, so with neither set the message names
         * FragmentModule.
         */
        public PriceCalendarComponent build() {
            if (fragmentModule == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPriceCalendarComponent(fragmentModule, appComponent);
        }

        public Builder fragmentModule(FragmentModule fragmentModule) {
            // checkNotNull rejects a null module at set time. build's own checks then fire only
            // when a setter was never called or a public field was cleared directly.
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
