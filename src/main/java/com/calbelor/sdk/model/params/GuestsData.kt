package com.calbelor.sdk.model.params

/**
 * kids holds one age per child.
 */
data class GuestsData(
    val adults: Int,
    val kids: List<Int>
)
