/*
 * Builds the app-info screen's presenter from a fragment module and the app-wide component. The
 * builder must receive both before build succeeds. getProvidePresenter then makes a new router,
 * interactor and presenter on every call, with nothing cached. Any null value returned by the app
 * component raises an exception at once instead of reaching the presenter.
 */
package ru.cyvatix.screen.appinfo;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;

@SuppressWarnings("unchecked")
public final class DaggerAppInfoComponent implements AppInfoComponent {

	public final FragmentModule fragmentModule;

	public final AppComponent appComponent;

	private DaggerAppInfoComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
		fragmentModule = fragmentModuleParam;
		appComponent = appComponentParam;

	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Combines the activity provider taken from the fragment module with the app router into a new
	 * AppInfoRouter.
	 */
	public final AppInfoRouter getAppInfoRouter() {
		return new AppInfoRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
	}

	public final AppInfoInteractor getAppInfoInteractor() {
		return new AppInfoInteractor(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
	}

	@Override
	public AppInfoPresenter getProvidePresenter() {
		// Builds its router and interactor through the two methods above, so each presenter gets
		// its own instances.
		return new AppInfoPresenter(getAppInfoRouter(), getAppInfoInteractor(), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
	}

	public static final class Builder {
		public FragmentModule fragmentModule;
		public AppComponent appComponent;

		private Builder() {
		}

		public Builder fragmentModule(FragmentModule fragmentModule) {
			// Rejects a null argument immediately with NullPointerException, before build is
			// reached.
			this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
			return this;
		}

		public Builder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		public AppInfoComponent build() {
			// Throws IllegalStateException if either dependency was never set, so a
			// half-configured component cannot be created.
			Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			return new DaggerAppInfoComponent(fragmentModule, appComponent);
		}
	}
}
