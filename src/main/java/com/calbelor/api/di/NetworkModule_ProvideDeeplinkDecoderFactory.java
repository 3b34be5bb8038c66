/*
 * Supplies a DeeplinkDecoder by calling NetworkModule.provideDeeplinkDecoder on the held module
 * each time get() runs. The factory keeps no instance of its own, and the static
 * provideDeeplinkDecoder refuses a null result.
 */
package com.calbelor.api.di;

import com.calbelor.api.DeeplinkDecoder;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger-style factory for NetworkModule.provideDeeplinkDecoder, written by hand as the generated ones beside it.
 */
public final class NetworkModule_ProvideDeeplinkDecoderFactory implements Factory<DeeplinkDecoder> {
  public final NetworkModule module;

  public NetworkModule_ProvideDeeplinkDecoderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public DeeplinkDecoder get() {
    return provideDeeplinkDecoder(module);
  }

  public static NetworkModule_ProvideDeeplinkDecoderFactory create(NetworkModule module) {
    return new NetworkModule_ProvideDeeplinkDecoderFactory(module);
  }

  public static DeeplinkDecoder provideDeeplinkDecoder(NetworkModule instance) {
    DeeplinkDecoder provided = instance.provideDeeplinkDecoder();
    // A null from the module fails here, at provision, rather than later wherever the decoder is
    // used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
