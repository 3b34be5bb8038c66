/*
 * Declares a class that only holds an AmplitudeTracker.
 */
package ru.cyvatix.repositories.abtests

import ru.cyvatix.statistics.network.AmplitudeTracker

class AbTestsStatistics(private val amplitudeTracker: AmplitudeTracker)
