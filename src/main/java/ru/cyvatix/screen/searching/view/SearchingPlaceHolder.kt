/*
 * Shows a placeholder with a title, text and icon, plus a button that opens the search form
 * through the injected AppRouter.
 */
package ru.cyvatix.screen.searching.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.ixdelia.navigation.AppRouter

import javax.inject.Inject

import kotlinx.android.synthetic.main.searching_placeholder_view.view.*

import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.searchform.SearchFormFragment
import ru.cyvatix.utils.Hacks

class SearchingPlaceHolder(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    @Inject
    lateinit var router: AppRouter

    init {
        // Injection runs first because the click listener reads the lateinit router.
        AppComponent.get().inject(this)
        orientation = LinearLayout.VERTICAL
        LayoutInflater.from(context).inflate(R.layout.searching_placeholder_view, this, true)
        btnShowSearchForm.setOnClickListener(OnClickListener() {
            // Clicks that Hacks.needToPreventDoubleClick flags are ignored and open nothing.
            if (!Hacks.needToPreventDoubleClick()) {
                router.openSearchForm(SearchFormFragment.newInstance(true))
            }
        })
    }

    /**
     * titleRes and iconRes are resource IDs, while content is set as plain text.
     */
    fun setData(titleRes: Int, content: String, iconRes: Int) {
        tvTitle.setText(titleRes)
        tvText.text = content
        ivIcon.setImageResource(iconRes)
    }
}
