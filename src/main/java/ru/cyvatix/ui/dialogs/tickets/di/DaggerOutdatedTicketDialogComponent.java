/*
 * Builds an injector that gives an OutdatedTicketsDialog the search parameters repository held by
 * an AppComponent. Callers obtain a Builder, pass the AppComponent, call build, and then call
 * inject for each dialog. The repository is read from the AppComponent again at every injection.
 */
package ru.cyvatix.ui.dialogs.tickets.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.ui.dialogs.tickets.OutdatedTicketsDialog;
import ru.cyvatix.ui.dialogs.tickets.OutdatedTicketsDialog_MembersInjector;

public final class DaggerOutdatedTicketDialogComponent implements OutdatedTicketDialogComponent {
  public final AppComponent appComponent;

  private DaggerOutdatedTicketDialogComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(OutdatedTicketsDialog fragment) {
    injectOutdatedTicketsDialog(fragment);
  }

  public final OutdatedTicketsDialog injectOutdatedTicketsDialog(OutdatedTicketsDialog instance) {
    // A null repository from the AppComponent throws here, so the dialog field is only ever
    // assigned a non-null value.
    OutdatedTicketsDialog_MembersInjector.injectSearchParamsRepository(instance, Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // The argument is still checked, so passing null fails even though the value is then
      // discarded.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public OutdatedTicketDialogComponent build() {
      // Only the AppComponent is required, and a builder that never called appComponent fails here
      // with IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOutdatedTicketDialogComponent(appComponent);
    }
  }
}
