/*
 * Shows a static license text with tappable links in a scrolling layout. It uses a plain
 * BasePresenter because the fragment itself calls no presenter logic.
 */
package com.calbelor.feature.profile.license

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import com.calbelor.feature.profile.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.utils.ViewUtils
import com.ixdelia.mvp.MvpView
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.HtmlCompat
import kotlinx.android.synthetic.main.hl_fragment_license.view.*

class LicenseFragment : BaseMvpFragment<MvpView, BasePresenter<MvpView>, Any>(), MvpView {

    override fun getLayoutId() = R.layout.hl_fragment_license

    override fun createPresenter() = BasePresenter<MvpView>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Links inside the parsed HTML respond to taps only once this movement method is set.
        requireView().licenseView.movementMethod = LinkMovementMethod.getInstance()
        // The license string resource holds HTML markup, which HtmlCompat turns into styled text
        // whose link spans the movement method above makes tappable.
        requireView().licenseView.text = HtmlCompat.fromHtml(getString(R.string.hl_license))
        ViewUtils.addLeftAndRightPaddingsForWideScreen(requireView().scrollContent)
    }
}
