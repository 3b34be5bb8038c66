/*
 * Displays the FAQ entries of one category, whose id and name arrive as fragment arguments built
 * by newInstance. onCreate reads them and injects the repository. onViewCreated then sets the
 * title, wires the RecyclerView and starts loading, and the loaded list is pushed into the adapter
 * on the main thread. Each subscription goes into a CompositeDisposable that is disposed only in
 * onDestroy.
 */
package ru.cyvatix.screen.faq.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.repositories.faq.FaqRepository
import ru.cyvatix.ui.fragment.BaseFragment

class FaqCategoryFragment : BaseFragment() {

    companion object {
        private const val CATEGORY_ID = "category_id"
        private const val CATEGORY_NAME = "category_name"

        /**
         * Both values are stored in the arguments bundle, so they come back with the fragment when
         * it is restored.
         */
        fun newInstance(categoryId: String, categoryName: String): FaqCategoryFragment = FaqCategoryFragment().apply {
            arguments = Bundle().also {
                it.putString(CATEGORY_ID, categoryId)
                it.putString(CATEGORY_NAME, categoryName)
            }
        }
    }

    @Inject lateinit var faqRepository: FaqRepository

    lateinit var categoryId: String
    lateinit var categoryName: String
    val adapter = FaqAdapter()

    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to empty strings, so both lateinit fields are set before any
        // view work.
        categoryId = arguments?.getString(CATEGORY_ID) ?: ""
        categoryName = arguments?.getString(CATEGORY_NAME) ?: ""
        // A retained instance keeps the adapter, its list and the disposables across configuration
        // changes, while the view itself is recreated.
        setRetainInstance(true)
        appComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_faq_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(categoryName)
        setUpView()
        // Runs on every view creation, so each recreated view starts a fresh load. Earlier
        // subscriptions stay in disposables until onDestroy.
        loadQuestions()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    fun setUpView() {
        // The custom divider drawable replaces the default only when both a context and the
        // drawable are available.
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            context?.let {
                ContextCompat.getDrawable(it, R.drawable.divider_with_margins_bg)?.let {
                    setDrawable(it)
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvFaq).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvFaq).addItemDecoration(dividerItemDecoration)
    }

    fun loadQuestions() {
        // The work runs on the io scheduler, and the list is assigned on the main thread because
        // the adapter setter notifies the RecyclerView.
        faqRepository.loadFaq(categoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                adapter.faqApiModels = it
            }, {
                // loading errors are ignored
            })
            .addTo(disposables)
    }
}
