package com.calbelor.feature.auth.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.calbelor.feature.auth.di.AuthFeatureDependencies

/**
 * Stand-in for the sign-in sheet. The social sign-in SDKs are not part of this build (see
 * LogoutFragment) and AuthFeatureAvailability reports sign-in as unavailable, so the profile
 * never offers it; opened anyway, the sheet is empty.
 */
class LoginFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        fun create(dependencies: AuthFeatureDependencies): LoginFragment = LoginFragment()
    }
}
