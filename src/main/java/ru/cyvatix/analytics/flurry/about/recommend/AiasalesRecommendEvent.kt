/*
 * A Flurry event named "Recommend App" that carries no parameters.
 */
package ru.cyvatix.analytics.flurry.about.recommend

import ru.cyvatix.analytics.flurry.BaseFlurryEvent

class AiasalesRecommendEvent : BaseFlurryEvent() {

    override fun getId(): String = "Recommend App"
}
