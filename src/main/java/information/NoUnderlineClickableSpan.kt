/*
 * Clickable span whose click does nothing and whose text is drawn in a fixed color with no
 * underline.
 */
package information

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class NoUnderlineClickableSpan : ClickableSpan() {

    override fun onClick(widget: View) {

    }

    override fun updateDrawState(ds: TextPaint) {
        // Super runs first, so the color and underline settings below override its link styling.
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#90ffffff") //设置文字颜色
        ds.isUnderlineText = false //去除超链接的下划线

    }

}
