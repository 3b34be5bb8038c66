/*
 * Turns the provideIntents method of a SharingIntentsModule instance into a Factory for
 * SharingIntents. SharingIntents is the type that SharingBottomSheetPresenter_Factory consumes
 * through its intents provider.
 */
package com.calbelor.ui.screen.hotel.sharing.custom;

import com.calbelor.ui.screen.hotel.sharing.SharingIntents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharingBottomSheetComponent_SharingIntentsModule_ProvideIntentsFactory implements Factory<SharingIntents> {
  public final SharingBottomSheetComponent.SharingIntentsModule module;

  public SharingBottomSheetComponent_SharingIntentsModule_ProvideIntentsFactory(SharingBottomSheetComponent.SharingIntentsModule module) {
    this.module = module;
  }

  @Override public SharingIntents get() {
    return provideIntents(module);
  }

  public static SharingBottomSheetComponent_SharingIntentsModule_ProvideIntentsFactory create(SharingBottomSheetComponent.SharingIntentsModule module) {
    return new SharingBottomSheetComponent_SharingIntentsModule_ProvideIntentsFactory(module);
  }

  /**
   * Static, so the same null check is usable without a factory instance. A null from the module
   * throws a NullPointerException with the given message instead of being handed to consumers.
   */
  public static SharingIntents provideIntents(SharingBottomSheetComponent.SharingIntentsModule module) {
    return Preconditions.checkNotNull(module.provideIntents(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
