/*
 * Builds and hands out the app analytics objects. The Builder collects an AppAnalyticsModule and
 * an AppAnalyticsDependencies, and the private constructor passes both to initialize, which wires
 * three cached providers. AppAnalytics is made by the module from the shared AppAnalyticsData plus
 * the application, build info, analytics preferences and the two trackers from the dependencies.
 * AppAnalyticsInteractor is built with its own constructor from that data, that AppAnalytics and
 * further dependencies. The accessor methods only forward to these providers, so the first
 * accessor call, not build(), creates the objects.
 */
package com.calbelor.analytics.app.di;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.app.AppAnalyticsInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the app analytics from an AppAnalyticsModule and an AppAnalyticsDependencies. The data,
 * the analytics and the interactor are each built once per component, so what the interactor
 * writes into the data is what AppAnalytics and every caller of appAnalyticsData() read.
 */
public final class DaggerAppAnalyticsComponent implements AppAnalyticsComponent {
  /**
   * Each provider field is a DoubleCheck around an anonymous Provider: it runs the inner get()
   * once and returns the stored result afterwards. The anonymous providers read the other fields
   * when get() runs, not when they are created, so the assignment order in initialize does not
   * affect those lookups.
   */
  public Provider<AppAnalyticsData> provideAppAnalyticsDataProvider;

  public Provider<AppAnalytics> provideAppAnalyticsProvider;

  public Provider<AppAnalyticsInteractor> appAnalyticsInteractorProvider;

  private DaggerAppAnalyticsComponent(AppAnalyticsModule appAnalyticsModule,
      AppAnalyticsDependencies appAnalyticsDependencies) {
    initialize(appAnalyticsModule, appAnalyticsDependencies);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Dependency methods run only when a provider's get() first reaches them, not here.
   */
  public final void initialize(final AppAnalyticsModule appAnalyticsModule,
      final AppAnalyticsDependencies dependencies) {
    this.provideAppAnalyticsDataProvider = DoubleCheck.provider(new Provider<AppAnalyticsData>() {
      @Override
      public AppAnalyticsData get() {
        return Preconditions.checkNotNull(appAnalyticsModule.provideAppAnalyticsData(), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.provideAppAnalyticsProvider = DoubleCheck.provider(new Provider<AppAnalytics>() {
      @Override
      public AppAnalytics get() {
        // Asking for AppAnalytics first builds the AppAnalyticsData if it does not exist yet, so
        // there is one data object whichever accessor runs first. Each Preconditions.checkNotNull
        // turns a null from a dependency or the module into a NullPointerException with the given
        // message, thrown at that first get() and not at build().
        return Preconditions.checkNotNull(appAnalyticsModule.provideAppAnalytics(
            Preconditions.checkNotNull(dependencies.application(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(dependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"),
            provideAppAnalyticsDataProvider.get(),
            Preconditions.checkNotNull(dependencies.analyticsPreferences(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(dependencies.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(dependencies.flurryTracker(), "Cannot return null from a non-@Nullable component method")),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.appAnalyticsInteractorProvider = DoubleCheck.provider(new Provider<AppAnalyticsInteractor>() {
      @Override
      public AppAnalyticsInteractor get() {
        // The interactor is made with new instead of a module method, so its own result needs no
        // null check. application(), buildInfo() and analyticsPreferences() are called again here
        // even if AppAnalytics already called them.
        return new AppAnalyticsInteractor(
            Preconditions.checkNotNull(dependencies.application(), "Cannot return null from a non-@Nullable component method"),
            provideAppAnalyticsDataProvider.get(),
            provideAppAnalyticsProvider.get(),
            Preconditions.checkNotNull(dependencies.appPreferences(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(dependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(dependencies.analyticsPreferences(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(dependencies.dynamicLinks(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(dependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(dependencies.appVersion(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(dependencies.token(), "Cannot return null from a non-@Nullable component method"));
      }
    });
  }

  @Override
  public AppAnalytics appAnalytics() {
    return provideAppAnalyticsProvider.get();
  }

  @Override
  public AppAnalyticsData appAnalyticsData() {
    return provideAppAnalyticsDataProvider.get();
  }

  @Override
  public AppAnalyticsInteractor appAnalyticsInteractor() {
    return appAnalyticsInteractorProvider.get();
  }

  /**
   * The dependencies are required; the module defaults to a new AppAnalyticsModule.
   */
  public static final class Builder {
    public AppAnalyticsModule appAnalyticsModule;

    public AppAnalyticsDependencies appAnalyticsDependencies;

    private Builder() {
    }

    public Builder appAnalyticsModule(AppAnalyticsModule appAnalyticsModule) {
      // Rejects null at once with a NullPointerException rather than waiting for build(). Calling
      // a setter twice keeps the last value.
      this.appAnalyticsModule = Preconditions.checkNotNull(appAnalyticsModule);
      return this;
    }

    public Builder appAnalyticsDependencies(AppAnalyticsDependencies appAnalyticsDependencies) {
      this.appAnalyticsDependencies = Preconditions.checkNotNull(appAnalyticsDependencies);
      return this;
    }

    /**
     * Without dependencies, checkBuilderRequirement throws an IllegalStateException. Each build()
     * makes a new component with its own cached objects, though components from one Builder share
     * its module instance.
     */
    public AppAnalyticsComponent build() {
      if (appAnalyticsModule == null) {
        this.appAnalyticsModule = new AppAnalyticsModule();
      }
      Preconditions.checkBuilderRequirement(appAnalyticsDependencies, AppAnalyticsDependencies.class);
      return new DaggerAppAnalyticsComponent(appAnalyticsModule, appAnalyticsDependencies);
    }
  }
}
