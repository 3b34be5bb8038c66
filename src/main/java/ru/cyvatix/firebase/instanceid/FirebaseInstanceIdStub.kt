/*
 * Token source that always reports no token by returning null.
 */
package ru.cyvatix.firebase.instanceid

class FirebaseInstanceIdStub: FirebaseInstanceIdInterface {
    override fun token(): String? = null
}
