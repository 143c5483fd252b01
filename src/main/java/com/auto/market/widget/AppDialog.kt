/*
 * Supplies a PermissionDialog's content. The dialog calls createView from its onCreate, and the
 * subclass fills in the message and button labels and decides what confirm and cancel do.
 * createView keeps the dialog handle so that onConfirm or onCancel can close it through dismiss,
 * because neither button closes the dialog on its own.
 */
package com.auto.market.widget

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.quamedex.market.R

/**
 * A message with two buttons, shown in a PermissionDialog. The left button confirms and the right
 * one cancels; dismissListener hears when the dialog closes.
 */
abstract class AppDialog : PermissionDialog.DialogContent {
    @JvmField
    var dismissListener: DialogInterface.OnDismissListener? = null
    private var dialog: DialogInterface? = null

    abstract fun setMessageAndButtons(msg: TextView, left: Button, right: Button)

    abstract fun onConfirm()

    abstract fun onCancel()

    override fun createView(context: Context, dialog: DialogInterface): View {
        // Kept for dismiss; until createView has run, dismiss does nothing.
        this.dialog = dialog
        val view = LayoutInflater.from(context).inflate(R.layout.comment_msg_dialog, null)
        val left = view.findViewById<Button>(R.id.btn_left)
        val right = view.findViewById<Button>(R.id.btn_right)
        setMessageAndButtons(view.findViewById(R.id.tv_msg), left, right)
        left.setOnClickListener { onConfirm() }
        right.setOnClickListener { onCancel() }
        return view
    }

    override fun onShow(dialog: DialogInterface) {
    }

    /**
     * Forwarded so an owner can react to the close without subclassing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.onDismiss(dialog)
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
