/*
 * Dialog shown after a permission denial. Its message is a localized template filled with the app
 * name; the left button opens this app's system details settings and the right button closes. Any
 * dismissal clears the fragment's permissionDenied flag, so checkAndRequestPermissions can prompt
 * again.
 */
package app.manage

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import app.util.AppUtils
import com.auto.market.QuameDexPlayApplication
import com.auto.market.widget.AppDialog
import com.quamedex.market.R
import toast.ToastHelper

class PermissionRationaleDialog(private val fragment: CleanFragment) : AppDialog() {
    override fun setMessageAndButtons(msg: TextView, left: Button, right: Button) {
        var string = ToastHelper.getLocalizedString(R.string.tv_request_permission)
        string = String.format(string, ToastHelper.getLocalizedString(R.string.app_name))
        msg.text = string
        left.setText(R.string.go_settings)
        right.setText(R.string.close)
    }

    override fun onConfirm() {
        // This action, paired with a package: URI for the app's own package, opens that app's
        // details page in system settings.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        val uri =
            Uri.parse("package:" + AppUtils.getOwnPackageName(QuameDexPlayApplication.getInstance()))
        intent.data = uri
        fragment.startActivity(intent)
        dismiss()
    }

    override fun onCancel() {
        dismiss()
    }

    /**
     * Forwards to any dismiss listener first, then re-allows permission prompts.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.onDismiss(dialog)
        fragment.permissionDenied = false
    }
}
