/*
 * Supplies the search progress interactor and two price formatters from five objects exposed by
 * CoreSearchDependencies. initialize first wraps each dependency method in a provider that calls
 * the method again and null-checks its result on every get(). It then hands those providers to
 * each implementation's factory and memoizes the result with DoubleCheck. The two formatters take
 * the same three input providers but are separate objects. Nothing is created until the matching
 * accessor is first called.
 */
package com.calbelor.core.search.di;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.CurrencySignFormatterImpl_Factory;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatterImpl_Factory;
import com.calbelor.core.search.progress.SearchProgressBarInteractor;
import com.calbelor.core.search.progress.SearchProgressBarInteractorImpl_Factory;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the shape Dagger gives its components: the progress interactor and both
 * formatters are made once per component, from the factories beside their classes.
 */
public final class DaggerCoreSearchComponent implements CoreSearchComponent {
  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<CurrencyRepository> currencyRepositoryProvider;

  public Provider<SearchProgressBarInteractor> searchProgressBarInteractorProvider;

  public Provider<PriceFormatter> priceFormatterProvider;

  public Provider<CurrencySignFormatter> currencySignFormatterProvider;

  private DaggerCoreSearchComponent(CoreSearchDependencies coreSearchDependenciesParam) {
    initialize(coreSearchDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked warning silenced here comes from the raw Provider casts that store each memoized
   * factory under its interface type.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final CoreSearchDependencies coreSearchDependenciesParam) {
    // All five of these must be assigned before the factory calls below, because create receives
    // the provider objects themselves; moved after them, a factory would be handed a null
    // provider.
    this.searchRepositoryProvider = () -> Preconditions.checkNotNull(coreSearchDependenciesParam.searchRepository(), "Cannot return null from a non-@Nullable component method");
    this.rxSchedulersProvider = () -> Preconditions.checkNotNull(coreSearchDependenciesParam.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    this.buildInfoProvider = () -> Preconditions.checkNotNull(coreSearchDependenciesParam.buildInfo(), "Cannot return null from a non-@Nullable component method");
    this.profilePreferencesProvider = () -> Preconditions.checkNotNull(coreSearchDependenciesParam.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    this.currencyRepositoryProvider = () -> Preconditions.checkNotNull(coreSearchDependenciesParam.currencyRepository(), "Cannot return null from a non-@Nullable component method");
    // The interactor is built at most once per component, from the repository and schedulers read
    // at that moment.
    this.searchProgressBarInteractorProvider = (Provider) DoubleCheck.provider(SearchProgressBarInteractorImpl_Factory.create(searchRepositoryProvider, rxSchedulersProvider));
    this.priceFormatterProvider = (Provider) DoubleCheck.provider(PriceFormatterImpl_Factory.create(buildInfoProvider, profilePreferencesProvider, currencyRepositoryProvider));
    // The three providers here are the same objects the price formatter's factory received, and
    // none of them is memoized. Whether both formatters end up with the same BuildInfo,
    // ProfilePreferences and CurrencyRepository depends on what CoreSearchDependencies returns on
    // each call.
    this.currencySignFormatterProvider = (Provider) DoubleCheck.provider(CurrencySignFormatterImpl_Factory.create(buildInfoProvider, profilePreferencesProvider, currencyRepositoryProvider));
  }

  @Override
  public SearchProgressBarInteractor searchProgressBarInteractor() {
    return searchProgressBarInteractorProvider.get();
  }

  @Override
  public PriceFormatter priceFormatter() {
    return priceFormatterProvider.get();
  }

  @Override
  public CurrencySignFormatter currencySignFormatter() {
    return currencySignFormatterProvider.get();
  }

  public static final class Builder {
    public CoreSearchDependencies coreSearchDependencies;

    private Builder() {
    }

    public Builder coreSearchDependencies(CoreSearchDependencies coreSearchDependencies) {
      this.coreSearchDependencies = Preconditions.checkNotNull(coreSearchDependencies);
      return this;
    }

    public CoreSearchComponent build() {
      // Only a skipped setter call leads here; a null argument to coreSearchDependencies(...)
      // fails earlier with a NullPointerException.
      if (coreSearchDependencies == null) {
        throw new IllegalStateException(CoreSearchDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerCoreSearchComponent(coreSearchDependencies);
    }
  }
}
