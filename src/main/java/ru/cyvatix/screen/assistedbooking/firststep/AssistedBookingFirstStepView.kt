/*
 * Contract for the first step screen: a full item list, index-based scrolling, change
 * notifications and error or no-internet messages.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import com.hannesdorfmann.mosby.mvp.MvpView

interface AssistedBookingFirstStepView : MvpView {

    fun setToolbarTitle(newTitle: String)

    fun setData(items: List<AssistedBookingFirstStepItem>)

    fun scrollToItem(index: Int)

    fun notifyDataChange()

    fun notifyPassengersFooterChanged()

    fun showError()

    fun showNoInternetMessage()
}
