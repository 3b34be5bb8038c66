/*
 * Dagger factory for MrzRecognizer: it holds two providers and on each get() resolves both,
 * passing the RegulaService and Application into a new recognizer; create() is a static wrapper
 * over the constructor.
 */
package ru.cyvatix.repositories.documents.mrz;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.regula.RegulaService;

public final class MrzRecognizer_Factory implements Factory<MrzRecognizer> {
  public final Provider<RegulaService> serviceProvider;

  public final Provider<Application> applicationProvider;

  public MrzRecognizer_Factory(
      Provider<RegulaService> serviceProvider,
      Provider<Application> applicationProvider) {
    this.serviceProvider = serviceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MrzRecognizer get() {
    // Each call returns a separate recognizer with its own subscriptions and inProgress flag, so
    // state is not shared between instances from different calls.
    return new MrzRecognizer(serviceProvider.get(), applicationProvider.get());
  }

  public static MrzRecognizer_Factory create(
      Provider<RegulaService> serviceProvider,
      Provider<Application> applicationProvider) {
    return new MrzRecognizer_Factory(serviceProvider, applicationProvider);
  }
}
