/*
 * Display state for one gate row: id, name, load flag and direction.
 */
package com.calbelor.ui.screen.search.gates.item

data class GateViewModel(
        val id: Int?,
        val name: String?,
        val loaded: Boolean,
        val isRtl: Boolean
)
