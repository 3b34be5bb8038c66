/*
 * Dagger component for the currencies screen that assembles a CurrenciesPresenter from app-wide
 * dependencies and a FragmentModule. The Builder collects both parts, and build checks that
 * neither is missing. Each getPresenter call then creates a new presenter along with a new
 * interactor and router, with nothing cached between calls.
 */
package ru.cyvatix.screen.currencies.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.currencies.CurrenciesRepository;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.screen.currencies.CurrenciesInteractor;
import ru.cyvatix.screen.currencies.CurrenciesPresenter;
import ru.cyvatix.screen.currencies.CurrenciesRouter;

// DI Component for Currencies list
public final class DaggerCurrenciesComponent implements CurrenciesComponent {
    public final FragmentModule fragmentModule;

    public final AppComponent appComponent;

    private DaggerCurrenciesComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {

        this.appComponent = appComponentParam;
        this.fragmentModule = fragmentModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    public final CurrenciesInteractor getCurrenciesInteractor() {
        // Each appComponent result is checked for null, so a null from the app component fails
        // here with a NullPointerException carrying this message rather than later inside the
        // interactor.
        CurrenciesRepository currenciesRepository = Preconditions.checkNotNull(appComponent.currenciesRepository(), "Cannot return null from a non-@Nullable component method");
        LocaleRepository localeRepository = Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method");
        return new CurrenciesInteractor(currenciesRepository, localeRepository);
    }

    /**
     * The router gets the main activity provider that FragmentModule supplies for the module this
     * component was built with.
     */
    public final CurrenciesRouter getCurrenciesRouter() {
        return new CurrenciesRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule));
    }

    @Override
    public CurrenciesPresenter getPresenter() {
        // Preferences are fetched first, then the interactor and router, matching the presenter's
        // constructor argument order.
        AppPreferences preferences = Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method");
        return new CurrenciesPresenter(preferences, getCurrenciesInteractor(), getCurrenciesRouter());
    }

    public static final class Builder {
        public FragmentModule fragmentModule;

        public AppComponent appComponent;

        private Builder() {
        }

        /**
         * Null arguments are rejected at once. A missing part therefore shows up either here or as
         * an IllegalStateException from build when a setter was never called.
         */
        public Builder fragmentModule(FragmentModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public CurrenciesComponent build() {
            Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerCurrenciesComponent(fragmentModule, appComponent);
        }
    }
}
