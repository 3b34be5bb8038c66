/*
 * Handles navigation for the currency screen with only what BaseActivityRouter gives.
 */
package ru.cyvatix.screen.currencies

import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

class CurrenciesRouter(
    activityProvider: BaseActivityProvider,
) : BaseActivityRouter(activityProvider)
