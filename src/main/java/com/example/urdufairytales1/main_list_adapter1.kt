/*
 * Binds a list of item1 entries to title-and-image cards and starts the load activity when one is
 * tapped. The Context saved in onCreateViewHolder is what onBindViewHolder, Glide and the click
 * callback use later, so a holder must be created before any bind. A tap fetches the Cartoon_Hub
 * Firestore document, takes the comma-separated string stored under Urdu_ plus the card's title,
 * and passes its first part and the title as extras to load. Pressing a card tints it through a
 * touch listener that still lets the click through.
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

class main_list_adapter1(items: ArrayList<item1>) : RecyclerView.Adapter<main_list_adapter1.itemViewHolder>() {
    /**
     * Nullable in type only; it always holds the constructor list, and the !! uses in binding and
     * counting depend on that.
     */
    var mitems: ArrayList<item1>? = items
    lateinit var fstore:FirebaseFirestore
    /**
     * Shared by all cards and replaced on each successful fetch.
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
         * Reused by every bind and callback; it reflects the parent of the most recently created
         * holder.
         */
        context = parent.context
        return itemViewHolder(v)
    }

    override fun onBindViewHolder(holder: itemViewHolder, position: Int) {
        val currentItem = mitems!![position]
        holder.itemView.findViewById<TextView>(R.id.title).text=currentItem.title
        // Glide shows loading_placeholder until image_resource loads, then center-crops it into
        // the card's image.
        Glide.with(context).load(currentItem.image_resource).centerCrop().placeholder(R.drawable.loading_placeholder)
            .into(holder.itemView.findViewById<ImageView>(R.id.image))
        holder.itemView.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Darken the card while pressed, restore it on release or cancel
                when(event?.action){
                    // Only down, up and cancel change the card background.
                    MotionEvent.ACTION_DOWN -> holder.itemView.findViewById<LinearLayout>(R.id.linear).setBackgroundColor(Color.parseColor("#20000000"))
                    MotionEvent.ACTION_UP -> holder.itemView.findViewById<LinearLayout>(R.id.linear).setBackgroundColor(Color.WHITE)
                    MotionEvent.ACTION_CANCEL -> holder.itemView.findViewById<LinearLayout>(R.id.linear).setBackgroundColor(Color.WHITE)
                }
                // Forwarding to onTouchEvent lets the view detect the tap and run the click
                // listener; when v is null the listener simply reports the event consumed.
                return v?.onTouchEvent(event) ?: true
            }

        })
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                fstore=FirebaseFirestore.getInstance()
                // The same document is read on every tap, with no caching.
                var docRef:DocumentReference=fstore.collection("Cartoon_Hub").document("Cartoon_Hub")
                docRef.get().addOnCompleteListener(object : OnCompleteListener<DocumentSnapshot>{
                    override fun onComplete(it: Task<DocumentSnapshot>) {
                        var youtubeID:String
                        if(it.isSuccessful){
                            // Expects a string field whose name is Urdu_ plus the card's exact
                            // title; a null result or missing field makes !! throw.
                            youtubeID=it.result!!.getString("Urdu_${currentItem.title}")!!
                            // "x,y" splits into ["x","y"] and "x" into ["x"], so element 0 is
                            // always present.
                            split_youtubeID=youtubeID.split(",").toTypedArray()
                            var intent= Intent(context,load::class.java)
                            // The key "position" carries the title text, not a list index.
                            intent.putExtra("position",currentItem.title)
                            intent.putExtra("1st",split_youtubeID[0])
                            context.startActivity(intent)

                        }else{
                            // On a failed read only this message appears and no activity starts.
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
