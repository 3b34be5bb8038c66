/*
 * Drives the support screen. On attach, the presenter starts the statistics timer and loads FAQ
 * categories on an IO thread, delivering them to the view on the main thread. Each click is
 * recorded in SupportStatistics before routing. Detaching sends the collected statistics, so the
 * reported duration covers the time between attach and detach.
 */
package ru.cyvatix.screen.faq

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.faq.view.SupportMvpView
import timber.log.Timber

class SupportPresenter(
    private val faqInteractor: FaqInteractor,
    private val supportRouter: SupportRouter,
    private val supportStatistics: SupportStatistics
) : BasePresenter<SupportMvpView>() {

    override fun attachView(view: SupportMvpView) {
        super.attachView(view)
        supportStatistics.saveSupportScreenOpenTime()
        loadCategories()
    }

    /**
     * Statistics are sent on every detach, and sending also clears the recorded clicks.
     */
    override fun detachView(retainInstance: Boolean) {
        supportStatistics.sendStatistics()
        super.detachView(retainInstance)
    }

    fun loadCategories() {
        faqInteractor.loadFaqCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::showCategories, Timber::e)
            .addTo(disposables)
    }

    fun onCategoryClicked(categoryId: String, categoryName: String) {
        supportStatistics.saveClickedFaqItem(categoryId)
        supportRouter.showQuestionsForCategoryScreen(categoryId, categoryName)
    }

    fun onMailButtonClicked() {
        // "email" and "network_error" are the same keys that SupportStatistics checks through its
        // constants when it builds the event.
        supportStatistics.saveClickedFaqItem("email")
        supportRouter.sendQuestion()
    }

    fun onNetworkErrorButtonClicked() {
        supportStatistics.saveClickedFaqItem("network_error")
        supportRouter.sendQuestionWithSearchLog()
    }

    fun onCopyTechInfoClicked() {
        faqInteractor.copyTokenToClipboard()
        view.showInfoCopiedToast()
    }
}
