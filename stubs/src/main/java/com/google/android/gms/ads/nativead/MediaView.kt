// Stand-in for AdMob's com.google.android.gms.ads.nativead.MediaView (play-services-ads is not served
// here). It shows nothing.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
