/*
 * Provides a new SearchInfo for each injection, since the binding has no scope.
 */
package ru.cyvatix.di

import dagger.Module
import dagger.Provides

import ru.cyvatix.search.SearchInfo

@Module
object SearchModule {
    @JvmStatic
    @Provides
    fun provideSearchInfo(): SearchInfo {
        return SearchInfo()
    }
}
