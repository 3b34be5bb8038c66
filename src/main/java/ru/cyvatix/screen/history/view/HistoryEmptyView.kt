package ru.cyvatix.screen.history.view

import android.content.Context
import android.util.AttributeSet
import ru.cyvatix.ui.views.EmptyView

/**
 * The empty view in its history form (type 0): it suggests a search to a random city.
 */
class HistoryEmptyView(context: Context, attrs: AttributeSet?) : EmptyView(context, attrs) {

    init {
        setType(0)
    }
}
