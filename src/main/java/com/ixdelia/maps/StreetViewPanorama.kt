/*
 * Memberless marker interface, implemented by JetStreetViewPanorama.
 */
package com.ixdelia.maps

interface StreetViewPanorama
