/*
 * Shows a list of article rows built from the blog models, each sending a click action to the
 * screen's shared relay. create inflates the layout and hands in that relay, and setArticles can
 * then be called any number of times to rebuild the rows.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxrelay2.PublishRelay
import ru.cyvatix.api.blog.ArticleModel
import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView
import ru.cyvatix.utils.Hacks

/**
 * The blog's articles about the destination, one row each; a tap opens the article.
 */
class BlogArticlesList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Assigned only in create; a view inflated another way has no relay, and its first row tap
     * fails on the uninitialized property.
     */
    private lateinit var viewActions: PublishRelay<Any>

    fun setArticles(articles: List<ArticleModel>) {
        val container = findViewById<LinearLayout>(R.id.llArticles)
        // Old rows are removed first, so repeated calls replace the list instead of appending to
        // it.
        container.removeAllViews()
        val inflater = LayoutInflater.from(context)
        articles.forEach { article ->
            val row = inflater.inflate(R.layout.article_item_view, container, false)
            row.findViewById<SimpleDraweeView>(R.id.ivArticle).setImageURI(article.image)
            row.findViewById<TextView>(R.id.tvArticleTitle).text = article.title
            row.setOnClickListener {
                // The article's url and title go out together, so the receiver can open and label
                // the page without looking up the article again.
                if (!Hacks.needToPreventDoubleClick()) viewActions.accept(DirectionView.Action.OnArticleClick(article.url, article.title))
            }
            container.addView(row)
        }
    }

    companion object {
        /**
         * The layout's root view must be a BlogArticlesList, or the cast throws.
         */
        fun create(parent: ViewGroup, viewActions: PublishRelay<Any>): BlogArticlesList =
            (LayoutInflater.from(parent.context).inflate(R.layout.item_direction_blog, parent, false) as BlogArticlesList)
                .also { it.viewActions = viewActions }
    }
}
