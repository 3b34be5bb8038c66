/*
 * Shows the user's draw status and a sign-up button, both driven by a status stream from the
 * repository; a successful sign-up only ends the progress, and the text changes only when that
 * stream emits. The dependencies are taken once, when the fragment is created. All subscriptions
 * go into one CompositeDisposable that is cleared in onDestroyView, so no callback touches a
 * destroyed view, and a recreated view can subscribe again. A signed-out user is sent to the login
 * overlay with a flag left in the repository.
 */
package ru.cyvatix.screen.profile.boomerangpromo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.screen.auth.LoginFragment
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.Hacks
import timber.log.Timber

/**
 * The free ticket draw, in a bottom sheet over the profile. A signed-in user signs up at once; a
 * signed-out one signs in first and is signed up once the login completes.
 */
class BoomerangPromoFragment : BaseFragment() {

    private val repository = CyvatixDependencies.get().boomerangPromoRepository()
    private val profileStorage = CyvatixDependencies.get().profileStorage()
    /**
     * clear() rather than dispose() keeps the container usable after the view is recreated.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_boomerang_promo, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The only caller of showSignedUp: the description and button follow whatever the
        // repository reports.
        disposables.add(repository.observeSignedUpStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showSignedUp(it) }, Timber::e))
        view.findViewById<View>(R.id.btnSignUp).setOnClickListener {
            // Repeated taps are filtered so that no second sign-up request or login overlay is
            // started.
            if (!Hacks.needToPreventDoubleClick()) signUp()
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private fun signUp() {
        if (!profileStorage.isLoggedIn()) {
            // The login signs the user up when it completes.
            repository.hasPendingSignUpRequest = true
            // No progress is shown on this path; the overlay is told which screen sent the user
            // with REFERRING_SCREEN.
            CyvatixDependencies.get().appRouter().openOverlay(LoginFragment.create(REFERRING_SCREEN))
            return
        }
        // The progress also disables the button, so no second request can start while one is
        // running.
        showProgress(true)
        disposables.add(repository.signUpToBoomerangPromo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showProgress(false) }, {
                Timber.e(it)
                showProgress(false)
                // On failure the button is enabled again and the error is shown as a toast.
                Toasts.show(context, R.string.boomerang_promo_sign_in_error, it)
            }))
    }

    private fun showSignedUp(signedUp: Boolean) {
        // Emissions that arrive while there is no view are ignored.
        val view = view ?: return
        view.findViewById<TextView>(R.id.tvDescription).setText(
            if (signedUp) R.string.boomerang_promo_label_you_in_game else R.string.boomerang_promo_sign_up_description
        )
        view.findViewById<View>(R.id.btnSignUp).visibility = if (signedUp) View.GONE else View.VISIBLE
    }

    private fun showProgress(show: Boolean) {
        // Both lookups tolerate a missing view or widget, so late results do not throw.
        view?.findViewById<View>(R.id.progress)?.visibility = if (show) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.btnSignUp)?.isEnabled = !show
    }

    companion object {
        /**
         * Passed to LoginFragment.create as the screen that started the login.
         */
        const val REFERRING_SCREEN = "boomerang_promo"
    }
}
