/*
 * Full-screen confirmation dialog with a title, warning text, and cancel and confirm buttons. Its
 * setters return the dialog, so calls can be chained before show(). Cancel and taps on the root go
 * to DownloadListener with indices 0 and 1. The confirm action is supplied through
 * ConfirmListener.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import app.click.ViewClickListener
import app.manage.CleanFragment
import com.auto.market.databinding.DialogCommonBinding
import com.quamedex.market.R

class CommonDialog(
    context: Context
) : AppCompatDialog(context, R.style.BaseDialogStyle) {
    lateinit var binding: DialogCommonBinding

    init {
        binding = DialogCommonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            btnCancel.setOnClickListener(DownloadListener(this@CommonDialog, 0))
            root.setOnClickListener(DownloadListener(this@CommonDialog, 1))
            // A listener on the content group consumes taps inside it, so they never reach the
            // root's listener.
            groupCommonDialog.setOnClickListener(CleanFragment.NO_OP_LISTENER)
        }
    }

    fun setConfirmButton(text: String?, listener: ConfirmListener): CommonDialog {
        // A null text keeps the label the layout already gives the button.
        text?.let { binding.btnSure.text = it }
        binding.btnSure.setOnClickListener (ViewClickListener(listener))
        return this
    }

    fun setTitle(title: String?): CommonDialog {
        binding.title.text = title
        return this
    }

    fun setWarning(message: String?): CommonDialog {
        binding.tvWarning.text = message
        return this
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            val layoutParams = attributes
            // Match-parent size makes the root, and with it the root's tap listener, cover the
            // whole screen.
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.gravity = Gravity.CENTER
            attributes = layoutParams
        }
    }

    companion object {
        @JvmField
        val defaultFlags: Int = 0
    }
}
