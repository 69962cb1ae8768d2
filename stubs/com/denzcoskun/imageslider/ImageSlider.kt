// Replacement for the image slider library, which no registry here serves: an ImageView that shows
// the listed images one at a time through Glide, moving to the next every three seconds.
package com.denzcoskun.imageslider

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.denzcoskun.imageslider.models.SlideModel

class ImageSlider(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    var slides: List<SlideModel> = emptyList()
        private set
    private var current = 0
    private val next = Runnable { show(current + 1) }

    fun setImageList(imageList: List<SlideModel>) {
        slides = imageList
        show(0)
    }

    private fun show(index: Int) {
        removeCallbacks(next)
        if (slides.isEmpty()) return setImageDrawable(null)
        current = index % slides.size
        Glide.with(context).load(slides[current].imageUrl).into(this)
        postDelayed(next, 3000)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }
}
