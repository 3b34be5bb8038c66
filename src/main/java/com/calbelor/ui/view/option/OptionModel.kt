package com.calbelor.ui.view.option

/**
 * One line of an offer's conditions: a plus, a minus, or a highlighted advantage.
 */
sealed class OptionModel {

    abstract val text: String

    data class Positive(override val text: String) : OptionModel()

    data class Negative(override val text: String) : OptionModel()

    data class Highlighted(override val text: String) : OptionModel()
}
