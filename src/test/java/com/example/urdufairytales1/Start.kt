package com.example.urdufairytales1

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.denzcoskun.imageslider.ImageSlider
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app under Robolectric, its Android host here, from the launcher activity that the
 * manifest names, lets the reads finish and prints what the home screen shows. README's start
 * command runs it by name; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // Fails the run when the manifest names no launcher activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val home = Robolectric.buildActivity(type, launch).setup().get()
        // The 27 letters of the welcome text at 300 ms each take 8.1 s, under the 10 s idled here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        println("Welcome text: " + home.findViewById<TextView>(R.id.welcome_text).text)
        println("Slides: " + home.findViewById<ImageSlider>(R.id.image_slider).slides.size)
        for (grid in listOf(R.id.main_recycler, R.id.main_recycler1)) {
            val cards = home.findViewById<RecyclerView>(grid)
            // Only laid-out cards are children, so titles scrolled off the grid are not printed.
            println("Grid: " + (0 until cards.childCount).joinToString(", ") {
                cards.getChildAt(it).findViewById<TextView>(R.id.title).text
            })
        }
    }
}
