/*
 * Promo payload holding an optional email, nested inside Promo.data.
 */
package ru.cyvatix.api.profile.entity

data class PromoData(
    val email: String? = null
)
