/*
 * Marker type with no members, used as the argument of
 * AppsflyerTracker.registerConversionListener.
 */
package com.calbelor.analytics.network

interface InstallConversionListener
