/*
 * Describes what the deeplink presenter needs from a screen: an incoming URI stream, an error
 * display and a loading toggle.
 */
package com.calbelor.deeplink

import android.net.Uri
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface DeeplinkResolverView : MvpView {
    fun getDataStream(): Observable<Uri>

    fun showDeeplinkResolveError()

    fun showLocationDetermining(show: Boolean)
}
