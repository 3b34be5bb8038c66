package ru.cyvatix.screen.discovery.journeycreation.category_selection

/**
 * A trip category as the picker shows it. The first entry, titled "empty", stands for "anywhere"
 * and is selected while no other is.
 */
class Category(
    val code: String,
    val title: String,
    val description: String,
    var isSelected: Boolean = false
)
