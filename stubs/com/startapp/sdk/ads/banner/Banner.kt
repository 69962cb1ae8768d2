// Stand-in for the StartApp ad SDK's banner (see StartAppAd): an empty view.
package com.startapp.sdk.ads.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View

class Banner(context: Context, attrs: AttributeSet?) : View(context, attrs)
