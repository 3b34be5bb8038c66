/*
 * Supplies the current BaseActivity, or null when none is available.
 */
package ru.cyvatix.screen.common.activityprovider

import ru.cyvatix.ui.activity.BaseActivity

interface BaseActivityProvider {
    val activity: BaseActivity?
}
