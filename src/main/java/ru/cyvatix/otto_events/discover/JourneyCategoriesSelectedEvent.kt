/*
 * Event carrying the list of PreferredCategory items the user selected.
 */
package ru.cyvatix.otto_events.discover

import ru.cyvatix.api.discover.params.response.PreferredCategory

class JourneyCategoriesSelectedEvent(val selectedCategories: List<PreferredCategory>)
