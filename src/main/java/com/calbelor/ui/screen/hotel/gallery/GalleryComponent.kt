/*
 * Gallery subcomponent scoped to GalleryScope: the builder must receive a GalleryDataModule
 * holding the initial data before build, and the presenter is injected with it.
 */
package com.calbelor.ui.screen.hotel.gallery

import dagger.Subcomponent
import dagger.Module
import dagger.Provides

@GalleryScope
@Subcomponent(modules = [GalleryComponent.GalleryDataModule::class])
interface GalleryComponent {

    @Subcomponent.Builder
    interface Builder {
        fun dataModule(module: GalleryDataModule): Builder

        fun build(): GalleryComponent
    }

    fun presenter(): GalleryPresenter

    @Module
    class GalleryDataModule(private val initialData: GalleryInitialData) {

        @GalleryScope
        @Provides
        fun provideInitialData() = initialData
    }
}
