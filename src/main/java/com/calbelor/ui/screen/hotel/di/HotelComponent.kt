/*
 * Dagger component for the hotel screen, scoped to HotelScreenScope, built from HotelScreenModule
 * plus an external HotelFeatureDependencies provider. The Factory must be called first; the
 * initial data and external router it receives become injectable anywhere in this graph. The
 * component then hands out screen-level objects, the presenter, and builders for the child
 * screens' subcomponents, which all share its scoped bindings.
 */
package com.calbelor.ui.screen.hotel.di

import com.calbelor.core.hotel.HotelExternalRouter
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.ui.screen.hotel.HotelScreenModule
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.browser.BrowserComponent
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmComponent
import com.calbelor.ui.screen.hotel.gallery.GalleryComponent
import com.calbelor.ui.screen.hotel.main.HotelScreenPresenter
import com.calbelor.ui.screen.hotel.main.sharing.SharingDelegate
import com.calbelor.ui.screen.hotel.map.HotelMapComponent
import com.calbelor.ui.screen.hotel.offers.OffersComponent
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.reviews.ReviewsComponent
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetComponent
import dagger.BindsInstance
import dagger.Component

@HotelScreenScope
@Component(
    modules = [HotelScreenModule::class],
    dependencies = [HotelFeatureDependencies::class]
)
interface HotelComponent {

    @Component.Factory
    interface Factory {

        fun create(
            @BindsInstance initialData: HotelScreenInitialData,
            @BindsInstance externalRouter: HotelExternalRouter,
            vendorDependencies: HotelFeatureDependencies
        ): HotelComponent
    }

    fun initialData(): HotelScreenInitialData
    fun hotelScreenRouter(): HotelScreenRouter
    fun hotelOffersRepository(): HotelOffersRepository
    fun sharingDelegate(): SharingDelegate

    fun hotelPresenter(): HotelScreenPresenter

    /**
     * Each builder yields a subcomponent that can inject any binding of this component, including
     * its HotelScreenScope instances.
     */
    fun mapComponentBuilder(): HotelMapComponent.Builder
    fun galleryComponentBuilder(): GalleryComponent.Builder
    fun reviewsComponentBuilder(): ReviewsComponent.Builder
    fun sharingBottomSheetComponentBuilder(): SharingBottomSheetComponent.Builder
    fun bookingConfirmComponentBuilder(): BookingConfirmComponent.Builder
    fun browserComponentBuilder(): BrowserComponent.Builder

    /**
     * Returned without a builder, so Dagger creates it with no caller-supplied modules or
     * instances.
     */
    fun offersComponent(): OffersComponent
}
