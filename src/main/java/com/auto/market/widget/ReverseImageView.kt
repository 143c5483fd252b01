/*
 * An image view that turns itself upside down when its context uses a right-to-left layout.
 */
package com.auto.market.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.util.isRtlLayout

class ReverseImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        if (isRtlLayout(this.context)) {
            // The check runs once, at construction, and a 180 degree rotation flips the image both
            // ways, not only horizontally.
            rotation = 180f
        }
    }
}
