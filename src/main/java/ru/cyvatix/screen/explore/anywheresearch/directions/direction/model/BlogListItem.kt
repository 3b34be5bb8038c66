/*
 * Row model wrapping blog articles. It is not a data class, so equality is by reference.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.model

import ru.cyvatix.api.blog.ArticleModel
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem

class BlogListItem(
    val articles: List<ArticleModel>
) : AnywhereDirectionListItem
