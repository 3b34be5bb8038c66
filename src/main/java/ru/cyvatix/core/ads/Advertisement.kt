/*
 * Holds the state of one ad for one emplacement: its display state, the JavaScript bridge bound to
 * the context, a relay for click events and the subscriptions tied to the ad.
 */
package ru.cyvatix.core.ads

import android.content.Context

import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder

import io.reactivex.disposables.CompositeDisposable

import ru.cyvatix.core.ads.api.entity.Emplacement
import ru.cyvatix.core.ads.model.AdvertisementClickEvent
import ru.cyvatix.core.ads.model.AdvertisementState
import ru.cyvatix.core.ads.webview.JavaScriptCallback

class Advertisement(
    val context: Context,
    val emplacement: Emplacement,
    val clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder
) {
    var state: AdvertisementState = AdvertisementState.NotInitialized
    val javaScriptCallback = JavaScriptCallback(context)
    val clickRelay: PublishRelay<AdvertisementClickEvent> = PublishRelay.create()
    var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Clears the subscriptions but keeps the CompositeDisposable usable, so the same ad can
     * subscribe again.
     */
    fun dispose() {
        disposables.clear()
    }
}
