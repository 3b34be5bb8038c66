/*
 * Binds FavoritesRepositoryImpl as FavoritesRepository, keeping one instance per component marked
 * with CoreFavoritesScope.
 */
package com.calbelor.core.favorites.di

import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.favorites.repo.FavoritesRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
abstract class CoreFavoritesModule {

    @Binds
    @CoreFavoritesScope
    abstract fun bindFavoritesRepository(repository: FavoritesRepositoryImpl): FavoritesRepository
}
