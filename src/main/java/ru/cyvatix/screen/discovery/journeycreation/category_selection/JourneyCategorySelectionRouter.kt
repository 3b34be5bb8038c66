/*
 * Supplies navigation by passing the activity provider to BaseActivityRouter, whose goBack the
 * presenter calls.
 */
package ru.cyvatix.screen.discovery.journeycreation.category_selection

import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

class JourneyCategorySelectionRouter(
        activityProvider: BaseActivityProvider
) : BaseActivityRouter(activityProvider)
