/*
 * A ClosedRange that can be serialized, whose equality treats every empty range as equal, which
 * matches the -1 hashCode that hashCode gives them.
 */
package com.ixdelia.utils.kotlin

import java.io.Serializable

class SerializableRange<T>(
    override val start: T,
    override val endInclusive: T
) : ClosedRange<T>, Serializable
        where T : Comparable<T> {

    // For example, 5..1 equals 9..2 because both are empty.
    override fun equals(other: Any?) =
        other is SerializableRange<*> &&
                ((isEmpty() && other.isEmpty()) ||
                        start == other.start && endInclusive == other.endInclusive)

    override fun hashCode() = if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

}
