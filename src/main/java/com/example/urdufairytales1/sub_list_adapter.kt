/*
 * Fills a RecyclerView with one card per sub_item, loading the YouTube thumbnail for that item's
 * video id through Glide into the card image. A tap passes the id back to the load activity by
 * setting its id field and then clicking its button, so the activity acts on the chosen item.
 */
package com.example.urdufairytales1

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class sub_list_adapter(sub_items:ArrayList<sub_item>,loadActivity: load) : RecyclerView.Adapter<sub_list_adapter.itemViewHolder>(){
    /**
     * Read with !! in getItemCount and onBindViewHolder, so it must stay non-null while the list
     * is shown.
     */
    var msub_item:ArrayList<sub_item>? =  sub_items
    var loadActivity : load = loadActivity
    /**
     * Set in onCreateViewHolder, which runs before any binding uses it for Glide.
     */
    lateinit var context: Context
    class itemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): itemViewHolder {
         context = parent.context
        return itemViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.sub_list_card, parent, false)
        )

    }

    override fun getItemCount(): Int {
       return msub_item!!.size
    }

    override fun onBindViewHolder(holder: itemViewHolder, position: Int) {
        val currentItem = msub_item!![position]
        val youtubeID = currentItem.getmYoutubeID()

        Glide.with(context)
            .load("https://i.ytimg.com/vi/$youtubeID/hqdefault.jpg")
            .centerCrop()
            .placeholder(R.drawable.loading_placeholder)
            .into(holder.itemView.findViewById<ImageView>(R.id.sub_image))

        // Pass the selected video id to the activity and trigger its button
        holder.itemView.setOnClickListener(View.OnClickListener {
            // Stored before performClick so the button's handler can read the chosen id.
            loadActivity.id = currentItem.getmYoutubeID()
            loadActivity.findViewById<Button>(R.id.button).performClick()

        })

    }




}
