/*
 * Contract for a nullable token source, implemented by both the Firebase-backed class and the
 * stub.
 */
package ru.cyvatix.firebase.instanceid

interface FirebaseInstanceIdInterface {
    fun token(): String?
}
