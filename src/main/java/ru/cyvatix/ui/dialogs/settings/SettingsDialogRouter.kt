/*
 * Gives the settings dialog a router built on BaseActivityRouter from a BaseActivityProvider.
 */
package ru.cyvatix.ui.dialogs.settings

import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

class SettingsDialogRouter(baseActivityProvider: BaseActivityProvider) : BaseActivityRouter(baseActivityProvider)
