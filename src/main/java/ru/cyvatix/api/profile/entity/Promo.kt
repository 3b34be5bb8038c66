/*
 * Promo response with an optional code and an optional nested PromoData; both may be null.
 */
package ru.cyvatix.api.profile.entity

data class Promo(
    val code: String? = null,
    val data: PromoData? = null
)
