/*
 * Country code and display name; equality over both fields drives deduplication when sorting.
 */
package ru.cyvatix.repositories.countries

data class Country(var code: String,
                   var name: String)
