/*
 * A Dagger subcomponent that exposes the booking confirmation presenter and the hotel screen
 * router. Its builder must be given a BookingConfirmModule, whose constructor argument becomes the
 * BookingConfirmInitialData binding for this graph.
 */
package com.calbelor.ui.screen.hotel.confirmation

import com.calbelor.ui.screen.hotel.HotelScreenRouter
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Subcomponent(modules = [BookingConfirmComponent.BookingConfirmModule::class])
interface BookingConfirmComponent {

    fun presenter(): BookingConfirmPresenter

    fun router(): HotelScreenRouter

    @Subcomponent.Builder
    interface Builder {

        fun bookingConfirmModule(module: BookingConfirmModule): Builder

        fun build(): BookingConfirmComponent
    }

    @Module
    class BookingConfirmModule(private val bookingConfirmData: BookingConfirmInitialData) {
        @Provides
        fun provideBookingConfirmData() = bookingConfirmData
    }
}
