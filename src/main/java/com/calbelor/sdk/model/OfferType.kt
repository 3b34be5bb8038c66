/*
 * Three offer kinds: default, discount and special offer.
 */
package com.calbelor.sdk.model

enum class OfferType {
    DEFAULT,
    DISCOUNT,
    SPECIAL_OFFER
}
