/*
 * Drives a progress value from the search stream as soon as the object is built. Events arrive on
 * the UI scheduler: Initial starts a ticker that creeps toward 1, Canceled resets to 0, and Error
 * or a final Results animates the rest of the way to 1. Every transition first calls
 * cancelRunningAnimation, so only one source writes progressStream at a time.
 */
package com.calbelor.core.search.progress

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.atan
import timber.log.Timber

class SearchProgressBarInteractorImpl(
    searchRepository: SearchRepository,
    private val rxSchedulers: RxSchedulers
) : SearchProgressBarInteractor {

    private val searchDisposable: Disposable
    private var progressDisposable: Disposable? = null
    private var progressAnimator: ValueAnimator? = null
    /**
     * Starts at 0 and replays the latest value to new subscribers, so its value is never null.
     */
    override val progressStream = BehaviorRelay.createDefault(0f)

    init {
        searchDisposable = searchRepository.searchStream.observeOn(rxSchedulers.ui()).subscribeBy(
            onError = { Timber.d(it) },
            onNext = { search ->
                when {
                    search is Search.Initial -> startProgress()
                    search is Search.Canceled -> cancelProgress()
                    search is Search.Error -> finishProgress()
                    // Non-final Results and any other event leave the current ticker or animation
                    // running.
                    search is Search.Results && search.isFinal -> finishProgress()
                }
            }
        )
    }

    fun startProgress() {
        cancelRunningAnimation()
        // Ticks every 10 ms from 0 and maps tick i to 2/π·atan(i/800): after 8 s, atan(1)=π/4
        // gives 0.5; after 24 s it is about 0.8.
        progressDisposable = Observable.interval(0L, 10L, TimeUnit.MILLISECONDS, rxSchedulers.ui())
            // Grows towards 1 without reaching it while the search is running
            .map { i ->
                val min = atan(i / 800f)
                (2 * min / PI).toFloat()
            }
            .doOnSubscribe { progressStream.accept(0f) }
            .subscribeBy(
                onError = { Timber.w(it) },
                onNext = { progress -> progressStream.accept(progress) }
            )
    }

    fun finishProgress() {
        val currentProgress = checkNotNull(progressStream.value)
        // Skipped once progress has reached 1, so a repeated finish event doesn't restart the
        // animation.
        if (currentProgress < 1f) {
            cancelRunningAnimation()
            progressAnimator = ValueAnimator.ofFloat(currentProgress, 1f).apply {
                duration = 500L
                interpolator = AccelerateInterpolator()
                addUpdateListener { progressStream.accept(it.animatedValue as Float) }
                start()
            }
        }
    }

    fun cancelProgress() {
        cancelRunningAnimation()
        progressStream.accept(0f)
    }

    fun cancelRunningAnimation() {
        if (progressAnimator?.isRunning == true) {
            progressAnimator?.cancel()
        }
        progressAnimator = null
        progressDisposable?.dispose()
        progressDisposable = null
    }
}
