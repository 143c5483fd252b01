/*
 * Shows a confirmation dialog for an APK row. On confirm, it deletes the file at the row's path,
 * removes the row from the adapter's list and closes the dialog.
 */
package app.manage2

import android.view.View
import app.dialog.CommonDialog
import com.auto.market.bean.ApkCleanBean
import com.quamedex.market.R
import java.io.File

/**
 * APK management's Delete button: asks first, then deletes the APK file and drops its row.
 */
class DeleteClickListener(
    private val childData: ApkCleanBean.ChildDataBean,
    private val adapter: ApkManageAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = CommonDialog(view.context)
        dialog.setTitle(view.context.getString(R.string.sure_delete_file))
        dialog.binding.content.text = view.context.getString(R.string.retrieved_after_deletion)
        dialog.setConfirmButton(null, object : CommonDialog.ConfirmListener {
            override fun onConfirm() {
                // A null path skips the deletion; the row is dropped whatever delete returns.
                childData.path?.let { File(it).delete() }
                // Removes by object, not by position, so the row is found wherever it now sits in
                // the list.
                adapter.dataList.remove(childData)
                adapter.notifyDataSetChanged()
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
