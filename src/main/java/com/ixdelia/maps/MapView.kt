/*
 * Marker type for map views, implemented by JetMapView; it declares no members.
 */
package com.ixdelia.maps

interface MapView
