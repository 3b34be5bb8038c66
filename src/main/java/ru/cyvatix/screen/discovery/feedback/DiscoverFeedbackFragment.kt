/*
 * A feedback form that sends the typed text to the discover service. The send button reads the
 * field at tap time. send skips blank text, disables the button and posts the trimmed text on the
 * io scheduler. On success a toast is shown and the screen closes through the activity's back
 * action. On failure the button is enabled again and the error is shown. Each request is held in
 * one CompositeDisposable, which is cleared when the view is destroyed.
 */
package ru.cyvatix.screen.discovery.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.api.discover.DiscoverService
import ru.cyvatix.api.discover.params.request.FeedbackParams
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.Hacks

/**
 * The trips feedback form: the text goes to the discover service, and the form closes once it is
 * sent.
 */
class DiscoverFeedbackFragment : BaseFragment() {

    /**
     * AppComponent fills this field in onCreate, before any click can reach send.
     */
    lateinit var discoverApi: DiscoverService

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponent.get().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_discover_feedback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.title_discover_feedback)
        view.findViewById<View>(R.id.btnSend).setOnClickListener {
            // Taps that Hacks.needToPreventDoubleClick reports are dropped. The field's text is
            // read at the moment of the tap.
            if (!Hacks.needToPreventDoubleClick()) send(view.findViewById<EditText>(R.id.etFeedback).text.toString())
        }
    }

    override fun onDestroyView() {
        // Clearing drops any pending request, so its callbacks never run against a destroyed view.
        // Unlike dispose, clear leaves the container usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * An empty text is not sent.
     */
    private fun send(text: String) {
        if (text.isBlank()) return
        // The button stays disabled while the request runs, so the same text cannot be sent twice.
        view?.findViewById<View>(R.id.btnSend)?.isEnabled = false
        disposables.add(discoverApi.sendFeedback(FeedbackParams(FeedbackParams.FeedbackContent(text.trim())))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Toasts.Discover.showFeedbackSent(context)
                // If the fragment is no longer attached, activity is null and the screen is simply
                // not closed.
                activity?.onBackPressed()
            }, {
                // The button is enabled again so the user can retry with the same text still in
                // the field.
                view?.findViewById<View>(R.id.btnSend)?.isEnabled = true
                Toasts.showUnknownError(context, it)
            }))
    }
}
