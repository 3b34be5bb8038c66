/*
 * Settings bundle that RateUsConfigFactory builds from remote config or fixed defaults.
 */
package com.calbelor.core.rateus.config

data class RateUsConfig(
    val rateMode: RateMode,
    val controlType: ControlType,
    val emojiType: EmojiType,
    val confirmAfterRate: Boolean
)
