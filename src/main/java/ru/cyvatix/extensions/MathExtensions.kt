/*
 * Rounds a Double to the nearest Int, halves upward: 2.5 gives 3, -2.5 gives -2.
 */
package ru.cyvatix.extensions

fun Double.round() = Math.round(this).toInt()
