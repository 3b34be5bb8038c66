/*
 * Hosts DocumentCreationFragment in R.id.container and adds a bottom sheet that other screens can
 * fill with a fragment of their own. The activity is started through create, which passes a
 * passenger id that onCreate forwards to the fragment. A back press, or a tap on the background,
 * first closes an open bottom sheet, then lets the fragment handle it, and only then falls back to
 * the default behaviour. openBottomSheet puts a fragment into the sheet container, and the sheet's
 * close callback removes it again.
 */
package ru.cyvatix.screen.documents

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import com.ixdelia.navigation.view.BottomSheetView

import ru.cyvatix.base.R
import ru.cyvatix.screen.documents.view.DocumentCreationFragment
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.utils.BackPressable
import ru.cyvatix.utils.Hacks

class DocumentCreationActivity : BaseActivity() {

    companion object {
        private const val PASSENGER_ID = "passenger_id"

        /**
         * The default of -1 matches the fallback used when onCreate reads the extra, so the
         * fragment sees the same value whether or not an id was given. The fade animations replace
         * the default transition.
         */
        fun create(from: Activity, passengerId: Int = -1) {
            val intent = Intent(from, DocumentCreationActivity::class.java)
            intent.putExtra(PASSENGER_ID, passengerId)
            from.startActivity(intent)
            from.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document_creation)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isTablet) {
            // Clear system UI visibility flags on tablets
            window.decorView.systemUiVisibility = 0
        }

        // Runs only on first creation, because after recreation the FragmentManager restores the
        // fragment itself and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val passengerId = intent.getIntExtra(PASSENGER_ID, -1)

            supportFragmentManager.beginTransaction().run {
                add(R.id.container, DocumentCreationFragment.create(passengerId))
                commit()
            }
        }

        // A tap on the background acts as a back press, except when
        // Hacks.needToPreventDoubleClick() returns true.
        findViewById<CoordinatorLayout>(R.id.vBackground).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        // The order matters: an open sheet takes the press and closes, and the fragment can
        // consume the press by returning true; otherwise the default handling runs.
        when {
            isBottomSheetOpen() -> closeBottomSheet()
            fragment is BackPressable && fragment.onBackPressed() -> return
            else -> super.onBackPressed()
        }
    }

    /**
     * Results go only to the fragment in R.id.container, not to a fragment inside the bottom
     * sheet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.container)
            ?.onActivityResult(requestCode, resultCode, data)
    }

    fun isBottomSheetOpen() = findViewById<BottomSheetView>(R.id.bottomSheetView).isBottomSheetOpened

    fun openBottomSheet(
        fragment: Fragment,
        title: String?,
        subtitle: String?,
        offsetHeight: Boolean = false,
    ) {
        // Returns early when the sheet is already open, so this method never adds a second
        // fragment to the sheet container.
        if (isBottomSheetOpen()) return
        val bottomSheetView = findViewById<BottomSheetView>(R.id.bottomSheetView)

        addFragment(fragment)

        bottomSheetView.show()
        bottomSheetView.setTitle(title, subtitle)
        // Dismissing the sheet, including through closeBottomSheet, triggers this callback, which
        // removes the hosted fragment.
        bottomSheetView.setOnClosed {
            removeFragment()
        }
    }

    /**
     * Returns true only when the sheet was open and dismiss was called, and false when there was
     * nothing to close.
     */
    fun closeBottomSheet(): Boolean {
        if (!isBottomSheetOpen()) return false
        val bottomSheetView = findViewById<BottomSheetView>(R.id.bottomSheetView)
        bottomSheetView.dismiss()
        return true
    }

    fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().run {
            add(com.ixdelia.navigation.R.id.bottomSheetViewContainer, fragment)
            // commitAllowingStateLoss does not throw after the state is saved, but the change can
            // then be lost if the activity is restored.
            commitAllowingStateLoss()
        }
    }

    fun removeFragment() {
        // Removes whichever fragment is currently in the sheet container, and does nothing if it
        // is empty.
        supportFragmentManager.findFragmentById(com.ixdelia.navigation.R.id.bottomSheetViewContainer)?.let {
            supportFragmentManager.beginTransaction().run {
                remove(it)
                commitAllowingStateLoss()
            }
        }
    }
}
