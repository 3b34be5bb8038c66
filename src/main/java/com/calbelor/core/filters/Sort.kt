/*
 * Defines a sort setting with a mutable type, a stream of type changes, a check for its initial
 * state and a reset. Type is a sealed, Serializable set of sort kinds. Every object kind defines
 * readResolve so that deserialization returns the existing singleton. Because these objects
 * compare by identity, a fresh copy would not equal the original.
 */
package com.calbelor.core.filters

import io.reactivex.Observable
import java.io.Serializable

interface Sort {
    var type: Type
    fun observeSortType(): Observable<Type>
    fun inInitialState(): Boolean
    fun reset()

    sealed class Type : Serializable {
        // Without readResolve, reading a serialized ByDiscount would produce a second instance
        // that is not == to ByDiscount.
        object ByDiscount : Type() {
            private fun readResolve(): Any = ByDiscount
        }

        // This is the only kind that carries data. Java serialization of it also writes
        // distanceTarget, so that value must itself be serializable, or writing fails.
        class ByDistance(val distanceTarget: DistanceTarget) : Type()
        object ByPrice : Type() {
            private fun readResolve(): Any = ByPrice
        }
        object ByRank : Type() {
            private fun readResolve(): Any = ByRank
        }
        object ByRating : Type() {
            private fun readResolve(): Any = ByRating
        }
        object ByReviewsCount : Type() {
            private fun readResolve(): Any = ByReviewsCount
        }
        object ByTrendingSpeed : Type() {
            private fun readResolve(): Any = ByTrendingSpeed
        }
    }
}
