package ru.cyvatix.core.ads.model

class AdvertisementInfo(val url: String) {

    // Options are never provided; reading them always throws.
    val options: AdvertisementOptions
        get() = throw NullPointerException()

    override fun hashCode(): Int = super.hashCode()

    companion object Factory
}
