/*
 * Pairs a price with its slider position; a plain holder without checks.
 */
package com.calbelor.ui.screen.filters.price.chart

class SliderPoint(
  val priceValue: Double,
  val sliderValue: Float
)
