/*
 * Builds image and logo URLs from ids and pixel sizes by filling in string templates, with no
 * network access. Enum names go into the path in lowercase. For example, FitType.LIMIT with id 5
 * at 100 by 200 yields image_v2/limit/5/100/200.jpg.
 */
package com.calbelor.api

object ImageUrlProvider {

    fun hotelImage(
        id: Long,
        width: Int,
        height: Int,
        fitType: FitType = FitType.CROP
    ): String = "https://photos.hotel-images.example/image_v2/${fitType.name.lowercase()}/$id/$width/$height.jpg"

    fun cityImage(
        id: Int,
        width: Int,
        height: Int
    ): String = "https://photos.hotel-images.example/static/cities/${width}x$height/$id.jpg"

    fun gateLogoImage(
        gateId: Int,
        heightPx: Int,
        marginPx: Int,
        gravity: Gravity
    ): String = "https://logos.gate-images.example/hl_gates/$heightPx/$marginPx/$gateId--${gravity.name.lowercase()}.png"

    enum class FitType {
        CROP,
        LIMIT
    }

    enum class Gravity {
        WEST,
        NORTH,
        EAST,
        SOUTH,
        CENTER
    }
}
