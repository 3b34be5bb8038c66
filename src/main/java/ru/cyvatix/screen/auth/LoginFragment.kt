/*
 * Shows one button per sign-in network code the presenter supplies and hands each click to
 * LoginPresenter, which then drives the progress and the outcome toasts. Dagger builds the
 * presenter and RxSocialLogin in onCreate. Activity results are passed on to RxSocialLogin so that
 * a network's sign-in flow can finish.
 */
package ru.cyvatix.screen.auth

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import com.ixdelia.core.socialauth.api.RxSocialLogin
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.auth.di.DaggerLoginComponent
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.Hacks
import javax.inject.Inject

/**
 * The login screen, opened over the screen that needs a signed-in user.
 */
class LoginFragment : BaseMvpFragment<LoginView, LoginPresenter>(), LoginView {

    /**
     * Filled by component.inject in onCreate; onActivityResult uses it to pass on the networks'
     * answers.
     */
    @Inject
    lateinit var rxSocialLogin: RxSocialLogin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across activity recreation, together with the presenter set below
        // and the injected fields.
        retainInstance = true
        val component = DaggerLoginComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
        component.inject(this)
        // The presenter is set here; createPresenter returns this same instance rather than
        // building a new one.
        setPresenter(component.getLoginPresenter())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun createPresenter(): LoginPresenter = presenter

    /**
     * The networks' sign-in screens answer through the activity result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded for every requestCode.
        rxSocialLogin.onActivityResult(requestCode, resultCode, data)
    }

    override fun showNetworks(networkCodes: List<String>) {
        val container = requireView().findViewById<LinearLayout>(R.id.llLoginButtons)
        // Clearing first keeps repeated calls, such as one on each attachView, from adding
        // duplicate buttons.
        container.removeAllViews()
        networkCodes.forEach { code ->
            container.addView(Button(requireContext()).apply {
                // The code becomes the label with a capital first letter, so "google" shows as
                // "Google".
                text = code.replaceFirstChar { it.uppercase() }
                setOnClickListener {
                    // When Hacks.needToPreventDoubleClick() returns true the tap is dropped, and
                    // the presenter sees no sign-in start for it.
                    if (!Hacks.needToPreventDoubleClick()) presenter.onNetworkClicked(code)
                }
            })
        }
    }

    override fun showProgress(show: Boolean) {
        requireView().findViewById<View>(R.id.progress).visibility = if (show) View.VISIBLE else View.GONE
        val buttons = requireView().findViewById<ViewGroup>(R.id.llLoginButtons)
        // Disabling the container does not disable its children, hence the loop over every button.
        buttons.isEnabled = !show
        for (i in 0 until buttons.childCount) buttons.getChildAt(i).isEnabled = !show
    }

    override fun showLoginError(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun showLoginCancelled() = Toasts.Login.showLoginWasCancelled(activity)

    override fun showLoginSuccess() = Toasts.Login.showLoginSuccess(activity)

    override fun showNoInternet() = Toasts.showNoInternet(activity)

    companion object Factory {
        private const val EXTRA_REFERRING_SCREEN = "extra_referring_screen"

        /**
         * referringScreen names the screen the login was opened from.
         */
        @JvmStatic
        fun create(referringScreen: String) = LoginFragment().apply {
            // The referring screen is kept in the arguments under EXTRA_REFERRING_SCREEN.
            arguments = Bundle().apply { putString(EXTRA_REFERRING_SCREEN, referringScreen) }
        }
    }
}
