package app.dialog

import android.view.View

/**
 * AppDetailsDialog's dismissing clicks: mode 0 is a tap on the area around the dialog, mode 1 the
 * confirm button; both close it.
 */
class AppDetailsClickListener(private val dialog: AppDetailsDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
