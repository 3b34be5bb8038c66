package com.ixdelia.maps

/**
 * Marker type; it declares no members.
 */
interface Map
