package com.ixdelia.maps.model

/**
 * @see [com.google.android.gms.maps.model.BitmapDescriptor]
 */
class BitmapDescriptor(internal val original: com.google.android.gms.maps.model.BitmapDescriptor)
