/*
 * Holds the two slider points that bound a range; their order is not checked.
 */
package com.calbelor.ui.screen.filters.price.chart

class SliderRange(
  val minPoint: SliderPoint,
  val maxPoint: SliderPoint
)
