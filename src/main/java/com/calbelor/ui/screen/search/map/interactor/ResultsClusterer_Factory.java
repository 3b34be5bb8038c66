/*
 * A Dagger factory that builds a new ResultsClusterer from a ValueProvider on each get. The
 * provider is stored at construction and resolved only when get runs.
 */
package com.calbelor.ui.screen.search.map.interactor;

import com.ixdelia.utils.resources.ValueProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResultsClusterer_Factory implements Factory<ResultsClusterer> {
  public final Provider<ValueProvider> valueProviderProvider;

  public ResultsClusterer_Factory(Provider<ValueProvider> valueProviderProvider) {
    this.valueProviderProvider = valueProviderProvider;
  }

  @Override
  public ResultsClusterer get() {
    return new ResultsClusterer(valueProviderProvider.get());
  }

  public static ResultsClusterer_Factory create(Provider<ValueProvider> valueProviderProvider) {
    return new ResultsClusterer_Factory(valueProviderProvider);
  }
}
