/*
 * Keeps the loaded category list and the set of chosen codes side by side, so the picker rows and
 * selectedCategories both come from one state. loadCategories must finish before
 * categoryStateChanged or selectedCategories can give anything, since both read the list it
 * stores. The chosen codes can be set before loading and outlive reloads.
 */
package ru.cyvatix.screen.discovery.journeycreation.category_selection

import io.reactivex.Single
import ru.cyvatix.api.discover.params.response.PreferredCategory
import ru.cyvatix.repositories.journeys.JourneyCategoriesRepository

/**
 * The categories of a trip: the cached list with "anywhere" first, and the codes chosen so far.
 */
class JourneyCategorySelectionInteractor(
    private val journeyCategoriesRepository: JourneyCategoriesRepository
) {

    private var categories: List<PreferredCategory> = emptyList()
    private val selectedCodes = mutableSetOf<String>()

    val selectedCategories: List<PreferredCategory>
        get() = categories.filter { it.code in selectedCodes }

    fun setSelectedCategoriesIatas(codes: MutableList<String>) {
        selectedCodes.clear()
        selectedCodes.addAll(codes)
    }

    /**
     * position indexes the shown list, whose entry 0 is "anywhere".
     */
    fun categoryStateChanged(position: Int, selected: Boolean) {
        // Shown row 1 maps to categories[0], row 2 to categories[1], and so on.
        val code = categories[position - 1].code
        if (selected) selectedCodes.add(code) else selectedCodes.remove(code)
    }

    fun clearSelectedCategories() = selectedCodes.clear()

    fun loadCategories(): Single<MutableList<Category>> =
        journeyCategoriesRepository.loadCachedCategories().map { loaded ->
            categories = loaded
            // Codes that match no loaded category don't count. With selectedCodes {"x"} and no "x"
            // loaded, "anywhere" is still checked.
            val anywhere = Category(ANYWHERE, ANYWHERE, "", selectedCodes.none { code -> loaded.any { it.code == code } })
            (listOf(anywhere) + loaded.map { Category(it.code, it.name, it.description, it.code in selectedCodes) }).toMutableList()
        }

    private companion object {
        const val ANYWHERE = "empty"
    }
}
