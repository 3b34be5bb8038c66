package ru.cyvatix.screen.explore.offers.model

/**
 * A row of the special offers list.
 */
interface SpecialOfferListItem
