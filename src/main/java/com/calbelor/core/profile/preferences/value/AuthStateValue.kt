/*
 * Persists AuthState across several string keys. The main key holds an authorized or unauthorized
 * marker. For an authorized account, four side keys hold the id, name, photo and social network
 * code. get reads the marker first and rebuilds the account from the side keys, and it throws on
 * any other marker.
 */
package com.calbelor.core.profile.preferences.value

import com.calbelor.api.model.AccountInfo
import com.calbelor.api.model.AuthState
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

class AuthStateValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: AuthState
) : TypedValue<AuthState>(delegate, key, defaultValue) {
    override fun get(): AuthState {
        // A missing marker reads as Unauthorized, whatever defaultValue was passed in.
        return when (val state = delegate.getString(key, ".AUTH_STATE_UNAUTHORIZED")) {
            ".AUTH_STATE_AUTHORIZED" -> {
                // Side keys that are missing come back as empty strings.
                val socialNetworkCode = delegate.getString(".AUTH_STATE_AUTHORIZED_SOCIAL_NETWORK_CODE", "")
                val id = delegate.getString(".AUTH_STATE_AUTHORIZED_ID", "")
                val name = delegate.getString(".AUTH_STATE_AUTHORIZED_NAME", "")
                val photo = delegate.getString(".AUTH_STATE_AUTHORIZED_PHOTO", "")
                AuthState.Authorized(AccountInfo(id, name, photo), socialNetworkCode)
            }
            ".AUTH_STATE_UNAUTHORIZED" -> {
                AuthState.Unauthorized
            }
            else -> throw IllegalArgumentException("Unknown auth state $state")
        }
    }

    override fun set(value: AuthState) {
        when (value) {
            is AuthState.Authorized -> {
                delegate.putString(".AUTH_STATE_AUTHORIZED_ID", value.accountInfo.id)
                // A null name or photo is stored as "", so reading it back gives "" and not null.
                delegate.putString(".AUTH_STATE_AUTHORIZED_NAME", value.accountInfo.name ?: "")
                delegate.putString(".AUTH_STATE_AUTHORIZED_PHOTO", value.accountInfo.photo ?: "")
                delegate.putString(".AUTH_STATE_AUTHORIZED_SOCIAL_NETWORK_CODE", value.socialNetworkCode)
                // The marker is written last, after the side keys it refers to.
                delegate.putString(key, ".AUTH_STATE_AUTHORIZED")
            }
            is AuthState.Unauthorized -> {
                // This only changes the marker. The previous account's side keys stay stored, but
                // get ignores them.
                delegate.putString(key, ".AUTH_STATE_UNAUTHORIZED")
            }
        }
    }
}
