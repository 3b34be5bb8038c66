/*
 * Callbacks of the document creation screen: refill the form, report save results, open the
 * camera, show recognition progress and errors.
 */
package ru.cyvatix.screen.documents.view

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.db.objects.PersonalInfo

interface DocumentCreationView : MvpView {

    fun update(personalInfo: PersonalInfo)

    fun onPassengerSaved()

    fun passengerCreatingError(error: Throwable)

    fun openCamera()

    fun showRecognitionProgress()

    fun hideRecognitionProgress()

    fun showRecognitionError()

}
