/*
 * On confirm, launches AppListByInviteCodeFetcher with the dialog's edit-text contents on the
 * fragment's view model, with errors ignored through IgnoreErrorHandler.
 */
package app.manage

import app.dialog.CommonDialog
import app.viewmodel.launch
import app.viewmodel.fetch.AppListByInviteCodeFetcher
import app.viewmodel.fetch.IgnoreErrorHandler

/**
 * 输入邀请码
 */
class InviteCodeListener(private val fragment: SettingFragment) :
    CommonDialog.ConfirmListener {
    override fun onConfirm() {
        // With no dialog on the fragment, confirming does nothing.
        fragment.dialog?.run {
            fragment.viewModel.launch(AppListByInviteCodeFetcher(binding.editText.text.toString(), fragment.viewModel), IgnoreErrorHandler)
        }
    }

}
