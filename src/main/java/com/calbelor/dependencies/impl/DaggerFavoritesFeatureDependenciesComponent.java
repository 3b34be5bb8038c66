/*
 * Assembles the favorites feature's dependencies from eight upstream APIs and exposes them through
 * FavoritesFeatureDependenciesComponent. A caller gets a Builder from builder(), sets every API,
 * and calls build(). build() fails if any API is missing, and each setter rejects null as soon as
 * it is called. Once built, each provision method asks one stored API for its object on every call
 * and turns a null result into a NullPointerException. externalNavigator() is the exception: it
 * combines two screen navigators into a new FavoritesFeatureNavigatorImpl on each call.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.analytics.app.AppAnalyticsApi;
import com.calbelor.analytics.favorites.FavoritesAnalyticsApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.favorites.CoreFavoritesApi;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.dependencies.navigator.FavoritesFeatureNavigatorImpl;
import com.calbelor.feature.favorites.di.FavoritesFeatureExternalNavigator;
import com.calbelor.navigator.HotelScreenNavigator;
import com.calbelor.navigator.ScreenNavigatorApi;
import com.calbelor.navigator.SearchFormScreenNavigator;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerFavoritesFeatureDependenciesComponent implements FavoritesFeatureDependenciesComponent {
  /**
   * These stored APIs are the component's only state. They are assigned once in the constructor,
   * and the provision methods read them on every call without caching anything they return.
   */
  public final ApplicationApi applicationApi;

  public final CoreUtilsApi coreUtilsApi;

  public final ScreenNavigatorApi screenNavigatorApi;

  public final CoreFavoritesApi coreFavoritesApi;

  public final CoreProfileApi coreProfileApi;

  public final CalbelorSdkApi calbelorSdkApi;

  /**
   * The constructor is private, so instances come only from Builder.build(), which has already
   * rejected null and unset arguments.
   */
  private DaggerFavoritesFeatureDependenciesComponent(AppAnalyticsApi appAnalyticsApi,
      ApplicationApi applicationApiParam, CoreFavoritesApi coreFavoritesApiParam,
      CoreProfileApi coreProfileApiParam, CoreUtilsApi coreUtilsApiParam,
      FavoritesAnalyticsApi favoritesAnalyticsApiParam, CalbelorSdkApi calbelorSdkApiParam,
      ScreenNavigatorApi screenNavigatorApiParam) {
    this.applicationApi = applicationApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.screenNavigatorApi = screenNavigatorApiParam;
    this.coreFavoritesApi = coreFavoritesApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  /**
   * Each call returns a new Builder with every field null, so all eight APIs must be set before
   * build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * This reads from applicationApi on every call and caches nothing. If the upstream returns null,
   * checkNotNull throws a NullPointerException with the given message, so the feature never
   * receives null. The other single-API provision methods below work the same way.
   */
  @Override
  public AppRouter appRouter() {
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Unlike the other provision methods, this one constructs a new navigator on each call, so two
   * calls return two distinct instances.
   */
  @Override
  public FavoritesFeatureExternalNavigator externalNavigator() {
    return getFavoritesFeatureNavigatorImpl();
  }

  @Override
  public FavoritesRepository favoritesRepository() {
    return Preconditions.checkNotNull(coreFavoritesApi.favoritesRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Both screen navigators are null-checked before construction, so a null from either fails here
   * rather than inside FavoritesFeatureNavigatorImpl. The hotel navigator is fetched first, so if
   * both are null, the hotel lookup's exception is the one thrown.
   */
  public final FavoritesFeatureNavigatorImpl getFavoritesFeatureNavigatorImpl() {
    HotelScreenNavigator hotelScreenNavigator = Preconditions.checkNotNull(screenNavigatorApi.hotelScreenNavigator(), "Cannot return null from a non-@Nullable component method");
    SearchFormScreenNavigator searchFormScreenNavigator = Preconditions.checkNotNull(screenNavigatorApi.searchFormScreenNavigator(), "Cannot return null from a non-@Nullable component method");
    return new FavoritesFeatureNavigatorImpl(hotelScreenNavigator, searchFormScreenNavigator);
  }

  /**
   * The Builder collects the upstream APIs. Setters may be called in any order, and calling one
   * again replaces the earlier value.
   */
  public static final class Builder {
    public AppAnalyticsApi appAnalyticsApi;

    public ApplicationApi applicationApi;

    public CoreFavoritesApi coreFavoritesApi;

    public CoreProfileApi coreProfileApi;

    public CoreUtilsApi coreUtilsApi;

    public FavoritesAnalyticsApi favoritesAnalyticsApi;

    public CalbelorSdkApi calbelorSdkApi;

    public ScreenNavigatorApi screenNavigatorApi;

    private Builder() {
    }

    /**
     * A null argument fails here with NullPointerException, so each field is either unset (null)
     * or holds a real instance. Every setter below behaves the same way.
     */
    public Builder appAnalyticsApi(AppAnalyticsApi appAnalyticsApi) {
      this.appAnalyticsApi = Preconditions.checkNotNull(appAnalyticsApi);
      return this;
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder coreFavoritesApi(CoreFavoritesApi coreFavoritesApi) {
      this.coreFavoritesApi = Preconditions.checkNotNull(coreFavoritesApi);
      return this;
    }

    public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder favoritesAnalyticsApi(FavoritesAnalyticsApi favoritesAnalyticsApi) {
      this.favoritesAnalyticsApi = Preconditions.checkNotNull(favoritesAnalyticsApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    public Builder screenNavigatorApi(ScreenNavigatorApi screenNavigatorApi) {
      this.screenNavigatorApi = Preconditions.checkNotNull(screenNavigatorApi);
      return this;
    }

    /**
     * The checks run in the listed order, and checkBuilderRequirement throws IllegalStateException
     * for the first unset API. For example, if applicationApi and coreUtilsApi are both unset, the
     * error names ApplicationApi. Calling build() again makes a separate component that shares the
     * same API instances.
     */
    public FavoritesFeatureDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(appAnalyticsApi, AppAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreFavoritesApi, CoreFavoritesApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(favoritesAnalyticsApi, FavoritesAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(screenNavigatorApi, ScreenNavigatorApi.class);
      return new DaggerFavoritesFeatureDependenciesComponent(appAnalyticsApi, applicationApi, coreFavoritesApi, coreProfileApi, coreUtilsApi, favoritesAnalyticsApi, calbelorSdkApi, screenNavigatorApi);
    }
  }
}
