package com.ixdelia.maps

/**
 * @see [com.google.android.gms.maps.CameraUpdate]
 */
class CameraUpdate(internal val original: com.google.android.gms.maps.CameraUpdate)
