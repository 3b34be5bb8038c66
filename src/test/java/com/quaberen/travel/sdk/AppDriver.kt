package com.quaberen.travel.sdk

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app from outside, as Android does: the manifest resolves the launch intent (the
 * launcher, a deep link or a shortcut action) to its activity, which then runs; the tests look at
 * what is on the screen.
 */
object AppDriver {

    /** The intent for [link]: the launcher when null, a deep link when it has a scheme, else an action. */
    fun intent(link: String? = null): Intent {
        val app = RuntimeEnvironment.getApplication()
        return when {
            link == null -> Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            link.contains(':') -> Intent(Intent.ACTION_VIEW, Uri.parse(link))
            else -> Intent(link)
        }.setPackage(app.packageName)
    }

    /** Starts the activity that the manifest gives [intent] and lets the main looper run. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T {
        val app = RuntimeEnvironment.getApplication()
        val target = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?: error("no activity of the manifest takes $intent")
        intent.setClassName(app, target.name)
        // an activity-alias runs its target activity
        val activity = Robolectric.buildActivity(Class.forName(target.targetActivity ?: target.name) as Class<T>, intent).setup().get()
        idle()
        return activity
    }

    fun <T : Activity> launch(link: String? = null): T = start(intent(link))

    /** The state [activity] saves as the app goes to the background, and the activity made again from it alone, as after the app was killed. */
    fun <T : Activity> restored(activity: T): T {
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, it) }
        return Robolectric.buildActivity(activity.javaClass, activity.intent).setup(state).get()
    }

    /** Runs what the main looper holds (posted work, fragment transactions, Rx on the main thread). */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps [view] as a user does: it must be shown with a size on the window (see [requireTappable]). */
    fun click(view: View) {
        requireTappable(view)
        view.performClick()
        idle()
    }

    /** Fails unless [view] is shown with a size and, once scrolled to as a user would, lies on the window. */
    fun requireTappable(view: View) {
        check(view.isShown && view.width > 0 && view.height > 0) { "not shown with a size: ${describe(view)}" }
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle()
        check(view.getGlobalVisibleRect(Rect())) { "off the window: ${describe(view)}" }
    }

    /** The row at [position] of [list] as the list shows it, once scrolled to and laid out: for a tap. */
    fun shownRow(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        check(FlightServer.runUntil(10) { list.findViewHolderForAdapterPosition(position)?.itemView?.let { it.width > 0 } == true }) { "row $position not laid out" }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun describe(view: View): String =
        (if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null)
            ?.let { "${view.javaClass.simpleName} $it" } ?: view.toString()

    /** The texts shown, in drawing order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Every fragment shown, nested ones included. */
    fun shownFragments(activity: FragmentActivity): List<Fragment> {
        fun shown(fragments: List<Fragment>): List<Fragment> =
            fragments.filter(Fragment::isVisible).flatMap { listOf(it) + shown(it.childFragmentManager.fragments) }
        return shown(activity.supportFragmentManager.fragments)
    }

    inline fun <reified T : Fragment> shown(activity: FragmentActivity): T? =
        shownFragments(activity).filterIsInstance<T>().lastOrNull()
}
