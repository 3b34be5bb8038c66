/*
 * Memberless marker interface, implemented by JetMapsInitializer.
 */
package com.ixdelia.maps

interface MapsInitializer
