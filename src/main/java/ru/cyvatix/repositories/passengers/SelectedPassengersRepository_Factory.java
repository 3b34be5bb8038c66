/*
 * Dagger factory for SelectedPassengersRepository, which needs no dependencies: create() hands out
 * the one shared INSTANCE, and each get() builds a fresh repository.
 */
package ru.cyvatix.repositories.passengers;

import dagger.internal.Factory;

public final class SelectedPassengersRepository_Factory implements Factory<SelectedPassengersRepository> {
  public static final SelectedPassengersRepository_Factory INSTANCE = new SelectedPassengersRepository_Factory();

  @Override
  public SelectedPassengersRepository get() {
    return new SelectedPassengersRepository();
  }

  public static SelectedPassengersRepository_Factory create() {
    return INSTANCE;
  }
}
