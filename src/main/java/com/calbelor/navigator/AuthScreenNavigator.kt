/*
 * Contract for opening the login sheet and requesting logout as a Completable.
 */
package com.calbelor.navigator

import com.calbelor.core.auth.processor.AuthProcessor

import io.reactivex.Completable

interface AuthScreenNavigator {
    fun openLoginScreen(authProcessor: AuthProcessor)
    fun requestLogout(networkCode: String): Completable
}
