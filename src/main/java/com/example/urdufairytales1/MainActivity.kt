/*
 * Builds the home screen: it starts the ad SDK, shows an interstitial ad, hides the navigation
 * bar, animates a welcome title and fills an image slider and two three-column grids from
 * Firestore. All three reads fetch the same document, "Cartoon_Hub" in the "Cartoon_Hub"
 * collection, and each one parses a different comma-separated field. The reads run independently,
 * so they can finish in any order, and each listener fills its own list and view. The grids pair
 * two fields by index, so the i-th image goes with the i-th title. hideNavBar runs in onCreate and
 * again in every onResume.
 */
package com.example.urdufairytales1

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import believe.cht.fadeintextview.TextView
import com.denzcoskun.imageslider.ImageSlider
import com.denzcoskun.imageslider.models.SlideModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.jetradarmobile.snowfall.SnowfallView
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any query is built, so the listeners always find it set.
     */
    lateinit var fstore :FirebaseFirestore




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)




        fstore=FirebaseFirestore.getInstance()

        // The SDK is initialised before showAd is called on the next line.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID")
        StartAppAd.showAd(this)
        // bringToFront only reorders the banner within its own parent, so it is drawn above its
        // siblings there.
        findViewById<Banner>(R.id.startAppBanner).bringToFront()




        hideNavBar()


        //TEXT ANIMATION LIBRARY FOR WELCOME MAIN_TITLE

        findViewById<TextView>(R.id.welcome_text).letterDuration=(300)
        findViewById<TextView>(R.id.welcome_text).setText("Welcome to\nUrdu Fairy Tales")
        findViewById<TextView>(R.id.welcome_text).bringToFront()


        findViewById<SnowfallView>(R.id.snow).bringToFront()


        // These lists are captured by the listeners below and fill only after each read completes.
        val item : ArrayList<item> = ArrayList()

        val item1 : ArrayList<item1> = ArrayList()

        val imageList = ArrayList<SlideModel>()

        val query1 =
            fstore.collection("Cartoon_Hub")
                .document("Cartoon_Hub")
                // On success the slider field is split on commas, so "a.jpg,b.jpg" gives two
                // slides; the loading spinner is hidden and the sections are shown only in this
                // branch.
                query1.get().addOnCompleteListener(object : OnCompleteListener<DocumentSnapshot?> {
                override fun onComplete(it: Task<DocumentSnapshot?>) {
                    if (it.isSuccessful){
                        var data=it.result
                        var imageSLider=data!!.getString("Urdu_image_slider")
                        // Entries are not trimmed, so a value like "a.jpg, b.jpg" keeps the
                        // leading space on the second entry.
                        val split_imageSlider=imageSLider!!.split(",").toTypedArray()
                        for (i in split_imageSlider.indices) {

                            imageList.add(SlideModel(split_imageSlider[i]))

                            /// ARRAY LIST FOR IMAGE SLIDER
                        }
                        findViewById<ProgressBar>(R.id.progressbar).visibility=View.GONE
                        findViewById<LinearLayout>(R.id.popular_linear).visibility=View.VISIBLE
                        findViewById<LinearLayout>(R.id.series_linear).visibility=View.VISIBLE
                        findViewById<RelativeLayout>(R.id.welcome_letters).visibility=View.VISIBLE
                    }
                    // This runs outside the success check, so a failed read still passes the
                    // slider an empty list.
                    findViewById<ImageSlider>(R.id.image_slider).setImageList(imageList)
                }
            })





        val query2= fstore.collection("Cartoon_Hub")
            .document("Cartoon_Hub")
        // Builds the first grid from "Urdu_image" and "Urdu_title", and the title count sets how
        // many items there are.
        query2.get().addOnCompleteListener(object : OnCompleteListener<DocumentSnapshot?> {
            override fun onComplete(it: Task<DocumentSnapshot?>) {
                if (it.isSuccessful){
                    var data=it.result
                    var image=data!!.getString("Urdu_image")
                    val split_image=image?.split(",")?.toTypedArray()
                    var title=data.getString("Urdu_title")

                    val split_title=title?.split(",")?.toTypedArray()

                    // Titles "A,B" with images "x.jpg,y.jpg" give item(x.jpg, A) and item(y.jpg,
                    // B); the image array needs at least as many entries as the title array.
                    for (i in split_title!!.indices)
                    {

                        item.add(item(split_image!![i],split_title[i]))

                        // This setup repeats on every pass, but each new adapter wraps the same
                        // list, so after the last pass the grid shows every item.
                        findViewById<RecyclerView>(R.id.main_recycler).setHasFixedSize(true)
                        val adapter = main_list_adapter(item)
                        findViewById<RecyclerView>(R.id.main_recycler).layoutManager =GridLayoutManager(applicationContext,3)
                        findViewById<RecyclerView>(R.id.main_recycler).isNestedScrollingEnabled=false
                        findViewById<RecyclerView>(R.id.main_recycler).adapter=adapter
                    }
                }
            }
        })


        val query3=fstore.collection("Cartoon_Hub")
                    .document("Cartoon_Hub")

        // Same flow as the first grid, but it reads "Urdu_image1" and "Urdu_title1" into
        // main_recycler1.
        query3.get().addOnCompleteListener(object : OnCompleteListener<DocumentSnapshot?> {
            override fun onComplete(it: Task<DocumentSnapshot?>) {
                if (it.isSuccessful) {
                    var data=it.result
                    var image1=data!!.getString("Urdu_image1")
                    val split_image1=image1?.split(",")?.toTypedArray()
                    var title1=data.getString("Urdu_title1")

                    val split_title1=title1?.split(",")?.toTypedArray()



                    for (i in split_title1!!.indices)
                    {


                        item1.add(item1(split_image1!![i],split_title1[i]))

                        findViewById<RecyclerView>(R.id.main_recycler1).setHasFixedSize(true)
                        val adapter1 = main_list_adapter1(item1)
                        findViewById<RecyclerView>(R.id.main_recycler1).layoutManager =GridLayoutManager(applicationContext,3)
                        findViewById<RecyclerView>(R.id.main_recycler1).isNestedScrollingEnabled=false
                        findViewById<RecyclerView>(R.id.main_recycler1).adapter=adapter1
                    }
                }
            }
        })
    }

    /**
     * Reapplying the flags on every resume hides the navigation bar again after the activity comes
     * back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        hideNavBar()
    }
    /**
     * FLAG_LAYOUT_NO_LIMITS first lets the window extend past the screen decorations, then the
     * flags are picked by API level.
     */
    fun hideNavBar(){

        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // From API 19 the sticky immersive flag is used, so the bar hides again after a swipe;
        // older levels hide the navigation bar until the next touch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            val v = this.window.decorView
            v.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            val decorView = window.decorView
            // Both flags are OR-ed into one bitmask because systemUiVisibility takes a single
            // combined value.
            val uiOptions =
                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            decorView.systemUiVisibility = uiOptions
        }

    }

    /**
     * The ad SDK's back handler runs before super, which then closes the activity as usual.
     */
    override fun onBackPressed() {
        StartAppAd.onBackPressed(this)

        super.onBackPressed()
    }


}
