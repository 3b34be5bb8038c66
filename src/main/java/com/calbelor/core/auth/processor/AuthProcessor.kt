/*
 * Logout contract returning a Completable; the nested Stub completes at once and ignores the
 * network code.
 */
package com.calbelor.core.auth.processor

import io.reactivex.Completable

interface AuthProcessor {

    fun processLogout(networkCode: String): Completable

    class Stub : AuthProcessor {
        override fun processLogout(networkCode: String): Completable {
            return Completable.complete()
        }
    }
}
