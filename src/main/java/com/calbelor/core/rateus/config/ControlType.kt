/*
 * Rating control kinds; value is the string parsed from remote config.
 */
package com.calbelor.core.rateus.config

enum class ControlType(val value: String) {
    BUTTONS("buttons"),
    SLIDER("slider")
}
