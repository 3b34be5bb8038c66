/*
 * Forwards permission checks and requests to the delegate as Singles and logs each result; the
 * default logger drops messages.
 */
package com.ixdelia.permissions

import io.reactivex.Single

/**
 * Checks and asks for runtime permissions, logging each answer.
 */
class MrButler(
    private val delegate: PermissionsActivityDelegate,
    private val logger: (String) -> Unit = {}
) {

    // The check runs at subscription, and the Single errors when no activity is resumed.
    fun checkSingle(permission: String): Single<PermissionState> =
        Single.fromCallable { delegate.check(permission) }
            .doOnSuccess { logger("check $permission: $it") }

    fun requestSingle(permission: String): Single<PermissionState> =
        delegate.request(permission)
            .doOnSuccess { logger("request $permission: $it") }
}
