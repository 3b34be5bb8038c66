/*
 * Adapts ProfileModule's provideProfileScreen to Dagger's Factory interface, so each get() asks
 * the module for a ProfileScreenRouter.
 */
package ru.cyvatix.screen.profile.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.screen.profile.router.ProfileScreenRouter;

public final class ProfileModule_ProvideProfileScreenFactory implements Factory<ProfileScreenRouter> {
	private final ProfileModule module;

	public ProfileModule_ProvideProfileScreenFactory(ProfileModule module) {
		this.module = module;
	}

	@Override
	public ProfileScreenRouter get() {
		return provideProfileScreen(module);
	}

	public static ProfileModule_ProvideProfileScreenFactory create(ProfileModule module) {
		return new ProfileModule_ProvideProfileScreenFactory(module);
	}

	/**
	 * Static form that needs no factory instance. A null from the module becomes a
	 * NullPointerException here rather than being handed to the caller.
	 */
	public static ProfileScreenRouter provideProfileScreen(final ProfileModule instance) {
		final ProfileScreenRouter router = instance.provideProfileScreen();
		if (router == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return router;
	}
}
