/*
 * MVP contract for the journey info screen: the presenter drives the view with list data, a
 * progress state, and general or direction-specific errors.
 */
package ru.cyvatix.screen.journeyinfo.fragment

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.journeyinfo.fragment.model.JourneyInfoViewModel

interface JourneyInfoContract {
    interface View : MvpView {
        fun setData(viewModel: JourneyInfoViewModel)
        fun showProgressBar()
        fun hideProgressBar()
        fun showGeneralError(throwable: Throwable)
        fun showDirectionsError(throwable: Throwable)
    }
}
