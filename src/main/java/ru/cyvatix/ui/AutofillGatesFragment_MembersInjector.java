/*
 * Dagger members injector for AutofillGatesFragment. injectMembers asks the provider for a service
 * on each call and passes it to injectAutofillService, which just assigns the fragment's public
 * autofillService field, so the field is set only when injection runs.
 */
package ru.cyvatix.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cyvatix.api.autofill.AutofillApi;

public final class AutofillGatesFragment_MembersInjector implements MembersInjector<AutofillGatesFragment> {
  private final Provider<AutofillApi.Service> autofillServiceProvider;

  public AutofillGatesFragment_MembersInjector(Provider<AutofillApi.Service> autofillServiceProvider) {
    this.autofillServiceProvider = autofillServiceProvider;
  }

  @Override
  public void injectMembers(AutofillGatesFragment instance) {
    injectAutofillService(instance, autofillServiceProvider.get());
  }

    public static void injectAutofillService(AutofillGatesFragment instance, AutofillApi.Service autofillService) {
        instance.autofillService = autofillService;
    }
}
