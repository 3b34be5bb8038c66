package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.core.CyvatixSDKInterface;

/**
 * Supplies the CyvatixSDKInterface from CyvatixSdkModule. No dependencies are needed, and
 * nothing is cached, so every get() asks the module.
 */
public final class CyvatixSdkModule_ProvideCyvatixSDKFactory implements Factory<CyvatixSDKInterface> {
  public final CyvatixSdkModule module;

  public CyvatixSdkModule_ProvideCyvatixSDKFactory(CyvatixSdkModule module) {
    this.module = module;
  }

  @Override
  public CyvatixSDKInterface get() {
    return provideCyvatixSDK(module);
  }

  public static CyvatixSdkModule_ProvideCyvatixSDKFactory create(CyvatixSdkModule module) {
    return new CyvatixSdkModule_ProvideCyvatixSDKFactory(module);
  }

  public static CyvatixSDKInterface provideCyvatixSDK(CyvatixSdkModule instance) {
    // A null from provideCyvatixSDK() fails immediately with NullPointerException and this
    // message.
    return Preconditions.checkNotNull(instance.provideCyvatixSDK(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
