/*
 * Adapts the module's provideEmailComposer method to a Provider. get() pulls an Application and a
 * token string from its two providers, passes them to the module and returns the result. Nothing
 * is cached here, so each get() asks the module for a new composer unless the caller wraps this
 * factory.
 */
package com.calbelor.core.email.di;

import android.app.Application;

import com.calbelor.core.email.composer.FeedbackEmailComposer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreFeedbackEmailModule_ProvideEmailComposerFactory
    implements Factory<FeedbackEmailComposer> {
  public final CoreFeedbackEmailModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<String> tokenProvider;

  public CoreFeedbackEmailModule_ProvideEmailComposerFactory(
      CoreFeedbackEmailModule module,
      Provider<Application> applicationProvider,
      Provider<String> tokenProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public FeedbackEmailComposer get() {
    // The application provider is read before the token provider. A null composer from the module
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideEmailComposer(applicationProvider.get(), tokenProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreFeedbackEmailModule_ProvideEmailComposerFactory create(
      CoreFeedbackEmailModule module,
      Provider<Application> applicationProvider,
      Provider<String> tokenProvider) {
    return new CoreFeedbackEmailModule_ProvideEmailComposerFactory(
        module, applicationProvider, tokenProvider);
  }

  /**
   * Proxies {@link
   * CoreFeedbackEmailModule#provideEmailComposer(Application, String)}.
   */
  public static FeedbackEmailComposer provideEmailComposer(
      CoreFeedbackEmailModule instance, Application application, String token) {
    // Takes the Application and token directly, so no provider is consulted. A null result still
    // fails with NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideEmailComposer(application, token),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
