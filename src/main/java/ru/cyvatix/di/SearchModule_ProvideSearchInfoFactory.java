/*
 * Supplies SearchInfo from the static, argument-free SearchModule.provideSearchInfo. The stateless
 * factory is shared through INSTANCE, but each get() still calls the module anew and throws
 * NullPointerException on a null result.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.search.SearchInfo;

public final class SearchModule_ProvideSearchInfoFactory implements Factory<SearchInfo> {
  public static final SearchModule_ProvideSearchInfoFactory INSTANCE =
      new SearchModule_ProvideSearchInfoFactory();

  @Override
  public SearchInfo get() {
    return provideSearchInfo();
  }

  public static SearchModule_ProvideSearchInfoFactory create() {
    return INSTANCE;
  }

  public static SearchInfo provideSearchInfo() {
    return Preconditions.checkNotNull(
        SearchModule.provideSearchInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
