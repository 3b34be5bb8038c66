/*
 * Dagger Factory for FeedbackEmailComposer: get resolves an EmailIntentWrapper from its provider
 * and passes it to the stored AppModule's provideEmailComposer.
 */
package ru.cyvatix.di;

import com.calbelor.core.email.composer.FeedbackEmailComposer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.utils.email.EmailIntentWrapper;

public final class AppModule_ProvideEmailComposerFactory implements Factory<FeedbackEmailComposer> {
  public final AppModule module;

  public final Provider<EmailIntentWrapper> emailIntentWrapperProvider;

  public AppModule_ProvideEmailComposerFactory(
      AppModule module,
      Provider<EmailIntentWrapper> emailIntentWrapperProvider) {
    this.module = module;
    this.emailIntentWrapperProvider = emailIntentWrapperProvider;
  }

  @Override
  public FeedbackEmailComposer get() {
    // The wrapper is fetched on every call, so each composer built here receives what the provider
    // supplies at that time.
    return provideEmailComposer(module, emailIntentWrapperProvider.get());
  }

  public static AppModule_ProvideEmailComposerFactory create(
      AppModule module,
      Provider<EmailIntentWrapper> emailIntentWrapperProvider) {
    // Only stores the module and the provider; the wrapper is not resolved until get.
    return new AppModule_ProvideEmailComposerFactory(module, emailIntentWrapperProvider);
  }

  /**
   * checkNotNull throws NullPointerException with this message if the module returns no composer.
   */
  public static FeedbackEmailComposer provideEmailComposer(AppModule instance, EmailIntentWrapper emailIntentWrapper) {
    return Preconditions.checkNotNull(
        instance.provideEmailComposer(emailIntentWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
