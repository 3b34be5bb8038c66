/*
 * Exposes the DatesPickerType chosen by a DatesPickerModule instance as an injectable factory, so
 * a component can supply that type.
 */
package com.calbelor.ui.screen.searchform.nested.calendar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatesPickerComponent_DatesPickerModule_ProvideTypeFactory
    implements Factory<DatesPickerType> {
  private final DatesPickerComponent.DatesPickerModule module;

  public DatesPickerComponent_DatesPickerModule_ProvideTypeFactory(DatesPickerComponent.DatesPickerModule module) {
    this.module = module;
  }

  @Override
  public DatesPickerType get() {
    // Each call runs the module method again, and the result is not cached.
    return provideType(module);
  }

  public static DatesPickerComponent_DatesPickerModule_ProvideTypeFactory create(DatesPickerComponent.DatesPickerModule module) {
    return new DatesPickerComponent_DatesPickerModule_ProvideTypeFactory(module);
  }

  /**
   * If the module returns null, checkNotNull throws a NullPointerException with this message, so
   * the failure shows up at injection time instead of later.
   */
  public static DatesPickerType provideType(DatesPickerComponent.DatesPickerModule instance) {
    return Preconditions.checkNotNull(instance.provideType(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
