/*
 * Dagger factory that turns a RemoteConfig from its provider into an AsRemoteConfigRepository via
 * the module's provideRemoteConfigRepository method. Each get call fetches the RemoteConfig anew
 * and builds through the static helper, which throws NullPointerException if the module returns
 * null.
 */
package ru.cyvatix.remoteConfig;

import com.ixdelia.core.remoteconfig.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;

public final class RemoteConfigModule_ProvideRemoteConfigRepositoryFactory implements Factory<AsRemoteConfigRepository> {
  public final RemoteConfigModule module;

  public final Provider<RemoteConfig> remoteConfigProvider;

  public RemoteConfigModule_ProvideRemoteConfigRepositoryFactory(RemoteConfigModule module,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public AsRemoteConfigRepository get() {
    // Nothing is cached here, so every call runs the module method again.
    return provideRemoteConfigRepository(module, remoteConfigProvider.get());
  }

  public static RemoteConfigModule_ProvideRemoteConfigRepositoryFactory create(RemoteConfigModule module,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new RemoteConfigModule_ProvideRemoteConfigRepositoryFactory(module, remoteConfigProvider);
  }

  public static AsRemoteConfigRepository provideRemoteConfigRepository(RemoteConfigModule instance,
      RemoteConfig remoteConfig) {
    AsRemoteConfigRepository provided = instance.provideRemoteConfigRepository(remoteConfig);
    // Enforces the non-null contract of the provides method, failing at the point of creation.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
