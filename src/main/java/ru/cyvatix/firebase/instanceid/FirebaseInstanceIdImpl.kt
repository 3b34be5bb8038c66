/*
 * Returns the token of the default Firebase instance ID, which may be null.
 */
package ru.cyvatix.firebase.instanceid

import com.google.firebase.iid.FirebaseInstanceId

class FirebaseInstanceIdImpl : FirebaseInstanceIdInterface {
    override fun token(): String? {
        return FirebaseInstanceId.getInstance().token
    }
}
