/*
 * Memberless marker interface, implemented by JetStreetViewPanoramaView.
 */
package com.ixdelia.maps

interface StreetViewPanoramaView
