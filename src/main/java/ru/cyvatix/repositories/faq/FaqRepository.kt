/*
 * Keeps a local database copy of FAQ entries fetched from the mobile info service, and serves
 * categories and questions from that copy. updateFaq fetches entries for the server-supported
 * locale and replaces the stored rows. invalidateCache runs that fetch in the background. loadFaq
 * and loadCategories read the database only when subscribed. The two mapping functions convert
 * between the API and database models in both directions.
 */
package ru.cyvatix.repositories.faq

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.mobileinfo.model.FaqApiModel
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.faq.FaqCategoryItem
import ru.cyvatix.db.faq.FaqDatabaseDao
import ru.cyvatix.db.faq.FaqDbModel
import timber.log.Timber

class FaqRepository(
    cyvatixDbManager: CyvatixDbManager,
    private val mobileInfoService: MobileInfoApi.Service
) {
    /**
     * Read once at construction, so a later change of locale does not change which FAQ language
     * this instance requests.
     */
    private val locale = LocaleUtil.serverSupportedLocale
    private val disposables = CompositeDisposable()

    private val faqDatabase: FaqDatabaseDao = cyvatixDbManager.faqDatabase

    /**
     * Clearing first disposes any refresh still in flight, so repeated calls leave only the latest
     * request running; failures are only logged.
     */
    fun invalidateCache() {
        disposables.clear()
        updateFaq()
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { Timber.e(it) }
            )
            .addTo(disposables)
    }

    fun updateFaq(): Completable = mobileInfoService.getFaq(locale)
        .doOnSuccess {
            // Runs only on a successful response, so a failed request keeps the old rows. The
            // response replaces the cache.
            // Entries missing category, name, question or answer are dropped rather than failing
            // the batch.
            faqDatabase.replaceAll(it.mapNotNull(::toDbModel))
        }
        .ignoreElement()

    /**
     * fromCallable defers the query to subscription time, so it runs on whatever scheduler the
     * caller subscribes on.
     */
    fun loadFaq(category: String): Single<List<FaqApiModel>> = Single.fromCallable {
        faqDatabase.getQuestionsForCategory(category)
            .map(::toApiModel)
    }

    fun loadCategories(): Single<List<FaqCategoryItem>> = Single.fromCallable {
        faqDatabase.categories
    }

    // Returns null when any required field of the API model is missing
    fun toDbModel(model: FaqApiModel): FaqDbModel? {
        val category = model.category ?: return null
        val categoryName = model.categoryName ?: return null
        val question = model.question ?: return null
        val answer = model.answer ?: return null

        return FaqDbModel(
            category,
            categoryName,
            question,
            answer,
            model.buttonType,
            model.hasButton
        )
    }

    fun toApiModel(model: FaqDbModel) = FaqApiModel(
        category = model.category,
        categoryName = model.categoryName,
        question = model.question,
        answer = model.answer,
        hasButton = model.hasButton,
        buttonType = model.buttonType
    )
}
