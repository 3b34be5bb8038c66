/*
 * Shows an AppBarViewModel as the toolbar's title and lock icon, and drives a simulated progress
 * bar. bindTo starts a ticker that feeds updateLoadingProgress one step every 600 ms, so a value
 * of 100 comes 60 s after the start. updateLoadingProgress moves the bar only forward and hides it
 * at its max. stopAnimation, also called on detach, disposes the ticker.
 */
package com.calbelor.ui.screen.hotel.browser.view.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.ixdelia.utils.rx.AppRxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import java.util.concurrent.TimeUnit

class BrowserToolbarLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

	private var lastProgress: Int = 0
	private var progressDisposable: Disposable? = null
	private val hideProgressbarAction = Runnable {
		findViewById<ProgressBar>(R.id.progressbar).isVisible = false
		lastProgress = 0
	}

	fun bindTo(model: AppBarViewModel) {
		findViewById<TextView>(R.id.title).text = model.title
		fillSecurityLock(model.lock)
		// Keeps a single ticker; it ends on its own once the count passes 100 or the bar is found
		// hidden, and then clears this field.
		if (progressDisposable == null) {
			// Simulated loading progress, ticking while the progress bar is shown
			progressDisposable = Observable.interval(0L, 600, TimeUnit.MILLISECONDS, AppRxSchedulers.ui())
				.takeWhile { it <= 100 && findViewById<ProgressBar>(R.id.progressbar).isVisible }
				.map { it.toInt() }
				.subscribeBy(
					onError = { Timber.w(it) },
					onComplete = { progressDisposable = null },
					onNext = ::updateLoadingProgress
				)
		}
	}

	fun fillSecurityLock(level: SecurityLevel) {
		when (level) {
			SecurityLevel.UNKNOWN -> findViewById<ImageView>(R.id.securityLock).isGone = true
			SecurityLevel.SECURE -> {
				findViewById<ImageView>(R.id.securityLock).isVisible = true
				findViewById<ImageView>(R.id.securityLock).setImageResource(R.drawable.hl_ic_secure_connection)
			}
			SecurityLevel.INSECURE -> {
				findViewById<ImageView>(R.id.securityLock).isVisible = true
				findViewById<ImageView>(R.id.securityLock).setImageResource(R.drawable.hl_ic_insecure_connection)
			}
		}
	}

	fun updateLoadingProgress(progress: Int) {
		// Values at or below the last shown one are ignored, so the first tick, 0, never changes
		// the bar.
		if (progress <= lastProgress) return
		findViewById<ProgressBar>(R.id.progressbar).progress = progress
		findViewById<ProgressBar>(R.id.progressbar).removeCallbacks(hideProgressbarAction)
		// At the bar's max, the bar is hidden after 250 ms, and that also resets lastProgress so a
		// later load can count up from zero.
		if (progress == findViewById<ProgressBar>(R.id.progressbar).max) {
			findViewById<ProgressBar>(R.id.progressbar).postDelayed(hideProgressbarAction, 250L)
		} else {
			findViewById<ProgressBar>(R.id.progressbar).isVisible = true
		}
		lastProgress = progress
		if (progress >= 100) {
			stopAnimation()
		}
	}

	override fun onDetachedFromWindow() {
		stopAnimation()
		super.onDetachedFromWindow()
	}

	/**
	 * Clearing the field as well lets the next bindTo start a fresh ticker.
	 */
	fun stopAnimation() {
		progressDisposable?.dispose()
		progressDisposable = null
	}
}
