package ru.cyvatix.utils

import android.content.pm.LabeledIntent

/**
 * Orders share targets by their label, case-insensitively.
 */
class ShareIntentsComparator : Comparator<LabeledIntent> {

    override fun compare(first: LabeledIntent, second: LabeledIntent): Int =
        first.nonLocalizedLabel.toString().compareTo(second.nonLocalizedLabel.toString(), ignoreCase = true)
}
