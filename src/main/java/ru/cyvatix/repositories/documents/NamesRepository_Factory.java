/*
 * Dagger factory for NamesRepository: get() constructs a new instance on every call from the
 * Application the stored provider returns, and create() wraps that provider in a new factory, with
 * nothing cached between calls.
 */
package ru.cyvatix.repositories.documents;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NamesRepository_Factory implements Factory<NamesRepository> {
  public final Provider<Application> applicationProvider;

  public NamesRepository_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NamesRepository get() {
    return new NamesRepository(applicationProvider.get());
  }

  public static NamesRepository_Factory create(Provider<Application> applicationProvider) {
    return new NamesRepository_Factory(applicationProvider);
  }
}
