/*
 * Immutable record of one blog article's title, link and image address.
 */
package ru.cyvatix.api.blog

data class ArticleModel(
        val title: String,
        val url: String,
        val image: String)
