package ru.cyvatix.screen.subscriptions.model.legacy

import ru.cyvatix.screen.common.model.ListItem

/**
 * The row that shows or hides the outdated directions; isExpanded tells whether they are shown.
 */
class OutdatedDirectionHeaderItem(val isExpanded: Boolean) : ListItem
