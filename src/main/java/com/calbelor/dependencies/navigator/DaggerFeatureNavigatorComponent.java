/*
 * Turns a single ScreenNavigatorApi into four feature navigators: hotel, profile, search and
 * search form. initialize builds six plain providers, each forwarding to one ScreenNavigatorApi
 * method on every call, and then four DoubleCheck-wrapped factories. Each wrapped factory creates
 * its feature navigator on the first get and returns that same instance afterwards. The plain
 * providers are shared: auth feeds hotel and profile, search-form feeds hotel and search, and
 * rate-us and search-starter feed profile and search.
 */
package com.calbelor.dependencies.navigator;

import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator;
import com.calbelor.navigator.AuthScreenNavigator;
import com.calbelor.navigator.DeveloperScreenNavigator;
import com.calbelor.navigator.LocationPickerScreenNavigator;
import com.calbelor.navigator.RateUsScreenNavigator;
import com.calbelor.navigator.ScreenNavigatorApi;
import com.calbelor.navigator.SearchFormScreenNavigator;
import com.calbelor.navigator.SearchStarterNavigator;
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator;
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator;
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeatureNavigatorComponent implements FeatureNavigatorComponent {
  public Provider<AuthScreenNavigator> authScreenNavigatorProvider;

  public Provider<SearchFormScreenNavigator> searchFormScreenNavigatorProvider;

  public Provider<HotelFeatureNavigatorImpl> hotelFeatureNavigatorImplProvider;

  public Provider<DeveloperScreenNavigator> developerScreenNavigatorProvider;

  public Provider<RateUsScreenNavigator> rateUsScreenNavigatorProvider;

  public Provider<SearchStarterNavigator> searchStarterNavigatorProvider;

  public Provider<ProfileFeatureNavigatorImpl> profileFeatureNavigatorImplProvider;

  public Provider<SearchFeatureNavigatorImpl> searchFeatureNavigatorImplProvider;

  public Provider<LocationPickerScreenNavigator> locationPickerScreenNavigatorProvider;

  public Provider<SearchFormFeatureNavigatorImpl> searchFormFeatureNavigatorImplProvider;

  /**
   * Builder.build has already checked that the argument is non-null, so every provider made in
   * initialize holds a usable ScreenNavigatorApi.
   */
  private DaggerFeatureNavigatorComponent(ScreenNavigatorApi screenNavigatorApiParam) {

    initialize(screenNavigatorApiParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each DoubleCheck line reads provider fields that earlier lines assigned. Moving
   * the hotel line above the auth line, for instance, would hand null to
   * HotelFeatureNavigatorImpl_Factory.create, and the failure would only show on the first
   * hotelFeatureNavigator() call. Because factories keep the provider objects they were given,
   * reassigning these public fields after initialize does not change what the factories use.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final ScreenNavigatorApi screenNavigatorApiParam) {
    // A plain provider caches nothing, so each get asks screenNavigatorApi again.
    this.authScreenNavigatorProvider = new AuthScreenNavigatorProvider(screenNavigatorApiParam);
    this.searchFormScreenNavigatorProvider = new SearchFormScreenNavigatorProvider(screenNavigatorApiParam);
    // DoubleCheck.provider memoizes: the first get runs the factory, which pulls one auth and one
    // search-form screen navigator, and later gets return that same HotelFeatureNavigatorImpl
    // without consulting the screen navigators again.
    this.hotelFeatureNavigatorImplProvider = DoubleCheck.provider(HotelFeatureNavigatorImpl_Factory.create(authScreenNavigatorProvider, searchFormScreenNavigatorProvider));
    this.developerScreenNavigatorProvider = new DeveloperScreenNavigatorProvider(screenNavigatorApiParam);
    this.rateUsScreenNavigatorProvider = new RateUsScreenNavigatorProvider(screenNavigatorApiParam);
    this.searchStarterNavigatorProvider = new SearchStarterNavigatorProvider(screenNavigatorApiParam);
    // The profile navigator draws on four screen navigators. It reuses the auth provider also used
    // by hotel, plus the rate-us and search-starter providers also used by search.
    this.profileFeatureNavigatorImplProvider = DoubleCheck.provider(ProfileFeatureNavigatorImpl_Factory.create(authScreenNavigatorProvider, developerScreenNavigatorProvider, rateUsScreenNavigatorProvider, searchStarterNavigatorProvider));
    this.searchFeatureNavigatorImplProvider = DoubleCheck.provider(SearchFeatureNavigatorImpl_Factory.create(rateUsScreenNavigatorProvider, searchFormScreenNavigatorProvider, searchStarterNavigatorProvider));
    this.locationPickerScreenNavigatorProvider = new LocationPickerScreenNavigatorProvider(screenNavigatorApiParam);
    // The search-form navigator needs only the location picker, whose provider is made just above
    // and used nowhere else.
    this.searchFormFeatureNavigatorImplProvider = DoubleCheck.provider(SearchFormFeatureNavigatorImpl_Factory.create(locationPickerScreenNavigatorProvider));
  }

  @Override
  public HotelFeatureExternalNavigator hotelFeatureNavigator() {
    // Returns the same instance on every call on this component. A second component built from
    // another Builder has its own cache and so its own instance.
    return hotelFeatureNavigatorImplProvider.get();
  }

  @Override
  public ProfileFeatureExternalNavigator profileFeatureNavigator() {
    return profileFeatureNavigatorImplProvider.get();
  }

  @Override
  public SearchFeatureExternalNavigator searchFeatureNavigator() {
    return searchFeatureNavigatorImplProvider.get();
  }

  @Override
  public SearchFormFeatureExternalNavigator searchFormFeatureNavigator() {
    return searchFormFeatureNavigatorImplProvider.get();
  }

  /**
   * Takes only a ScreenNavigatorApi. The setter rejects null with NullPointerException, and
   * build() throws IllegalStateException if the setter was never called.
   */
  public static final class Builder {
    public ScreenNavigatorApi screenNavigatorApi;

    private Builder() {
    }

    public Builder screenNavigatorApi(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = Preconditions.checkNotNull(screenNavigatorApi);
      return this;
    }

    public FeatureNavigatorComponent build() {
      Preconditions.checkBuilderRequirement(screenNavigatorApi, ScreenNavigatorApi.class);
      return new DaggerFeatureNavigatorComponent(screenNavigatorApi);
    }
  }

  /**
   * Each of the six nested providers holds the ScreenNavigatorApi and, on every get, calls one
   * method on it. A null result becomes a NullPointerException instead of reaching a feature
   * navigator's constructor.
   */
  private static class AuthScreenNavigatorProvider implements Provider<AuthScreenNavigator> {
    public final ScreenNavigatorApi screenNavigatorApi;

    public AuthScreenNavigatorProvider(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = screenNavigatorApi;
    }

    @Override
    public AuthScreenNavigator get() {
      return Preconditions.checkNotNull(screenNavigatorApi.authScreenNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchFormScreenNavigatorProvider implements Provider<SearchFormScreenNavigator> {
    public final ScreenNavigatorApi screenNavigatorApi;

    public SearchFormScreenNavigatorProvider(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = screenNavigatorApi;
    }

    @Override
    public SearchFormScreenNavigator get() {
      return Preconditions.checkNotNull(screenNavigatorApi.searchFormScreenNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DeveloperScreenNavigatorProvider implements Provider<DeveloperScreenNavigator> {
    public final ScreenNavigatorApi screenNavigatorApi;

    public DeveloperScreenNavigatorProvider(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = screenNavigatorApi;
    }

    @Override
    public DeveloperScreenNavigator get() {
      return Preconditions.checkNotNull(screenNavigatorApi.developerScreenNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RateUsScreenNavigatorProvider implements Provider<RateUsScreenNavigator> {
    public final ScreenNavigatorApi screenNavigatorApi;

    public RateUsScreenNavigatorProvider(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = screenNavigatorApi;
    }

    @Override
    public RateUsScreenNavigator get() {
      return Preconditions.checkNotNull(screenNavigatorApi.rateUsScreenNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchStarterNavigatorProvider implements Provider<SearchStarterNavigator> {
    public final ScreenNavigatorApi screenNavigatorApi;

    public SearchStarterNavigatorProvider(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = screenNavigatorApi;
    }

    @Override
    public SearchStarterNavigator get() {
      return Preconditions.checkNotNull(screenNavigatorApi.searchStarterNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocationPickerScreenNavigatorProvider implements Provider<LocationPickerScreenNavigator> {
    public final ScreenNavigatorApi screenNavigatorApi;

    public LocationPickerScreenNavigatorProvider(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = screenNavigatorApi;
    }

    @Override
    public LocationPickerScreenNavigator get() {
      return Preconditions.checkNotNull(screenNavigatorApi.locationPickerScreenNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
