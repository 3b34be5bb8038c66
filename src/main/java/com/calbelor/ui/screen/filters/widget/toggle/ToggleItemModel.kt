package com.calbelor.ui.screen.filters.widget.toggle

/**
 * One toggle of a ToggleGroup; a click on it emits its key.
 */
sealed class ToggleItemModel {

    abstract val key: String

    enum class ToggleState { ENABLED, DISABLED, LOADING }

    data class TextItem(
        override val key: String,
        val checked: Boolean,
        val enabled: Boolean,
        val title: String
    ) : ToggleItemModel()

    data class TextIconItem(
        override val key: String,
        val checked: Boolean,
        val enabled: Boolean,
        val text: String,
        val icon: Int
    ) : ToggleItemModel()

    data class StarRatingItem(
        override val key: String,
        val checked: Boolean,
        val enabled: Boolean,
        val numStars: Int
    ) : ToggleItemModel()

    /**
     * The text is the key; shimmering marks the checked item.
     */
    data class ShimmerableTextIconItem(
        val text: String,
        val shimmering: Boolean,
        val state: ToggleState,
        val title: String,
        val iconRes: Int
    ) : ToggleItemModel() {
        override val key: String get() = text
    }
}
