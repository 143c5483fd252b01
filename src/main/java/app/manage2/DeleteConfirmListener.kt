/*
 * Dialog confirm handler that deletes the chosen child's file if it exists, removes that entry
 * from the parent's childData, refreshes the adapter and closes the dialog.
 */
package app.manage2

import app.dialog.CommonDialog
import com.auto.market.bean.ApkCleanBean
import java.io.File

class DeleteConfirmListener(
    private val childList: MutableList<ApkCleanBean.ChildDataBean>,
    private val position: Int,
    private val parent: ApkCleanBean,
    private val adapter: ApkCleanAdapter,
    private val dialog: CommonDialog
) : CommonDialog.ConfirmListener {
    override fun onConfirm() {
        val file = File(childList[position].path)
        if (file.exists()) {//文件存在
            file.delete() //删除文件
        }

        // Index removal from parent.childData assumes childList is that same list.
        parent.childData.removeAt(position)

        adapter.notifyDataSetChanged()
        dialog.dismiss()
    }
}
