/*
 * Null-tolerant collection helpers plus linear scans that find the nearest element at or below, or
 * at or above, a bound.
 */
package com.ixdelia.utils.kotlin

fun <E> MutableCollection<E>.addNotNull(o: E?) {
    o?.let(::add)
}

fun <T> Collection<T>?.isNotNullNorEmpty(): Boolean {
    return !isNullOrEmpty()
}

fun <T> Collection<T>?.isNullOrEmpty(): Boolean {
    return this == null || isEmpty()
}

fun <T: Comparable<T>> Iterable<T>.maxSmallerThan(value: T): T? {
    var maxValue: T? = null

    forEach {
        // Both bounds are inclusive: for [1, 4, 7] and value 4 this returns 4, with value 3 it
        // returns 1, and an empty or all-larger input gives null.
        if (it <= value && (maxValue == null || it > maxValue!!)) {
            maxValue = it
        }
    }

    return maxValue
}

fun <T: Comparable<T>> Iterable<T>.minBiggerThan(value: T): T? {
    var minValue: T? = null

    forEach {
        if (it >= value && (minValue == null || it < minValue!!)) {
            minValue = it
        }
    }

    return minValue
}
