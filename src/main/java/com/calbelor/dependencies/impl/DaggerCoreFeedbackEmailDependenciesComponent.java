/*
 * Supplies the Application and a String token to its consumer, each taken from one of two upstream
 * APIs. Builder must receive both APIs before build() will create the component. No value is
 * cached between calls.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.api.di.NetworkKeysApi;
import com.calbelor.app.ApplicationApi;

import dagger.internal.Preconditions;

public final class DaggerCoreFeedbackEmailDependenciesComponent implements CoreFeedbackEmailDependenciesComponent {

    public final ApplicationApi applicationApi;

    public final NetworkKeysApi networkKeysApi;

    private DaggerCoreFeedbackEmailDependenciesComponent(ApplicationApi applicationApiParam,
        NetworkKeysApi networkKeysApiParam) {
      this.applicationApi = applicationApiParam;
      this.networkKeysApi = networkKeysApiParam;
    }

    public static Builder builder() {
      return new Builder();
    }

    @Override
    public Application application() {
      return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public String token() {
      // The token is read from networkKeysApi on each call, so a change upstream shows up here.
      // Only null is rejected, with NullPointerException; the string's content is not checked.
      return Preconditions.checkNotNull(networkKeysApi.token(), "Cannot return null from a non-@Nullable component method");
    }

    public static final class Builder {
      public ApplicationApi applicationApi;

      public NetworkKeysApi networkKeysApi;

      private Builder() {
      }

      public Builder applicationApi(ApplicationApi applicationApi) {
        this.applicationApi = Preconditions.checkNotNull(applicationApi);
        return this;
      }

      public Builder networkKeysApi(NetworkKeysApi networkKeysApi) {
        this.networkKeysApi = Preconditions.checkNotNull(networkKeysApi);
        return this;
      }

      /**
       * Throws IllegalStateException naming the first missing API, checking applicationApi before
       * networkKeysApi.
       */
      public CoreFeedbackEmailDependenciesComponent build() {
        Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
        Preconditions.checkBuilderRequirement(networkKeysApi, NetworkKeysApi.class);
        return new DaggerCoreFeedbackEmailDependenciesComponent(applicationApi, networkKeysApi);
      }
    }
}
