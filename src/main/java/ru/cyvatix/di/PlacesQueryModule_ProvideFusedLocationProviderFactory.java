/*
 * Supplies FusedLocationProviderApi by calling provideFusedLocationProvider on the held
 * PlacesQueryModule, with no dependencies to resolve. Each get() calls the module again without
 * caching, and a null return throws NullPointerException with the @Provides message.
 */
package ru.cyvatix.di;

import com.google.android.gms.location.FusedLocationProviderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlacesQueryModule_ProvideFusedLocationProviderFactory
		implements Factory<FusedLocationProviderApi> {
	public final PlacesQueryModule module;

	public PlacesQueryModule_ProvideFusedLocationProviderFactory(
			PlacesQueryModule module) {
		this.module = module;
	}

	@Override
	public FusedLocationProviderApi get() {
		return provideFusedLocationProvider(module);
	}

	public static PlacesQueryModule_ProvideFusedLocationProviderFactory create(
			PlacesQueryModule module) {
		return new PlacesQueryModule_ProvideFusedLocationProviderFactory(module);
	}

	public static FusedLocationProviderApi provideFusedLocationProvider(
			PlacesQueryModule instance) {
		// checkNotNull turns a null from the module into an immediate failure, so null never
		// reaches an injection site.
		return Preconditions.checkNotNull(
				instance.provideFusedLocationProvider(),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
