/*
 * Immutable currency value with a code, a name and two display symbols.
 */
package ru.cyvatix.misc

data class Currency(val code: String, val name: String, val symbol: String, val alternativeSymbol: String)
