/*
 * A Dagger factory that hands out the hotel group's InitialData by calling provideInitialData on
 * the DataModule it holds. There are no other dependencies, and a null result fails with the
 * message below.
 */
package com.calbelor.ui.screen.search.map.hotelgroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HotelGroupComponent_DataModule_ProvideInitialDataFactory
    implements Factory<HotelGroupComponent.InitialData> {
  public final HotelGroupComponent.DataModule module;

  public HotelGroupComponent_DataModule_ProvideInitialDataFactory(HotelGroupComponent.DataModule module) {
    this.module = module;
  }

  @Override
  public HotelGroupComponent.InitialData get() {
    // Every call asks the module again; whether it returns the same object is up to the module.
    return provideInitialData(module);
  }

  public static HotelGroupComponent_DataModule_ProvideInitialDataFactory create(HotelGroupComponent.DataModule module) {
    return new HotelGroupComponent_DataModule_ProvideInitialDataFactory(module);
  }

  public static HotelGroupComponent.InitialData provideInitialData(HotelGroupComponent.DataModule module) {
    return Preconditions.checkNotNull(
        module.provideInitialData(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
