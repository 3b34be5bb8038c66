/*
 * Tracks the resumed FragmentActivity through lifecycle callbacks and runs permission checks and
 * requests against it. request adds a fragment without a view that shows the system prompt. When
 * the answer arrives, the fragment removes itself and the Single emits the state, read anew from
 * the activity. Checks and requests throw IllegalStateException when no FragmentActivity is
 * resumed.
 */
package com.ixdelia.permissions

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Single

/**
 * Tracks the resumed activity (register it with Application.registerActivityLifecycleCallbacks)
 * and asks for permissions through a fragment without a view added to that activity.
 */
class PermissionsActivityDelegate : Application.ActivityLifecycleCallbacks {

    /**
     * Null while nothing is resumed, or while the resumed activity is not a FragmentActivity.
     */
    private var activity: FragmentActivity? = null

    fun check(permission: String): PermissionState = stateOf(requireActivity(), permission)

    private fun stateOf(activity: Activity, permission: String): PermissionState {
        return if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            PermissionGranted
        } else {
            PermissionDenied(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
        }
    }

    /**
     * Emits once the user answered, or at once when the permission is already granted.
     */
    fun request(permission: String): Single<PermissionState> = Single.defer {
        // Evaluated on each subscription; a permission that is already granted skips the fragment.
        if (check(permission) == PermissionGranted) {
            Single.just(PermissionGranted)
        } else {
            Single.create<PermissionState> { emitter ->
                val fragment = RequestFragment()
                fragment.permission = permission
                // The state is checked again after the answer instead of being read from
                // grantResults.
                fragment.onResult = { emitter.onSuccess(stateOf(fragment.requireActivity(), permission)) }
                // commitNow runs the transaction at once, so onCreate, and with it the prompt,
                // starts during subscription.
                requireActivity().supportFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
            }
        }
    }

    /**
     * Thrown inside defer or fromCallable, this becomes the Single's error.
     */
    private fun requireActivity() = checkNotNull(activity) { "No resumed activity to ask for permissions" }

    override fun onActivityResumed(activity: Activity) {
        this.activity = activity as? FragmentActivity
    }

    override fun onActivityPaused(activity: Activity) {
        // Compared by identity, so a late pause of another activity keeps the current one.
        if (this.activity === activity) this.activity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    class RequestFragment : Fragment() {
        var permission: String? = null
        var onResult: (() -> Unit)? = null

        @Suppress("DEPRECATION")
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Retained, so a configuration change keeps this instance together with its permission
            // and callback.
            retainInstance = true
            val permission = permission
            // Recreated after process death with no one waiting for the answer.
            if (permission == null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            } else {
                @Suppress("DEPRECATION")
                requestPermissions(arrayOf(permission), REQUEST_CODE)
            }
        }

        @Suppress("DEPRECATION")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            // The removal commits later, so the fragment is still attached when onResult calls
            // requireActivity.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            onResult?.invoke()
        }
    }

    private companion object {
        const val TAG = "PermissionsActivityDelegate"
        const val REQUEST_CODE = 42
    }
}
