/*
 * Exposes a computed value of type R through get.
 */
package ru.cyvatix.repositories.searching.metrics

interface Metrics<T, R> {
    fun get(): R
}
