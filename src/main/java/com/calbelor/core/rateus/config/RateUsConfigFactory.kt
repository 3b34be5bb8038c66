/*
 * Turns remote config strings into a typed RateUsConfig. For non-instant builds, create reads all
 * four rate-us values from the repository. For instant builds, it returns fixed defaults without
 * touching remote config. Each parse function maps an exact string match to its enum. Null or
 * unknown input falls back to a default and logs a warning, so a bad remote value never throws.
 */
package com.calbelor.core.rateus.config

import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.ixdelia.utils.BuildInfo
import timber.log.Timber

object RateUsConfigFactory {

    fun create(
        buildInfo: BuildInfo,
        remoteConfigRepository: HlRemoteConfigRepository
    ): RateUsConfig {
        // Instant builds always get mode OFF, whatever the remote values are.
        return if (!buildInfo.isInstant) {
            RateUsConfig(
                rateMode = parseRateMode(remoteConfigRepository.rateMode()),
                controlType = parseControlType(remoteConfigRepository.rateControl()),
                emojiType = parseEmojiType(remoteConfigRepository.rateEmoji()),
                confirmAfterRate = remoteConfigRepository.rateConfirm()
            )
        } else {
            RateUsConfig(
                rateMode = RateMode.OFF,
                controlType = ControlType.BUTTONS,
                emojiType = EmojiType.STARS,
                confirmAfterRate = false
            )
        }
    }

    /**
     * Matching is exact and case-sensitive, so "Smart" or null logs a warning and yields OFF.
     */
    fun parseRateMode(rateMode: String?): RateMode = when (rateMode) {
        RateMode.OFF.value -> RateMode.OFF
        RateMode.DIRECT.value -> RateMode.DIRECT
        RateMode.SMART.value -> RateMode.SMART
        else -> {
            Timber.tag("RateUsConfig").w("Rate mode $rateMode not found")
            RateMode.OFF
        }
    }

    fun parseControlType(controlType: String?): ControlType = when (controlType) {
        ControlType.BUTTONS.value -> ControlType.BUTTONS
        ControlType.SLIDER.value -> ControlType.SLIDER
        else -> {
            Timber.tag("RateUsConfig").w("ControlType $controlType not found")
            ControlType.BUTTONS
        }
    }

    fun parseEmojiType(emojiType: String?): EmojiType = when (emojiType) {
        EmojiType.STARS.value -> EmojiType.STARS
        EmojiType.FACES.value -> EmojiType.FACES
        else -> {
            Timber.tag("RateUsConfig").w("EmojiType $emojiType not found")
            EmojiType.STARS
        }
    }
}
