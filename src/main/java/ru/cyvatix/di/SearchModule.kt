package ru.cyvatix.di

import dagger.Provides

import ru.cyvatix.search.SearchInfo

object SearchModule {
    @JvmStatic
    @Provides
    fun provideSearchInfo(): SearchInfo {
        return SearchInfo()
    }
}
