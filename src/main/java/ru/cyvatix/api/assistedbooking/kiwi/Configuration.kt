package ru.cyvatix.api.assistedbooking.kiwi

/**
 * Settings of a payment method added to Kiwi; none are sent yet.
 */
class Configuration
