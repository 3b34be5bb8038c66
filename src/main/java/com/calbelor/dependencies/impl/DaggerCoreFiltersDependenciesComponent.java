/*
 * Combines six upstream APIs and exposes seven objects, including developer and profile
 * preferences, a favorites repository, remote config, schedulers and search. ApplicationApi backs
 * two accessors and every other API backs one. Builder requires all six APIs, rejecting null in
 * each setter and checking presence in build(). Each accessor forwards to its upstream on every
 * call and turns a null result into a NullPointerException, so consumers never see null.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.developer.CoreDeveloperApi;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.favorites.CoreFavoritesApi;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerCoreFiltersDependenciesComponent implements CoreFiltersDependenciesComponent {

    /**
     * Shared by application() and remoteConfigRepository(). Replacing or removing it affects both
     * accessors.
     */
    public final ApplicationApi applicationApi;

    public final CoreDeveloperApi coreDeveloperApi;

    public final CoreFavoritesApi coreFavoritesApi;

    public final CoreProfileApi coreProfileApi;

    public final CoreUtilsApi coreUtilsApi;

    public final CalbelorSdkApi calbelorSdkApi;

    /**
     * Parameter order matches the field order and the argument order in build(); the three have to
     * stay aligned.
     */
    private DaggerCoreFiltersDependenciesComponent(ApplicationApi applicationApiParam,
        CoreDeveloperApi coreDeveloperApiParam, CoreFavoritesApi coreFavoritesApiParam,
        CoreProfileApi coreProfileApiParam, CoreUtilsApi coreUtilsApiParam,
        CalbelorSdkApi calbelorSdkApiParam) {
      this.applicationApi = applicationApiParam;
      this.coreDeveloperApi = coreDeveloperApiParam;
      this.coreFavoritesApi = coreFavoritesApiParam;
      this.coreProfileApi = coreProfileApiParam;
      this.coreUtilsApi = coreUtilsApiParam;
      this.calbelorSdkApi = calbelorSdkApiParam;
    }

    public static Builder builder() {
      return new Builder();
    }

    @Override
    public Application application() {
      // Delegates on each call with no caching; a null result throws NullPointerException with the
      // message.
      return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DeveloperPreferences developerPreferences() {
      return Preconditions.checkNotNull(coreDeveloperApi.developerPreferences(), "Cannot return null from a non-@Nullable component method");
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
    public HlRemoteConfigRepository remoteConfigRepository() {
      // Remote config comes from applicationApi, not from its own API, which is why no seventh
      // builder input exists.
      return Preconditions.checkNotNull(applicationApi.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public RxSchedulers rxSchedulers() {
      return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SearchRepository searchRepository() {
      return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Six inputs, one per upstream API. Until build() is called, any of them may still be unset.
     */
    public static final class Builder {
      public ApplicationApi applicationApi;

      public CoreDeveloperApi coreDeveloperApi;

      public CoreFavoritesApi coreFavoritesApi;

      public CoreProfileApi coreProfileApi;

      public CoreUtilsApi coreUtilsApi;

      public CalbelorSdkApi calbelorSdkApi;

      private Builder() {
      }

      public Builder applicationApi(ApplicationApi applicationApi) {
        this.applicationApi = Preconditions.checkNotNull(applicationApi);
        return this;
      }

      public Builder coreDeveloperApi(CoreDeveloperApi coreDeveloperApi) {
        this.coreDeveloperApi = Preconditions.checkNotNull(coreDeveloperApi);
        return this;
      }

      public Builder coreFavoritesApi(CoreFavoritesApi coreFavoritesApi) {
        // Rejects null straight away; a second call overwrites the first value.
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

      public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
        this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
        return this;
      }

      /**
       * Runs six presence checks, and the first unset input throws IllegalStateException. For
       * example, with only calbelorSdkApi unset, five checks pass and the sixth throws naming
       * CalbelorSdkApi. A builder can be reused after a successful build.
       */
      public CoreFiltersDependenciesComponent build() {
        Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
        Preconditions.checkBuilderRequirement(coreDeveloperApi, CoreDeveloperApi.class);
        Preconditions.checkBuilderRequirement(coreFavoritesApi, CoreFavoritesApi.class);
        Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
        Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
        Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
        return new DaggerCoreFiltersDependenciesComponent(applicationApi, coreDeveloperApi, coreFavoritesApi, coreProfileApi, coreUtilsApi, calbelorSdkApi);
      }
    }
}
