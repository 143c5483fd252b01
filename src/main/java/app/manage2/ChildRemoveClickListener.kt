package app.manage2

import android.view.View
import app.dialog.CommonDialog
import com.auto.market.bean.ApkCleanBean
import com.quamedex.market.R

/**
 * Deep clean's Remove button on a large file: asks first, then DeleteConfirmListener deletes the
 * file and its row.
 */
class ChildRemoveClickListener(
    private val adapter: ApkCleanAdapter,
    private val childList: MutableList<ApkCleanBean.ChildDataBean>,
    private val position: Int,
    private val parent: ApkCleanBean
) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = CommonDialog(view.context)
        dialog.setTitle(view.context.getString(R.string.sure_delete_file))
        dialog.binding.content.text = view.context.getString(R.string.retrieved_after_deletion)
        dialog.setConfirmButton(null, DeleteConfirmListener(childList, position, parent, adapter, dialog))
        dialog.show()
    }
}
