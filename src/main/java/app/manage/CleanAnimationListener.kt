/*
 * Animator listener that acts only when the animation ends. It refreshes the free-space
 * percentage, hides the storage panel, shows the found-size text and re-enables the button with
 * the cleanup label; the start, repeat and cancel callbacks are empty.
 */
package app.manage

import android.animation.Animator
import android.view.View
import app.util.AppUtils
import com.quamedex.market.R

class CleanAnimationListener(private val fragment: CleanFragment) : Animator.AnimatorListener {


    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.updateStorageInfo()
        fragment.binding.layoutStorage.visibility = View.GONE
        fragment.binding.tvCleanSize.visibility = View.VISIBLE
        fragment.binding.btnClean.isEnabled = true
        fragment.binding.btnClean.text = fragment.getString(R.string.cleanup)
        // totalFileSize is the byte sum built up by the scan, and formatSize renders it as
        // readable text.
        fragment.binding.tvCleanSize.text = AppUtils.formatSize(fragment.totalFileSize)

    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
