/*
 * Assembles the document creation presenter from a FragmentModule and an AppComponent, and the
 * builder must receive both. The presenter gets a details interactor, a router, a statistics
 * interactor and the app event bus. The interactor combines countries, names and MrzRecognizer
 * objects built here with repositories and preferences read from the app component. The router
 * combines the activity provider, the app router and an RxPermissions object made from the same
 * fragment module. Nothing is cached, so each presenter request builds a fresh graph, and every
 * app component value is null-checked with a NullPointerException on failure.
 */
package ru.cyvatix.screen.documents.dependencies;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.di.FragmentModule_ProvideRxPermissionsFactory;
import ru.cyvatix.repositories.countries.CountriesRepository;
import ru.cyvatix.repositories.documents.NamesRepository;
import ru.cyvatix.repositories.documents.mrz.MrzRecognizer;
import ru.cyvatix.screen.documents.interactor.DocumentDetailsInteractor;
import ru.cyvatix.screen.documents.presenter.DocumentCreationPresenter;
import ru.cyvatix.screen.documents.router.DocumentDetailsRouter;
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor;
import ru.cyvatix.screen.documents.view.DocumentCreationFragment;

public final class DaggerDocumentCreationComponent implements DocumentCreationComponent {
  public final AppComponent appComponent;

  public final FragmentModule fragmentModule;

  private DaggerDocumentCreationComponent(
      FragmentModule fragmentModuleParam, 
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public final CountriesRepository getCountriesRepository() {
    // The countries repository receives only the assets object from the app component.
    return new CountriesRepository(Preconditions.checkNotNull(appComponent.assets(), "Cannot return null from a non-@Nullable component method"));
  }

  public final NamesRepository getNamesRepository() {
    return new NamesRepository(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  public final MrzRecognizer getMrzRecognizer() {
    // Takes the app component's regulaService plus the application. A new recognizer is made
    // whenever the interactor is built.
    return new MrzRecognizer(Preconditions.checkNotNull(appComponent.regulaService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  public final DocumentDetailsInteractor getDocumentDetailsInteractor() {
    return new DocumentDetailsInteractor(getCountriesRepository(), getNamesRepository(), getMrzRecognizer(), Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  public final RxPermissions getRxPermissions() {
    // The activity provider is fetched again rather than reused, and RxPermissions is built from
    // it together with the fragment module.
    return FragmentModule_ProvideRxPermissionsFactory.provideRxPermissions(fragmentModule, FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule));
  }

  public final DocumentDetailsRouter getDocumentDetailsRouter() {
    // Calls getRxPermissions, so each router holds its own RxPermissions instance.
    return new DocumentDetailsRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), getRxPermissions());
  }

  public final DocumentsStatisticsInteractor getDocumentsStatisticsInteractor() {
    return new DocumentsStatisticsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public DocumentCreationPresenter getPresenter() {
    // Each call builds all three collaborators anew, including new countries, names and
    // MrzRecognizer objects, and then adds the event bus.
    return new DocumentCreationPresenter(getDocumentDetailsInteractor(), getDocumentDetailsRouter(), getDocumentsStatisticsInteractor(), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(DocumentCreationFragment documentDetailsFragment) {
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DocumentCreationComponent build() {
      // Both requirements are checked here, and a missing one throws IllegalStateException naming
      // its class.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDocumentCreationComponent(fragmentModule, appComponent);
    }
  }
}
