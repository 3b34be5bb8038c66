package ru.cyvatix.ui;

import dagger.MembersInjector;

import ru.cyvatix.api.autofill.AutofillApi;

/**
 * Assigns the injected field directly, which needs autofillService to be non-private.
 */
public final class AutofillGatesFragment_MembersInjector implements MembersInjector<AutofillGatesFragment> {
    public static void injectAutofillService(AutofillGatesFragment instance, AutofillApi.Service autofillService) {
        instance.autofillService = autofillService;
    }
}
