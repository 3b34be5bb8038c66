package com.quaberen.travel.sdk

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app by hand, the way Android starts it: the manifest's application, then the activity
 * that the manifest resolves for the launch intent. Not a test (surefire's default names leave it
 * out); run it with
 * `mvn -B -q -o -pl app -am verify -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlink=...]`.
 * `-Dlink` is a deep link (cyvatix://settings, a hotels link) or an intent action (a shortcut's);
 * without it the launcher starts. Prints the texts on the screen and writes app/target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val link = System.getProperty("link").orEmpty()
        val intent = when {
            link.isEmpty() -> Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            link.contains(':') -> Intent(Intent.ACTION_VIEW, Uri.parse(link))
            else -> Intent(link)
        }.setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?: error("no activity of the manifest takes $intent")
        intent.setClassName(app, target.name)
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(target.name) as Class<out Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("${activity.javaClass.name} for $intent")
        show(activity, File("target/screen.png"))
    }

    companion object {
        /** Prints the shown texts in drawing order and writes the window as a PNG. */
        fun show(activity: Activity, png: File) {
            val root = activity.window.decorView
            texts(root).forEach { println(it) }
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            png.absoluteFile.parentFile.mkdirs()
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${png.absolutePath}")
        }

        private fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
