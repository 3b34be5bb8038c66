/*
 * Dagger factory that builds a new SearchFormValidatorState on every get() call and is reached
 * through one shared, stateless instance.
 */
package ru.cyvatix.screen.calendar.view;

import dagger.internal.Factory;

public final class SearchFormValidatorState_Factory implements Factory<SearchFormValidatorState> {
  public static final SearchFormValidatorState_Factory INSTANCE = new SearchFormValidatorState_Factory();

  @Override
  public SearchFormValidatorState get() {
    return new SearchFormValidatorState();
  }

  public static SearchFormValidatorState_Factory create() {
    return INSTANCE;
  }
}
