package ru.cyvatix.screen.subscriptions.model.legacy

import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.screen.common.model.ListItem

/**
 * One subscribed direction in the directions list.
 */
class DirectionListItem(val direction: DirectionSubscriptionDBModel) : ListItem
