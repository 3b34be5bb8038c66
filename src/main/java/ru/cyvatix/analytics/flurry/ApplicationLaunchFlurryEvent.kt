/*
 * A Flurry event named "Application Launch" that carries no parameters.
 */
package ru.cyvatix.analytics.flurry

class ApplicationLaunchFlurryEvent : BaseFlurryEvent() {

    override fun getId(): String = "Application Launch"
}
