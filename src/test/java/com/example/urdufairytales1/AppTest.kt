/*
 * Runs the home and player activities under Robolectric against a small JSON document store, then
 * checks what each screen shows and which activity a tap starts. A fresh store file is written
 * before every test, and its path goes through the system property firestore.data, which
 * DocumentReference.get() reads again on each call. Pointing that property at a missing file
 * therefore makes the next read fail. The helpers start an activity and drain the main looper,
 * because store listeners and the posted player setup only run once queued main-thread work is
 * processed.
 */
package com.example.urdufairytales1

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.denzcoskun.imageslider.ImageSlider
import com.google.android.youtube.player.YouTubePlayerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun store() {
        // TemporaryFolder gives every test a new folder, so each test gets its own store file.
        val file = folder.newFile("store.json")
        // Each comma-separated value becomes one entry: "Snow,Rose" gives two cards in the first
        // grid, and "t1,t2,t3" gives three episodes.
        file.writeText("""{"Cartoon_Hub": {"Cartoon_Hub": {"Urdu_image_slider": "s1,s2,s3",
            "Urdu_image": "i1,i2", "Urdu_title": "Snow,Rose", "Urdu_image1": "j1", "Urdu_title1": "Moon",
            "Urdu_Snow": "v1,v2", "Urdu_Moon": "m1", "Urdu_tale": "t1,t2,t3"}}}""")
        // Setting this here resets the path before every test, which undoes any test that pointed
        // it at a missing file.
        System.setProperty("firestore.data", file.path)
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T {
        // setup() drives the activity through create, start, resume and visible, and the
        // zero-length idle then runs work already queued on the main thread.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle(Duration.ZERO)
        return activity
    }

    /**
     * idleFor advances the paused main looper's clock by the given time and runs every task that
     * falls due within it.
     */
    private fun idle(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)

    private fun Activity.visibility(id: Int) = findViewById<View>(id).visibility

    /**
     * getChildAt only reaches cards the grid has laid out, so the index must stay below the number
     * of cards on screen.
     */
    private fun Activity.card(recycler: Int, index: Int = 0) = findViewById<RecyclerView>(recycler).getChildAt(index)

    /**
     * The event lands at (1, 1), just inside the view's top-left corner, with both times set to 0.
     */
    private fun touch(view: View, action: Int) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))

    /**
     * The cast throws unless the card's linear background is a ColorDrawable.
     */
    private fun tint(card: View) = (card.findViewById<View>(R.id.linear).background as ColorDrawable).color

    @Test
    fun homeScreenOpensWithWelcomeTextAndHiddenNavigation() {
        val main = start(MainActivity::class.java)
        val welcome = main.findViewById<believe.cht.fadeintextview.TextView>(R.id.welcome_text)
        assertEquals(300, welcome.letterDuration)
        // The text has 27 characters, counting the newline, and the first run shows none of them;
        // after 27 delays of 300 ms the whole text is shown.
        idle(Duration.ofMillis(300L * 27))
        assertEquals("Welcome to\nUrdu Fairy Tales", welcome.text.toString())
        val snow = main.findViewById<View>(R.id.snow)
        val top = snow.parent as android.view.ViewGroup
        // Being the last child puts the snow view on top of its siblings when drawn.
        assertEquals(snow, top.getChildAt(top.childCount - 1))
        val flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // Masking with these flags checks only these two bits, so other flags may also be set.
        assertEquals(flags, main.window.decorView.systemUiVisibility and flags)
        main.onBackPressed()
        assertEquals(true, main.isFinishing)
    }

    @Test
    fun readShowsSlidesAndSections() {
        val main = start(MainActivity::class.java)
        assertEquals(listOf("s1", "s2", "s3"), main.findViewById<ImageSlider>(R.id.image_slider).slides.map { it.imageUrl })
        assertEquals(View.GONE, main.visibility(R.id.progressbar))
        for (id in listOf(R.id.popular_linear, R.id.series_linear, R.id.welcome_letters)) {
            assertEquals(View.VISIBLE, main.visibility(id))
        }
    }

    @Test
    fun failedReadKeepsSpinnerAndEmptySlider() {
        // Files.readAllBytes throws on the missing file, so the home read's task fails before the
        // activity starts.
        System.setProperty("firestore.data", folder.root.path + "/missing.json")
        val main = start(MainActivity::class.java)
        assertEquals(View.VISIBLE, main.visibility(R.id.progressbar))
        assertEquals(View.GONE, main.visibility(R.id.popular_linear))
        assertEquals(0, main.findViewById<ImageSlider>(R.id.image_slider).slides.size)
        assertNull(main.findViewById<RecyclerView>(R.id.main_recycler).adapter)
    }

    @Test
    fun gridsShowOneCardPerTitle() {
        val main = start(MainActivity::class.java)
        // Rose still gets a card without an Urdu_Rose field, because the card count follows the
        // titles.
        for ((recycler, titles) in mapOf(R.id.main_recycler to listOf("Snow", "Rose"), R.id.main_recycler1 to listOf("Moon"))) {
            val grid = main.findViewById<RecyclerView>(recycler)
            assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
            assertEquals(titles, titles.indices.map { main.card(recycler, it).findViewById<TextView>(R.id.title).text })
            assertEquals(titles.size, grid.adapter!!.itemCount)
            // The !! throws if the image view has no drawable, so this line acts as a check.
            main.card(recycler).findViewById<ImageView>(R.id.image).drawable!!
        }
    }

    @Test
    fun pressTintsCardAndStillClicks() {
        val main = start(MainActivity::class.java)
        val card = main.card(R.id.main_recycler1)
        touch(card, MotionEvent.ACTION_DOWN)
        assertEquals(Color.parseColor("#20000000"), tint(card))
        touch(card, MotionEvent.ACTION_CANCEL)
        assertEquals(Color.WHITE, tint(card))
        touch(card, MotionEvent.ACTION_DOWN)
        touch(card, MotionEvent.ACTION_UP)
        assertEquals(Color.WHITE, tint(card))
        idle(Duration.ZERO)
        assertEquals("Moon", shadowOf(main).nextStartedActivity.getStringExtra("position"))
    }

    @Test
    fun cardOpensSeriesWithFirstEpisode() {
        val main = start(MainActivity::class.java)
        main.card(R.id.main_recycler).performClick()
        idle(Duration.ZERO)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(load::class.java.name, intent.component!!.className)
        assertEquals("Snow", intent.getStringExtra("position"))
        assertEquals("v1", intent.getStringExtra("1st"))
    }

    @Test
    fun failedCardReadShowsToast() {
        val main = start(MainActivity::class.java)
        // The property changes only after start, so the grids have loaded but the card's own read
        // fails.
        System.setProperty("firestore.data", folder.root.path + "/missing.json")
        main.card(R.id.main_recycler).performClick()
        idle(Duration.ZERO)
        assertEquals("Failed to load.\nPlease try again", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun playerScreenListsEpisodesAndPlaysFirst() {
        val intent = Intent().putExtra("position", "tale-3").putExtra("1st", "t9")
        val player = start(load::class.java, intent)
        assertEquals(player.getColor(R.color.for_load_statusbar_color), player.window.statusBarColor)
        val episodes = player.findViewById<RecyclerView>(R.id.sub_recycler)
        assertEquals(2, (episodes.layoutManager as GridLayoutManager).spanCount)
        assertEquals(3, episodes.adapter!!.itemCount)
        // loadVideo on the player that YouTubePlayerView hands out sets the view's text, so the
        // text shows the last id loaded.
        assertEquals("t9", player.findViewById<YouTubePlayerView>(R.id.player).text)
        player.onInitializationFailure(null, null)
        assertEquals("Error", ShadowLog.getLogsForTag("TAG").last().msg)
    }

    @Test
    fun tappedThumbnailPlays() {
        val player = start(load::class.java, Intent().putExtra("position", "tale").putExtra("1st", "t9"))
        // The second thumbnail, at index 1, holds t2 from the Urdu_tale list.
        player.card(R.id.sub_recycler, 1).performClick()
        assertEquals("t2", player.id)
        assertEquals("t2", player.findViewById<YouTubePlayerView>(R.id.player).text)
    }
}
