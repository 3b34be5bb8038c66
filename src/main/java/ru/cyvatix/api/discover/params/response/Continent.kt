/*
 * Continent entry with its name, code and whether it is accessible.
 */
package ru.cyvatix.api.discover.params.response

data class Continent(
        val name: String,
        val code: String,
        val accessible: Boolean
)
