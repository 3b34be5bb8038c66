/*
 * Rating emoji styles; value is the string parsed from remote config.
 */
package com.calbelor.core.rateus.config

enum class EmojiType(val value: String) {
    STARS("stars"),
    FACES("faces")
}
