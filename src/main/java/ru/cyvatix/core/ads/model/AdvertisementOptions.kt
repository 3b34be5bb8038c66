/*
 * Abstract base for ad options, with an empty named companion object.
 */
package ru.cyvatix.core.ads.model

abstract class AdvertisementOptions {

    companion object Factory
}
