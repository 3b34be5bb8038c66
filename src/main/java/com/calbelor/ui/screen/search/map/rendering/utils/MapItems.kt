package com.calbelor.ui.screen.search.map.rendering.utils

import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem

/**
 * Items that all stand at one position can't be told apart by zooming in, so they are drawn and
 * opened as one group.
 */
fun <T : MapItem> List<T>.shouldRenderedAsGroup(): Boolean =
    size > 1 && all { it.position == first().position }
