/*
 * Exposes the InitialData that a ReviewGateSelectorComponent.DataModule instance provides. It
 * wraps the module's provideInitialData call as a Factory, so each get() asks the stored module
 * again.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewGateSelectorComponent_DataModule_ProvideInitialDataFactory
    implements Factory<ReviewGateSelectorComponent.InitialData> {
  public final ReviewGateSelectorComponent.DataModule module;

  public ReviewGateSelectorComponent_DataModule_ProvideInitialDataFactory(ReviewGateSelectorComponent.DataModule module) {
    this.module = module;
  }

  @Override
  public ReviewGateSelectorComponent.InitialData get() {
    return provideInitialData(module);
  }

  /**
   * Rejects a null result with a NullPointerException, since the binding carries no nullable
   * marker. Callers can therefore rely on receiving a non-null InitialData.
   */
  public static ReviewGateSelectorComponent.InitialData provideInitialData(ReviewGateSelectorComponent.DataModule module) {
    return Preconditions.checkNotNull(
        module.provideInitialData(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
