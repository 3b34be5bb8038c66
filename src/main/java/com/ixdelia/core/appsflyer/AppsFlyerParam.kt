/*
 * A closed set of singleton keys for the params map of trackEvent. Each key is an object, so it
 * compares by identity and can appear only once in a map.
 */
package com.ixdelia.core.appsflyer

sealed class AppsFlyerParam {
    object ContentId : AppsFlyerParam()
    object ContentType : AppsFlyerParam()
    object Class : AppsFlyerParam()
    /**
     * Destination and date keys come in separate pairs, and nothing here links the two halves of a
     * pair, so callers set each half themselves.
     */
    object DestinationA : AppsFlyerParam()
    object DestinationB : AppsFlyerParam()
    object DepartingDepartureDate : AppsFlyerParam()
    object DepartingArrivalDate : AppsFlyerParam()
    object ReturningDepartureDate : AppsFlyerParam()
    object ReturningArrivalDate : AppsFlyerParam()
    object CheckIn : AppsFlyerParam()
    object CheckOut : AppsFlyerParam()
    /**
     * Traveller counts are separate keys, and params values are Any?, so no value types are
     * checked here.
     */
    object NumAdults : AppsFlyerParam()
    object NumChildren : AppsFlyerParam()
    object NumInfants : AppsFlyerParam()
    object TravelStart : AppsFlyerParam()
    object TravelEnd : AppsFlyerParam()
    object City : AppsFlyerParam()
    object Region : AppsFlyerParam()
    object Country : AppsFlyerParam()
}
