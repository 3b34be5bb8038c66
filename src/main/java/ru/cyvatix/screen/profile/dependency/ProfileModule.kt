/*
 * Dagger module that returns the router given to its constructor whenever the graph asks for a
 * ProfileScreenRouter.
 */
package ru.cyvatix.screen.profile.dependency

import dagger.Module
import dagger.Provides

import ru.cyvatix.screen.profile.router.ProfileScreenRouter

@Module
class ProfileModule(private val profileScreenRouter: ProfileScreenRouter) {

    @Provides
    fun provideProfileScreen() = profileScreenRouter
}
