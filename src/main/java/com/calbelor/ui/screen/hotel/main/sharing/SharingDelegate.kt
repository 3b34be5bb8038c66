/*
 * Builds a plain-text share for a hotel and opens the sharing bottom sheet with it. The intents
 * and link are handed to the sheet through a subcomponent built from HotelComponent, not passed as
 * fragment arguments.
 */
package com.calbelor.ui.screen.hotel.main.sharing

import android.content.Intent
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.ui.screen.hotel.sharing.SharingIntents
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetComponent
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetFragment
import com.ixdelia.navigation.AppRouter

/**
 * Opens the app's own share sheet for a hotel, with the hotel's sharing text and link.
 */
class SharingDelegate(
    private val appRouter: AppRouter,
    private val hotelComponent: HotelComponent
) {

    fun share(model: SharingViewModel) {
        // The hotel's name goes in as the subject and the prepared sharing text as the body.
        val textIntent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, model.hotel.name)
            .putExtra(Intent.EXTRA_TEXT, model.sharingText)
        // The same text intent fills both the image and the text slots.
        val intents = SharingIntents(imageIntent = textIntent, textIntent = textIntent, sharingUrl = model.url)
        // The intents reach the sheet only through this module, so the component must be built
        // before the fragment is created.
        val component = hotelComponent.sharingBottomSheetComponentBuilder()
            .sharingIntentsModule(SharingBottomSheetComponent.SharingIntentsModule(intents))
            .build()
        appRouter.openModalBottomSheet(SharingBottomSheetFragment.create(component), model.hotel.name)
    }
}
