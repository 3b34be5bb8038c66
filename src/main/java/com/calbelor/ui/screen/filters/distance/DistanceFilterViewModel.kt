/*
 * Holds the three states the distance filter view binds to. NotInitialized carries only label and
 * target text, Initialized adds the slider's value and range plus an enabled flag, and
 * DistanceLabel is a label-only update. Each class writes equals, hashCode and toString by hand
 * over all its properties, which gives value equality like a data class.
 */
package com.calbelor.ui.screen.filters.distance

sealed class DistanceFilterViewModel {

    class NotInitialized(
        val distanceLabel: String,
        val targetTitle: String
    ) : DistanceFilterViewModel() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotInitialized) return false
            return distanceLabel == other.distanceLabel &&
                    targetTitle == other.targetTitle
        }

        /**
         * Folds with multiplier 31. For example, a label hash of 1 and a title hash of 2 give 31 *
         * 1 + 2 = 33.
         */
        override fun hashCode(): Int {
            var result = distanceLabel.hashCode()
            result = 31 * result + targetTitle.hashCode()
            return result
        }

        override fun toString(): String {
            return "NotInitialized(distanceLabel=$distanceLabel, targetTitle=$targetTitle)"
        }
    }

    class Initialized(
        val isEnabled: Boolean,
        val distanceLabel: String,
        val sliderValue: Double,
        val sliderRange: ClosedRange<Double>,
        val targetTitle: String
    ) : DistanceFilterViewModel() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Initialized) return false
            // sliderValue is compared with compareTo rather than ==, and the range is compared
            // with its own equals.
            return isEnabled == other.isEnabled &&
                    distanceLabel == other.distanceLabel &&
                    sliderValue.compareTo(other.sliderValue) == 0 &&
                    sliderRange == other.sliderRange &&
                    targetTitle == other.targetTitle
        }

        override fun hashCode(): Int {
            // Seeds with 1 or 0 for isEnabled, then folds the other properties in equals order, so
            // equal instances hash alike.
            var result = if (isEnabled) 1 else 0
            result = 31 * result + distanceLabel.hashCode()
            result = 31 * result + sliderValue.hashCode()
            result = 31 * result + sliderRange.hashCode()
            result = 31 * result + targetTitle.hashCode()
            return result
        }

        override fun toString(): String {
            return "Initialized(isEnabled=$isEnabled, " +
                    "distanceLabel=$distanceLabel, " +
                    "sliderValue=$sliderValue, " +
                    "sliderRange=$sliderRange, " +
                    "targetTitle=$targetTitle)"
        }
    }

    class DistanceLabel(
        val distanceLabel: String
    ) : DistanceFilterViewModel() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DistanceLabel) return false
            return distanceLabel == other.distanceLabel
        }

        override fun hashCode(): Int {
            // Uses only the label's hash, matching equals, which compares only the label.
            return distanceLabel.hashCode()
        }

        override fun toString(): String {
            return "DistanceLabel(distanceLabel=$distanceLabel)"
        }
    }
}
