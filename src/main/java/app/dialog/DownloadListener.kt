package app.dialog

import android.view.View

/**
 * CommonDialog's dismissing clicks: mode 0 is the cancel button, mode 1 a tap on the dim area
 * around the dialog; both close it.
 */
class DownloadListener(private val dialog: CommonDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
