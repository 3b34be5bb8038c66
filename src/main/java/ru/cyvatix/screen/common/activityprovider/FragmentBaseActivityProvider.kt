/*
 * Reads the wrapped fragment's activity on every access: null while detached, ClassCastException
 * if the host isn't a BaseActivity.
 */
package ru.cyvatix.screen.common.activityprovider

import androidx.fragment.app.Fragment

import ru.cyvatix.ui.activity.BaseActivity

class FragmentBaseActivityProvider(private val fragment: Fragment) : BaseActivityProvider {

    override val activity: BaseActivity? get() = fragment.activity as BaseActivity?
}
