/*
 * Builds the document-details screen's presenter by wiring a view-level module and an app-wide
 * component into a new object graph. The Builder must receive both a ViewModule and an
 * AppComponent before build(), and the resulting component only reads them.
 * getDocumentDetailsPresenter combines three parts: the interactor, a new PersonalInfoValidator
 * and the router. The interactor is assembled from three repositories created here plus storage,
 * repository and preferences objects taken from AppComponent. The router is assembled from the
 * main-activity provider, the app router and RxPermissions. Nothing is cached, so each call yields
 * new instances of every object constructed in this class.
 */
package ru.cyvatix.screen.documents.dependencies;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.ViewModule;
import ru.cyvatix.di.ViewModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.di.ViewModule_ProvideRxPermissionsFactory;
import ru.cyvatix.repositories.countries.CountriesRepository;
import ru.cyvatix.repositories.documents.NamesRepository;
import ru.cyvatix.repositories.documents.mrz.MrzRecognizer;
import ru.cyvatix.screen.documents.PersonalInfoValidator;
import ru.cyvatix.screen.documents.interactor.DocumentDetailsInteractor;
import ru.cyvatix.screen.documents.presenter.DocumentDetailsPresenter;
import ru.cyvatix.screen.documents.router.DocumentDetailsRouter;

public final class DaggerDocumentDetailsComponent implements DocumentDetailsComponent {
  public final ViewModule viewModule;

  public final AppComponent appComponent;

  private DaggerDocumentDetailsComponent(ViewModule viewModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.viewModule = viewModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a whole new presenter graph, so two calls give two presenters with separate
   * interactors, validators and routers; only what the AppComponent accessors return is passed
   * through as-is.
   */
  @Override
  public DocumentDetailsPresenter getDocumentDetailsPresenter() {
    return new DocumentDetailsPresenter(getDocumentDetailsInteractor(), new PersonalInfoValidator(), getDocumentDetailsRouter());
  }


  /**
   * Every value taken from AppComponent goes through checkNotNull, so a null from any accessor
   * surfaces here as a NullPointerException with that message rather than later inside the
   * repository.
   */
  public final CountriesRepository getCountriesRepository() {
    return new CountriesRepository(Preconditions.checkNotNull(appComponent.assets(), "Cannot return null from a non-@Nullable component method"));
  }

  public final NamesRepository getNamesRepository() {
    return new NamesRepository(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * appComponent.application() is asked again here rather than reused from getNamesRepository;
   * each repository receives whatever that accessor returns on its own call.
   */
  public final MrzRecognizer getMrzRecognizer() {
    return new MrzRecognizer(Preconditions.checkNotNull(appComponent.regulaService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  public final DocumentDetailsInteractor getDocumentDetailsInteractor() {
    return new DocumentDetailsInteractor(getCountriesRepository(), getNamesRepository(), getMrzRecognizer(), Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * RxPermissions comes from the view module, fed with the main-activity provider obtained from
   * that same module.
   */
  public final RxPermissions getRxPermissions() {
    return ViewModule_ProvideRxPermissionsFactory.provideRxPermissions(viewModule, ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule));
  }

  /**
   * The main-activity provider is requested from the view module twice along this path: once here
   * for the router and once inside getRxPermissions.
   */
  public final DocumentDetailsRouter getDocumentDetailsRouter() {
    return new DocumentDetailsRouter(ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), getRxPermissions());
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
     * Fails with an exception naming the missing type if either setter was skipped; the setters
     * already reject null, so both fields are non-null once build returns.
     */
    public DocumentDetailsComponent build() {
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDocumentDetailsComponent(viewModule, appComponent);
    }
  }
}
