/*
 * Defines a component that supplies the hotel group presenter, assembled by a Builder from a
 * DataModule.
 */
package com.calbelor.ui.screen.search.map.hotelgroup

import com.calbelor.sdk.model.GodHotel

interface HotelGroupComponent {

    fun presenter(): HotelGroupPresenter

    interface Builder {
        fun dataModule(hotelGroupDataModule: DataModule): Builder
        fun build(): HotelGroupComponent
    }

    class DataModule(private val initialData: InitialData) {
        /**
         * Returns the constructor's InitialData instance unchanged.
         */
        fun provideInitialData() = initialData
    }

    data class InitialData(
        val items: List<GodHotel>
    )
}
