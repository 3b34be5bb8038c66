/*
 * Picks one of two subject templates depending on whether the name starts with a vowel, as
 * StringUtils judges it, and formats the name into that template.
 */
package ru.cyvatix.utils.email

import android.content.res.Resources

import ru.cyvatix.core.R
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.StringUtils

class FeedbackSubjectComposer(deviceDataProvider: DeviceDataProvider) {

    private val res: Resources = deviceDataProvider.resources

    fun composePartnerEmailSubject(name: String): String {
        return if (StringUtils.isStartsWithVowel(name)) {
            res.getString(R.string.feedback_mail_subject_vowel, name)
        } else {
            res.getString(R.string.feedback_mail_subject_consonant, name)
        }
    }

}
