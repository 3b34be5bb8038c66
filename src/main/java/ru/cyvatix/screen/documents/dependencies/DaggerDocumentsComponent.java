/*
 * Assembles the documents-list presenter from a ViewModule and an AppComponent supplied through
 * the Builder. getPassengersPresenter combines three parts: a documents interactor, a statistics
 * interactor wrapping the app statistics object, and a router holding the main-activity provider.
 * The documents interactor uses profile storage, the documents and profile repositories, and
 * shared preferences from AppComponent, plus a countries repository built from the app's assets.
 * Every getter constructs new objects per call, with no caching.
 */
package ru.cyvatix.screen.documents.dependencies;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.ViewModule;
import ru.cyvatix.di.ViewModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.countries.CountriesRepository;
import ru.cyvatix.screen.documents.interactor.DocumentsInteractor;
import ru.cyvatix.screen.documents.presenter.DocumentsPresenter;
import ru.cyvatix.screen.documents.router.DocumentsRouter;
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor;

public final class DaggerDocumentsComponent implements DocumentsComponent {
  public final ViewModule viewModule;

  public final AppComponent appComponent;

  private DaggerDocumentsComponent(ViewModule viewModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.viewModule = viewModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a new DocumentsPresenter from three freshly built collaborators, created in
   * the order interactor, statistics interactor, router.
   */
  @Override
  public DocumentsPresenter getPassengersPresenter() {
    return new DocumentsPresenter(getDocumentsInteractor(), getDocumentsStatisticsInteractor(), getDocumentsRouter());
  }


  public final CountriesRepository getCountriesRepository() {
    return new CountriesRepository(Preconditions.checkNotNull(appComponent.assets(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A null from any AppComponent accessor stops construction with a NullPointerException before
   * the interactor exists; the countries repository is built anew here rather than shared.
   */
  public final DocumentsInteractor getDocumentsInteractor() {
    return new DocumentsInteractor(Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"), getCountriesRepository(), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The interactor is new per call, while the statistics object inside it is whatever AppComponent
   * returns.
   */
  public final DocumentsStatisticsInteractor getDocumentsStatisticsInteractor() {
    return new DocumentsStatisticsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The router takes nothing from AppComponent, only the main-activity provider from the view
   * module.
   */
  public final DocumentsRouter getDocumentsRouter() {
    return new DocumentsRouter(ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule));
  }

  public static final class Builder {
    public ViewModule viewModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder viewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both setters must have been called with non-null values before this; otherwise an exception
     * names the missing module or component.
     */
    public DocumentsComponent build() {
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDocumentsComponent(viewModule, appComponent);
    }
  }
}
