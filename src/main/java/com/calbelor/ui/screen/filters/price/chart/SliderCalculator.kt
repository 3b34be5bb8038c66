/*
 * Rounds a double down, up or not at all by RoundingRule; 12.3 gives 12.0 with FLOOR and 13.0 with
 * CEIL.
 */
package com.calbelor.ui.screen.filters.price.chart

import kotlin.math.ceil
import kotlin.math.floor

object SliderCalculator {

  fun roundValue(value: Double, roundingRule: RoundingRule): Double {
    return when (roundingRule) {
      RoundingRule.FLOOR -> floor(value)
      RoundingRule.CEIL -> ceil(value)
      RoundingRule.NONE -> value
    }
  }

  enum class RoundingRule {
    FLOOR,
    CEIL,
    NONE
  }
}
