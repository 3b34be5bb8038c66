/*
 * Value pair of category id and name; equal pairs compare equal.
 */
package ru.cyvatix.db.faq

data class FaqCategoryItem(val id: String, val name: String)
