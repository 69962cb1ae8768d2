/*
 * Shows a list of item entries as cards, each with a title and a Glide-loaded image, and opens the
 * load activity when a card is tapped. onCreateViewHolder inflates the card and captures the
 * parent Context, which onBindViewHolder and its listeners then reuse, so binding relies on a
 * holder having been created first. On a tap, the Cartoon_Hub Firestore document is read, the
 * field matching the card's title is split on commas, and the first piece plus the title travel to
 * load as intent extras. A touch listener tints the card while it is pressed.
 */
package com.example.urdufairytales1

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore

class main_list_adapter(items: ArrayList<item>) : RecyclerView.Adapter<main_list_adapter.itemViewHolder>() {
    /**
     * Declared nullable but only set from the non-null constructor argument; getItemCount and
     * onBindViewHolder dereference it with !!.
     */
    var mitems: ArrayList<item>? = items
    lateinit var fstore:FirebaseFirestore
    /**
     * Overwritten by each successful fetch, so it holds the parts for whichever card's document
     * read completed last.
     */
    lateinit var split_youtubeID:Array<String>
    lateinit var context: Context
    class itemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): itemViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.main_list_card, parent, false)
        /**
         * Kept for Glide, startActivity and Toast in later callbacks; each new holder overwrites
         * it with its parent's context.
         */
        context = parent.context
        return itemViewHolder(v)
    }

    override fun onBindViewHolder(holder: itemViewHolder, position: Int) {
        val currentItem = mitems!![position]
        holder.itemView.findViewById<TextView>(R.id.title).text=currentItem.title
        // The placeholder shows until image_resource finishes loading; centerCrop fills the
        // ImageView and crops whatever overflows.
        Glide.with(context).load(currentItem.image_resource).centerCrop().placeholder(R.drawable.loading_placeholder)
            .into(holder.itemView.findViewById<ImageView>(R.id.image))
        holder.itemView.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Darken the card while pressed, restore it on release or cancel
                when(event?.action){
                    // "#20000000" is black with alpha 0x20.
                    MotionEvent.ACTION_DOWN -> holder.itemView.findViewById<LinearLayout>(R.id.linear).setBackgroundColor(Color.parseColor("#20000000"))
                    MotionEvent.ACTION_UP -> holder.itemView.findViewById<LinearLayout>(R.id.linear).setBackgroundColor(Color.WHITE)
                    MotionEvent.ACTION_CANCEL -> holder.itemView.findViewById<LinearLayout>(R.id.linear).setBackgroundColor(Color.WHITE)
                }
                // Handing the event to the view's own onTouchEvent keeps normal click handling, so
                // the click listener below still fires; true is returned only when v is null.
                return v?.onTouchEvent(event) ?: true
            }

        })
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                fstore=FirebaseFirestore.getInstance()
                // Every tap reads this same document again; nothing is cached between taps.
                var docRef:DocumentReference=fstore.collection("Cartoon_Hub").document("Cartoon_Hub")
                docRef.get().addOnCompleteListener(object : OnCompleteListener<DocumentSnapshot>{
                    override fun onComplete(it: Task<DocumentSnapshot>) {
                        var youtubeID:String
                        if(it.isSuccessful){
                            // The document must hold a string field named Urdu_ followed by the
                            // exact title; if the result or that field is null, !! throws.
                            youtubeID=it.result!!.getString("Urdu_${currentItem.title}")!!
                            // A stored value "a1,b2,c3" becomes ["a1","b2","c3"]; a value with no
                            // comma gives a one-element array, so index 0 always exists.
                            split_youtubeID=youtubeID.split(",").toTypedArray()
                            var intent= Intent(context,load::class.java)
                            // The title, not the adapter position, is sent under the key
                            // "position".
                            intent.putExtra("position",currentItem.title)
                            intent.putExtra("1st",split_youtubeID[0])
                            context.startActivity(intent)

                        }else{
                            // Reached when the read fails; no activity is started.
                            Toast.makeText(context,"Failed to load.\nPlease try again", Toast.LENGTH_SHORT).show()
                        }
                    }

                })
            }

        })

    }

    override fun getItemCount(): Int {
        return mitems!!.size
    }
}
