/*
 * Injection contract that supplies the bottom sheet presenter; its builder takes a
 * SharingIntentsModule carrying the SharingIntents.
 */
package com.calbelor.ui.screen.hotel.sharing.custom

import com.calbelor.ui.screen.hotel.sharing.SharingIntents

interface SharingBottomSheetComponent {
    fun presenter(): SharingBottomSheetPresenter

    interface Builder {
        fun build(): SharingBottomSheetComponent

        fun sharingIntentsModule(module: SharingIntentsModule): Builder
    }

    /**
     * Hands the SharingIntents given at construction to whatever depends on them.
     */
    class SharingIntentsModule(private val sharingIntents: SharingIntents) {
        fun provideIntents(): SharingIntents = sharingIntents
    }
}
