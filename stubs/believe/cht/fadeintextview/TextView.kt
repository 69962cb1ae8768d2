// Replacement for the fade-in text library, which no registry here serves: a TextView whose text
// appears one letter every letterDuration milliseconds.
package believe.cht.fadeintextview

import android.content.Context
import android.util.AttributeSet

class TextView(context: Context, attrs: AttributeSet?) : android.widget.TextView(context, attrs) {
    var letterDuration = 50
    private var reveal: Runnable? = null

    override fun setText(text: CharSequence?, type: BufferType?) {
        removeCallbacks(reveal)
        val full = text ?: ""
        var shown = 0
        reveal = object : Runnable {
            override fun run() {
                super@TextView.setText(full.subSequence(0, shown), type)
                if (shown++ < full.length) postDelayed(this, letterDuration.toLong())
            }
        }.also { it.run() }
    }
}
