/*
 * Connects the shared user language filter to its UI. Each emission of the filter is mapped into a
 * view model whose label, two flags and slider position come from the filter's state. Slider or
 * label input is written back as a copy of the filter's params with only the state replaced.
 */
package com.calbelor.ui.screen.filters.userlanguage

import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.UserLanguageFilter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable

class UserLanguageFilterInteractor(
    filters: Filters,
    private val strings: StringProvider
) : UserLanguageFilterContract.Interactor {

    /**
     * Every method here reads these params through checkNotNull, so null params throw
     * IllegalStateException.
     */
    private val userLanguageFilter = filters.userLanguageFilter

    override fun viewModel(): Observable<UserLanguageFilterViewModel> {
        // The state comes from the emitted value, while prepareViewModel reads the language from
        // the filter's current params.
        return userLanguageFilter.observe().map { filterWithParams ->
            prepareViewModel(checkNotNull(filterWithParams.params).state)
        }
    }

    override fun changeSliderValue(value: Double) {
        val params = checkNotNull(userLanguageFilter.params)
        // For example, a slider value of 3.0 stores MORE and 2.5 stores NEUTRAL.
        userLanguageFilter.params = params.copy(state = toFilterState(value))
    }

    override fun changeState(state: UserLanguageFilter.Params.State) {
        val params = checkNotNull(userLanguageFilter.params)
        userLanguageFilter.params = params.copy(state = state)
    }

    /**
     * LESS gives flags (true, false), MORE gives (false, true), and NEUTRAL gives both false.
     */
    fun prepareViewModel(state: UserLanguageFilter.Params.State): UserLanguageFilterViewModel {
        val params = checkNotNull(userLanguageFilter.params)
        return UserLanguageFilterViewModel(
            strings.getString(guestsStringResId(params.userLanguage)).capitalize(),
            state == UserLanguageFilter.Params.State.LESS,
            state == UserLanguageFilter.Params.State.MORE,
            toSliderValue(state)
        )
    }

    /**
     * These three positions round-trip exactly through toFilterState.
     */
    fun toSliderValue(state: UserLanguageFilter.Params.State) = when (state) {
        UserLanguageFilter.Params.State.LESS -> 1.0
        UserLanguageFilter.Params.State.NEUTRAL -> 2.0
        UserLanguageFilter.Params.State.MORE -> 3.0
    }

    // Any slider position other than the two ends maps to NEUTRAL
    fun toFilterState(sliderValue: Double) = when (sliderValue) {
        1.0 -> UserLanguageFilter.Params.State.LESS
        3.0 -> UserLanguageFilter.Params.State.MORE
        else -> UserLanguageFilter.Params.State.NEUTRAL
    }

    /**
     * Any language code without a case throws IllegalArgumentException; inside the map in
     * viewModel this ends that stream with an error.
     */
    fun guestsStringResId(language: String): Int {
        return when (language) {
            "de" -> R.string.hl_de_guests
            "es" -> R.string.hl_es_guests
            "fr" -> R.string.hl_fr_guests
            "it" -> R.string.hl_it_guests
            "ja" -> R.string.hl_ja_guests
            "ko" -> R.string.hl_ko_guests
            "pt" -> R.string.hl_pt_guests
            "ru" -> R.string.hl_ru_guests
            "th" -> R.string.hl_th_guests
            "zh" -> R.string.hl_zh_guests
            else -> throw IllegalArgumentException("Unsupported language: $language")
        }
    }
}
