/*
 * Builds the search button as a constraint layout that inflates its own content, sets a shadow
 * background and gives itself a spoken description.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import ru.cyvatix.base.R

class SearchButton constructor(context: Context?, attrs : AttributeSet? = null):ConstraintLayout(context, attrs) {

    init {
        (this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.search_button_layout, this, true)
        setBackgroundResource(R.drawable.search_button_shadow)
        makeContentDescription()
    }

    fun makeContentDescription(){
        resources.apply {
            // The button label is filled into the shared button format string, which gives screen
            // readers the button's description.
            contentDescription = getString(R.string.tb_button_format, getString(R.string.search_btn_text))
        }
    }
}
