/*
 * Bottom-sheet content for the technology partners screen, which simply inflates a static layout.
 * InformationRouter shows it through the app router's modal bottom sheet.
 */
package ru.cyvatix.screen.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.cyvatix.base.R
import ru.cyvatix.ui.fragment.BaseFragment

class TechnologyPartnersFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_technology_partners, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
