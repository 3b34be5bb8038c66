/*
 * Carries the hint list that WaitingHintsView hands to its pager adapter.
 */
package ru.cyvatix.screen.searching.hints

import ru.cyvatix.repositories.waitinghints.WaitingHint

data class WaitingHintsViewModel(val items: List<WaitingHint>)
