/*
 * Support screen built as a Mosby layout. It creates its own Dagger component and presenter when
 * constructed, forwards button and category clicks to that presenter, and renders the categories
 * the presenter supplies. The scroll content starts hidden and is faded in by showCategories. Each
 * category becomes an inflated TextView followed by a divider, except after the last one. For
 * BaseProfileViewCallbacks it supplies a title, a landscape menu item id and state saving and
 * restoring, and it does nothing on attach and detach.
 */
package ru.cyvatix.screen.faq.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.hannesdorfmann.mosby.mvp.layout.MvpRelativeLayout
import kotlinx.android.synthetic.main.support_layout.view.*
import ru.cyvatix.base.R
import ru.cyvatix.db.faq.FaqCategoryItem
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.faq.DaggerSupportComponent
import ru.cyvatix.screen.faq.SupportComponent
import ru.cyvatix.screen.faq.SupportPresenter
import ru.cyvatix.screen.profile.view.BaseProfileViewCallbacks
import ru.cyvatix.screen.profile.view.ProfileFragment
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.extentions.fadeIn

class SupportView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : MvpRelativeLayout<SupportMvpView, SupportPresenter>(context, attrs), SupportMvpView, BaseProfileViewCallbacks {

    init {
        // The presenter is set in the constructor, before inflation finishes, so the click
        // listeners in onFinishInflate and createPresenter both find it.
        setPresenter(buildComponent().supportPresenter())
    }

    companion object {

        /**
         * Keep stops code shrinking from removing or renaming this factory.
         */
        @Keep
        @JvmStatic
        fun create(parent: ViewGroup): SupportView {
            return (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.support_layout,
                    parent, false) as SupportView
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Stays hidden until showCategories runs fadeIn on it.
        scrollView.visibility = View.GONE
        btnMail.setOnClickListener {
            // A click reaches the presenter only when Hacks.needToPreventDoubleClick returns
            // false; the same guard wraps every button and every category row.
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.onMailButtonClicked()
            }
        }
        btnNetworkTroubles.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.onNetworkErrorButtonClicked()
            }
        }
        btnCopyTechInfo.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.onCopyTechInfoClicked()
            }
        }
    }

    override fun showInfoCopiedToast() = Toast.makeText(context, R.string.tech_info_copied, Toast.LENGTH_LONG).show()

    /**
     * Returns the presenter already set in init rather than building a second one.
     */
    override fun createPresenter(): SupportPresenter = getPresenter()

    override fun showCategories(faqCategories: List<FaqCategoryItem>) {
        // An empty list hides both headers and the container, but the scroll view is still faded
        // in.
        val isEmpty = faqCategories.isEmpty()
        tvNothingHelpedHeader.visibility = if (isEmpty) View.GONE else View.VISIBLE
        tvFaqHeader.visibility = if (isEmpty) View.GONE else View.VISIBLE
        categoriesContainer.visibility = if (isEmpty) View.GONE else View.VISIBLE

        if (isEmpty.not()) {
            // The divider flag is false only for the last index. For three categories, dividers
            // follow items 0 and 1, which gives the container five children.
            faqCategories.forEachIndexed { i, category ->
                addCategoryItemView(category, i != faqCategories.size -1)
            }
        }

        scrollView.fadeIn()
    }

    override fun onViewAttached(profileFragment: ProfileFragment) {
    }

    override fun onViewDetached(profileFragment: ProfileFragment) {
    }

    override fun getTitle() = resources.getString(R.string.label_support)

    override fun getLandscapeMenuItemId() = R.id.btnSupport

    /**
     * Both methods delegate to the View's own instance-state handling.
     */
    override fun saveState(): Parcelable? = super.onSaveInstanceState()

    override fun restoreState(parcelable: Parcelable?) = super.onRestoreInstanceState(parcelable)

    fun buildComponent(): SupportComponent =
            DaggerSupportComponent.builder()
                    .appComponent(AppComponent.get())
                    .viewModule(ViewModule(this))
                    .build()

    fun addCategoryItemView(category: FaqCategoryItem, needDivider: Boolean) {
        ((categoriesContainer.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.faq_category_item_view, categoriesContainer, false) as TextView).apply {
            text = category.name
            setOnClickListener {
                if (!Hacks.needToPreventDoubleClick()) {
                    presenter.onCategoryClicked(category.id, category.name)
                }
            }
        }.also {
            categoriesContainer.addView(it)
        }

        if (needDivider) {
            addDivider()
        }
    }

    fun addDivider() {
        View(context).also {
            // A full-width line divider_height pixels tall, inset on the left by the standard
            // margin.
            it.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelSize(R.dimen.divider_height)
            ).also {
                it.leftMargin = context.resources.getDimensionPixelSize(R.dimen.guides_standard_margin)
            }
            it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.divider))
        }.also {
            categoriesContainer.addView(it)
        }
    }
}
