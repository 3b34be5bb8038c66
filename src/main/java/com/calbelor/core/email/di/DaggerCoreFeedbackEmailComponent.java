/*
 * Assembles the feedback email composer from a module and a dependencies object supplied through a
 * Builder, with build() verifying that both were set. initialize() chains two dependency-backed
 * providers, one for the Application and one for the token, into the module's composer factory.
 * That factory is wrapped in DoubleCheck, so the Application and token are read only on the first
 * feedbackEmailComposer() call. Every later call on the same component returns that first
 * composer, so a token the dependencies report later is not seen by an existing component.
 */
package com.calbelor.core.email.di;

import android.app.Application;

import com.calbelor.core.email.composer.FeedbackEmailComposer;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreFeedbackEmailComponent implements CoreFeedbackEmailComponent {
  public Provider<Application> applicationProvider;

  /**
   * Fetches the token from the dependencies on each get(); a null token fails with
   * NullPointerException.
   */
  public Provider<String> tokenProvider;

  /**
   * Cached per component instance. Two components built from the same inputs still hold separate
   * composers.
   */
  public Provider<FeedbackEmailComposer> provideEmailComposerProvider;

  private DaggerCoreFeedbackEmailComponent(
      CoreFeedbackEmailModule coreFeedbackEmailModule,
      CoreFeedbackEmailDependencies coreFeedbackEmailDependencies) {
    initialize(coreFeedbackEmailModule, coreFeedbackEmailDependencies);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(
      final CoreFeedbackEmailModule coreFeedbackEmailModule,
      final CoreFeedbackEmailDependencies coreFeedbackEmailDependencies) {

    // Both dependency providers must be assigned before the factory is created, since create()
    // captures the field values at that moment; assigning them afterwards would pass nulls.
    this.applicationProvider =
        new ApplicationProvider(coreFeedbackEmailDependencies);
    this.tokenProvider =
        new TokenProvider(coreFeedbackEmailDependencies);
    this.provideEmailComposerProvider =
        DoubleCheck.provider(
            CoreFeedbackEmailModule_ProvideEmailComposerFactory.create(
                coreFeedbackEmailModule, applicationProvider, tokenProvider));
  }

  @Override
  public FeedbackEmailComposer feedbackEmailComposer() {
    return provideEmailComposerProvider.get();
  }

  /**
   * Each setter rejects null immediately with NullPointerException. build() throws
   * IllegalStateException naming the type whose setter was skipped.
   */
  public static final class Builder {
    public CoreFeedbackEmailModule coreFeedbackEmailModule;

    public CoreFeedbackEmailDependencies coreFeedbackEmailDependencies;

    private Builder() {}

    public Builder coreFeedbackEmailModule(
        CoreFeedbackEmailModule coreFeedbackEmailModule) {
      this.coreFeedbackEmailModule = Preconditions.checkNotNull(coreFeedbackEmailModule);
      return this;
    }

    public Builder coreFeedbackEmailDependencies(
        CoreFeedbackEmailDependencies coreFeedbackEmailDependencies) {
      this.coreFeedbackEmailDependencies =
          Preconditions.checkNotNull(coreFeedbackEmailDependencies);
      return this;
    }

    public CoreFeedbackEmailComponent build() {
      Preconditions.checkBuilderRequirement(coreFeedbackEmailModule, CoreFeedbackEmailModule.class);
      Preconditions.checkBuilderRequirement(
          coreFeedbackEmailDependencies, CoreFeedbackEmailDependencies.class);
      return new DaggerCoreFeedbackEmailComponent(
          coreFeedbackEmailModule, coreFeedbackEmailDependencies);
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    public final CoreFeedbackEmailDependencies coreFeedbackEmailDependencies;

    public ApplicationProvider(CoreFeedbackEmailDependencies coreFeedbackEmailDependencies) {
      this.coreFeedbackEmailDependencies = coreFeedbackEmailDependencies;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(coreFeedbackEmailDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TokenProvider implements Provider<String> {
    public final CoreFeedbackEmailDependencies coreFeedbackEmailDependencies;

    public TokenProvider(CoreFeedbackEmailDependencies coreFeedbackEmailDependencies) {
      this.coreFeedbackEmailDependencies = coreFeedbackEmailDependencies;
    }

    @Override
    public String get() {
      // A null token aborts composer creation here, so it never reaches the module.
      return Preconditions.checkNotNull(coreFeedbackEmailDependencies.token(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
