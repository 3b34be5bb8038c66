/*
 * Full-screen activity that plays a Lottie launch animation and then closes itself. A caller
 * starts it through create, which launches it for a result with request code 44 and a fade
 * transition. When the animation ends, the activity reports RESULT_OK, finishes and fades out, so
 * the caller learns that it has finished in onActivityResult.
 */
package ru.cyvatix.screen.initial.di

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import ru.cyvatix.base.R
import ru.cyvatix.utils.AndroidUtils

class LaunchAnimationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is locked to portrait only on phones, and this is done before
        // super.onCreate.
        if (AndroidUtils.isPhone(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch_anim)
        val lottieView = findViewById<LottieAnimationView>(R.id.lottieView)
        lottieView.playAnimation()
        // The listener is the only way this activity closes itself, so removing it would leave the
        // screen open after the animation.
        lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                setResult(Activity.RESULT_OK)
                finish()
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        })
    }

    companion object {
        fun create(from: Activity) {
            from.startActivityForResult(Intent(from, LaunchAnimationActivity::class.java), 44)
            from.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }
}
