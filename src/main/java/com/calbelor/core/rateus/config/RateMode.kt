/*
 * Rate prompt modes; value is the string parsed from remote config.
 */
package com.calbelor.core.rateus.config

enum class RateMode(val value: String) {
    OFF("off"),
    DIRECT("direct"),
    SMART("smart")
}
