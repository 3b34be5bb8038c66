/*
 * Turns support-screen actions into navigation. A category click opens an overlay fragment through
 * AppRouter. The mail actions build an email intent with device info through FeedbackEmailComposer
 * and start it from the current activity.
 */
package ru.cyvatix.screen.faq

import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.ixdelia.navigation.AppRouter
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.faq.view.FaqCategoryFragment

class SupportRouter(
    provider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val emailComposer: FeedbackEmailComposer
) : BaseActivityRouter(provider) {

    fun sendQuestion() {
        sendEmail(R.string.text_general_mail_subject, null)
    }

    fun sendQuestionWithSearchLog() {
        // Produces exactly the same email as sendQuestion: the same subject and no body.
        sendEmail(R.string.text_general_mail_subject, null)
    }

    fun showQuestionsForCategoryScreen(categoryId: String, categoryName: String) {
        appRouter.openOverlay(FaqCategoryFragment.newInstance(categoryId, categoryName))
    }

    /**
     * Resolves the subject from the given string resource and the chooser title from a fixed
     * resource, and always asks for device info to be included.
     */
    fun sendEmail(titleResId: Int, body: String?) {
        // When no activity is available, the block is skipped and no email is started.
        activity()?.apply {
            val emailSubject = getString(titleResId)
            // The third parameter of prepareEmailIntent keeps its default value
            val intent = emailComposer.prepareEmailIntent(
                getString(R.string.label_choose_mail_app),
                emailSubject,
                message = body,
                includeDeviceInfo = true
            )
            startActivity(intent)
        }
    }
}
