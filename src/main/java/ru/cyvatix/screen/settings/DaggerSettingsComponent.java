/*
 * Builds the objects behind the settings screen by hand from two inputs, a ViewModule and an
 * AppComponent, which are set through Builder. getSettingsPresenter is the entry point. It calls
 * the other getters, and each of them pulls its shared dependencies from appComponent, checks each
 * one for null and constructs a new object. Nothing is cached, so every presenter request builds a
 * full new chain. As a result, getProfileInteractor and getSettingsInteractor each create their
 * own WidgetSettingsRepository. build() succeeds only after both viewModule and appComponent have
 * been set.
 */
package ru.cyvatix.screen.settings;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.ViewModule;
import ru.cyvatix.di.ViewModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.currencies.CurrenciesInteractor;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository;

public final class DaggerSettingsComponent implements SettingsComponent {
    /**
     * Read only in getSettingsRouter, to obtain the main activity provider for SettingsRouter.
     */
    public final ViewModule viewModule;
    /**
     * Source of every shared dependency; the getters query it again on each call instead of
     * holding the results.
     */
    public final AppComponent appComponent;

    /**
     * Private, so instances come only from Builder.build, which has already rejected a missing
     * module or component.
     */
    private DaggerSettingsComponent(ViewModule viewModuleParam, AppComponent appComponentParam) {
        viewModule = viewModuleParam;
        appComponent = appComponentParam;
    }

    public final SettingsRouter getSettingsRouter() {
        // Each appComponent value is wrapped in checkNotNull. A component method that returns null
        // therefore fails here with a NullPointerException carrying the given message, rather than
        // passing null into SettingsRouter.
        return new SettingsRouter(ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.emailComposer(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.bestPricesManager(), "Cannot return null from a non-@Nullable component method"));
    }

    public final CurrenciesInteractor getCurrenciesInteractor() {
        return new CurrenciesInteractor(Preconditions.checkNotNull(appComponent.currenciesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    public final ProfileInteractor getProfileInteractor() {
        // The last argument comes from the local getWidgetSettingsRepository rather than a
        // component method, so each ProfileInteractor receives a newly built repository.
        return new ProfileInteractor(Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.settingsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"), getWidgetSettingsRepository());
    }

    public final WidgetSettingsRepository getWidgetSettingsRepository() {
        // Builds a new repository each time from bestPricesManager and placesRepository. Two
        // different interactors use it, so they never share an instance.
        return new WidgetSettingsRepository(Preconditions.checkNotNull(appComponent.bestPricesManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    public final SettingsInteractor getSettingsInteractor() {
        // The eleven arguments are positional and must follow the SettingsInteractor constructor.
        // The widget repository, built locally, is the tenth.
        return new SettingsInteractor(Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.devSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.firebaseRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.settingsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.commonSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"), getWidgetSettingsRepository(), Preconditions.checkNotNull(appComponent.persistentCacheInvalidator(), "Cannot return null from a non-@Nullable component method"));
    }

    public final SettingsStatsInteractor getSettingsStatsInteractor() {
        return new SettingsStatsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.gtmManager(), "Cannot return null from a non-@Nullable component method"));
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public ViewModule viewModule;
        public AppComponent appComponent;

        private Builder() {}

        public Builder viewModule(ViewModule viewModuleParam) {
            // Rejects null when the value is set, so a null argument fails here instead of later
            // in build().
            this.viewModule = Preconditions.checkNotNull(viewModuleParam);
            return this;
        }

        public Builder appComponent(AppComponent appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the missing class if either
         * setter was never called.
         */
        public SettingsComponent build() {
            Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerSettingsComponent(viewModule, appComponent);
        }
    }

    @Override
    public SettingsPresenter getSettingsPresenter() {
        // One call builds the router, four interactors and the formatter. appBuildInfo is fetched
        // twice, once here and once inside getSettingsRouter.
        return new SettingsPresenter(getSettingsRouter(), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), getCurrenciesInteractor(), getProfileInteractor(), getSettingsInteractor(), getSettingsStatsInteractor(), Preconditions.checkNotNull(appComponent.getUnitSystemFormatter(), "Cannot return null from a non-@Nullable component method"));
    }
}
