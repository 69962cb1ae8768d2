/*
 * Plays YouTube videos for one story selected on the previous screen. onCreate reads the
 * "position" extra, keeps the part before the first "-", and looks up the field "Urdu_<name>" in
 * the shared Firestore document. Its comma-separated video ids fill a two-column grid. The player
 * starts initialising at the same time; on success it loads the "1st" extra and wires the button
 * to play whatever id holds.
 */
package com.example.urdufairytales1

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK

class load : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {

    var id: String=""

    lateinit var name:String
    lateinit var fstore :FirebaseFirestore
    /**
     * Set only inside the Firestore success callback, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var split_youtubeID : Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_load)

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID")
        // Automatic interstitials are turned off here; onStart shows an ad explicitly instead.
        StartAppAd.disableAutoInterstitial()


        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(
                ContextCompat.getColor(this,
                    R.color.for_load_statusbar_color)
            )
        }

        val item : ArrayList<sub_item> = ArrayList()



        // A missing extra makes getStringExtra return null, and toString turns that into the text
        // "null".
        name=intent.getStringExtra("position").toString()

        // "Cinderella-3" becomes "Cinderella", so the read below looks up "Urdu_Cinderella"; with
        // no "-" the whole string is kept.
        val words2=name.split("-")
        name=words2[0]

        fstore=FirebaseFirestore.getInstance()
        val query2=fstore.collection("Cartoon_Hub")
            .document("Cartoon_Hub")

        val youTubePlayerView:YouTubePlayerView=findViewById(R.id.player)

            // Initialisation is asynchronous and reports back through the two callbacks below.
            youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY",this)

        query2.get().addOnCompleteListener(object : OnCompleteListener<DocumentSnapshot?> {
            override fun onComplete(it: Task<DocumentSnapshot?>) {
                if (it.isSuccessful){
                    var data=it.result
                    var youtubeID=data!!.getString("Urdu_$name")
                    split_youtubeID=youtubeID!!.split(",").toTypedArray()


                    for (i in split_youtubeID.indices) {


                        item.add(sub_item(split_youtubeID[i]))


                        findViewById<RecyclerView>(R.id.sub_recycler).setHasFixedSize(true)
                        val layoutManager3 =GridLayoutManager(applicationContext,2)
                        findViewById<RecyclerView>(R.id.sub_recycler).layoutManager =layoutManager3
                        // this@load is needed because a plain this inside the anonymous listener
                        // would refer to the listener.
                        val adapter = sub_list_adapter(item,this@load)
                        findViewById<RecyclerView>(R.id.sub_recycler).adapter=adapter

                    }
                }
            }
        })


    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider?,
        player: YouTubePlayer?,
        wasRestored: Boolean
    ) {

        // When the player restored its own state, neither the button listener nor the first video
        // is set up again.
        if(!wasRestored){

            findViewById<Button>(R.id.button).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The button plays whatever id holds when it is tapped; it starts empty and
                    // a tapped thumbnail sets it (sub_list_adapter).
                    player?.loadVideo(id)
                }
            })
            player?.loadVideo(intent.getStringExtra("1st"))


        }
    }

    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider?,
        result: YouTubeInitializationResult?
    ) {
        // On failure the error is only logged, so the button is never wired.
        Log.d("TAG", "Error")
    }

    /**
     * onStart runs on every return to the foreground, so an ad shows each time.
     */
    override fun onStart() {
        super.onStart()
          StartAppAd.showAd(this)

    }
}
