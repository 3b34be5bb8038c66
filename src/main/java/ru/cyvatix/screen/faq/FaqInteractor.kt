/*
 * Connects the support screen to FAQ storage. Category loading and FAQ refresh pass straight
 * through to the repository. Separately, the user's identification token can be put on the system
 * clipboard so it can be quoted to support.
 */
package ru.cyvatix.screen.faq

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.db.faq.FaqCategoryItem
import ru.cyvatix.repositories.faq.FaqRepository
import ru.cyvatix.source.DeviceDataProvider

class FaqInteractor(
    private val faqRepository: FaqRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val userIdentificationPrefs: UserIdentificationPrefs
) {

    fun loadFaqCategories(): Single<List<FaqCategoryItem>> {
        return faqRepository.loadCategories()
    }

    fun updateFaq(): Completable {
        return faqRepository.updateFaq()
    }

    /**
     * Wraps the token from the identification prefs in a plain-text clip with a fixed label.
     * Setting it as the primary clip replaces whatever the system clipboard held before.
     */
    fun copyTokenToClipboard() {
        val clipboard = deviceDataProvider.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Cyvatix Support ID", userIdentificationPrefs.token)
        clipboard.primaryClip = clipData
    }
}
