/*
 * Wraps another AuthProcessor and forwards logout processing to it unchanged, returning its
 * Completable.
 */
package com.calbelor.ui.screen.hotel.main.auth

import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.ui.screen.hotel.main.model.HotelScreenInteractor

import io.reactivex.Completable

class SwitchFavoriteStateAuthProcessor(
    val authProcessor: AuthProcessor,
    val hotelScreenInteractor: HotelScreenInteractor,
) : AuthProcessor {

    override fun processLogout(networkCode: String): Completable = authProcessor.processLogout(networkCode)
}
