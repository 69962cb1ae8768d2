// Stand-in for the snowfall library's renderer, which no registry here serves: an empty view.
package com.jetradarmobile.snowfall

import android.content.Context
import android.util.AttributeSet
import android.view.View

class SnowfallView(context: Context, attrs: AttributeSet?) : View(context, attrs)
