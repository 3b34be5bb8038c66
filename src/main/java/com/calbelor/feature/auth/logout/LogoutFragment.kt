package com.calbelor.feature.auth.logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.calbelor.feature.auth.di.AuthFeatureDependencies
import io.reactivex.CompletableEmitter

/**
 * Stand-in for the overlay that signs out of the social network the account was made with
 * (networkCode). The social sign-in SDKs are not part of this build, so there is no external
 * session to end: the overlay shows a progress circle and completes the request at once; the
 * caller then signs out on this device and closes the overlay.
 */
class LogoutFragment : Fragment() {

    private var emitter: CompletableEmitter? = null

    var networkCode: String = ""
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            addView(ProgressBar(inflater.context), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER
            ))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emitter?.takeUnless { it.isDisposed }?.onComplete()
        emitter = null
    }

    companion object {
        fun create(
            dependencies: AuthFeatureDependencies,
            networkCode: String,
            emitter: CompletableEmitter
        ): LogoutFragment = LogoutFragment().apply {
            this.networkCode = networkCode
            this.emitter = emitter
        }
    }
}
