/*
 * Supplies a ClientInfo.Builder by passing the Application from appProvider to the static
 * MobileIntelligenceModule.provideClientInfoBuilder. The provider method is called on the class
 * itself, so no module instance is held and each get() depends only on appProvider.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.ads.api.entity.ClientInfo;

public final class MobileIntelligenceModule_ProvideClientInfoBuilderFactory implements Factory<ClientInfo.Builder> {
  public final Provider<Application> appProvider;

  public MobileIntelligenceModule_ProvideClientInfoBuilderFactory(
      Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ClientInfo.Builder get() {
    return provideClientInfoBuilder(appProvider.get());
  }

  public static MobileIntelligenceModule_ProvideClientInfoBuilderFactory create(
      Provider<Application> appProvider) {
    return new MobileIntelligenceModule_ProvideClientInfoBuilderFactory(appProvider);
  }

  public static ClientInfo.Builder provideClientInfoBuilder(Application app) {
    // A null builder throws NullPointerException with this message.
    return Preconditions.checkNotNull(MobileIntelligenceModule.provideClientInfoBuilder(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
