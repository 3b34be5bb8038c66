/*
 * Singleton object with no members, so it holds no state and no behaviour.
 */
package ru.cyvatix.utils

object GooglePlayPage
