/*
 * View contract through which the support presenter shows FAQ categories and confirms copying.
 */
package ru.cyvatix.screen.faq.view

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.db.faq.FaqCategoryItem

interface SupportMvpView : MvpView {

    fun showCategories(faqCategories: List<FaqCategoryItem>)

    fun showInfoCopiedToast()
}
