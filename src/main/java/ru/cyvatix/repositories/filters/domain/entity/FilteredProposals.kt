/*
 * Holds the proposals that passed filtering and whether any is direct.
 */
package ru.cyvatix.repositories.filters.domain.entity

import ru.cyvatix.core.search.`object`.Proposal

data class FilteredProposals(
    val all: List<Proposal>,
    val hasDirectFlights: Boolean
)
