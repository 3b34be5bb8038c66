package com.quaberen.travel.sdk

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.calbelor.HotelServer
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app by hand, the way Android starts it: the manifest's application, then the activity
 * that the manifest resolves for the launch intent. Not a test (surefire's default names leave it
 * out); run it with
 * `mvn -B -q -o -pl app -am verify -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlink=...]`.
 * `-Dlink` is a deep link (cyvatix://settings, a hotels link) or an intent action (a shortcut's);
 * without it the launcher starts. `-Dserver=true` runs it against the local stand-in server: the
 * flight side through FlightServer, the hotel side through the hotel module's own host setting,
 * set before the app starts ([App]); and
 * `-Dseconds=N` lets it work for N seconds (a search) before the screen is shown; `-Dqualifiers=Q`
 * sets the screen (e.g. w411dp-h4000dp, tall enough for a whole results list). Prints the
 * texts on the screen and writes app/target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RunApp.App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {

    /** The manifest's application; with -Dserver=true its hotel side on the stand-in server, as HotelServer.App does. */
    class App : TestTravelApp() {
        override fun onCreate() {
            if (System.getProperty("server") == "true") DeveloperPreferencesImpl(this).apiUrl.set(HotelServer.server.url("/").toString())
            super.onCreate()
        }
    }

    @Test
    fun run() {
        System.getProperty("qualifiers")?.takeIf { it.isNotEmpty() }?.let(RuntimeEnvironment::setQualifiers)
        val server = if (System.getProperty("server") == "true") FlightServer.start() else null
        val intent = AppDriver.intent(System.getProperty("link")?.takeIf { it.isNotEmpty() })
        val activity = AppDriver.start<Activity>(intent)
        FlightServer.runUntil(System.getProperty("seconds")?.toIntOrNull() ?: 0) { false }
        println("${activity.javaClass.name} for $intent")
        show(activity, File("target/screen.png"))
        server?.let(FlightServer::stop)
    }

    companion object {
        /** Prints the shown texts in drawing order and writes the window as a PNG. */
        fun show(activity: Activity, png: File) {
            val root = activity.window.decorView
            AppDriver.texts(root).forEach { println(it) }
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            png.absoluteFile.parentFile.mkdirs()
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${png.absolutePath}")
        }
    }
}
