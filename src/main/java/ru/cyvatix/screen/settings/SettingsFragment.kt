/*
 * Shows the settings screen by inflating its layout. Tearing down the view does nothing beyond
 * what the base fragment already does.
 */
package ru.cyvatix.screen.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.cyvatix.base.R
import ru.cyvatix.ui.fragment.BaseFragment

class SettingsFragment : BaseFragment() {

    /**
     * Passing false leaves the view unattached, because the fragment framework adds the returned
     * view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
