/*
 * A closed set of singleton event kinds for trackEvent. Because the class is sealed, a when over
 * these kinds can be checked for exhaustiveness.
 */
package com.ixdelia.core.appsflyer

sealed class AppsFlyerEvent {
    object AdView : AppsFlyerEvent()
    object AdClick : AppsFlyerEvent()
    object ContentView : AppsFlyerEvent()
    object Login : AppsFlyerEvent()
    object TutorialCompletion : AppsFlyerEvent()
    object InitiatedCheckout : AppsFlyerEvent()
    object Search : AppsFlyerEvent()
}
