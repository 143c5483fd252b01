/*
 * Handles two settings buttons, chosen by type. Type 0 opens the area activity. Any other value
 * builds a CommonDialog for entering an invitation code. The dialog is stored in the fragment's
 * dialog field, shows the edit box and warning text, and its confirm button runs
 * InviteCodeListener with the fragment.
 */
package app.manage;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.auto.market.module.manage.AreaActivity;
import com.quamedex.market.R;

import app.util.LayoutUtils;
import app.dialog.CommonDialog;

public final class InvitationClickListener implements View.OnClickListener {
    public final int type;
    public final SettingFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SettingFragment settingFragment = this.fragment;
                settingFragment.requireContext().startActivity(new Intent(settingFragment.requireContext(), AreaActivity.class));
                return;
            default:
                SettingFragment settingFragment2 = this.fragment;
                CommonDialog commonDialog = new CommonDialog(settingFragment2.requireContext());
                // The dialog is kept on the fragment, where the listener built below can reach it
                // through the fragment.
                settingFragment2.dialog = commonDialog;
                InviteCodeListener inviteCodeListener = new InviteCodeListener(settingFragment2);
                commonDialog.setTitle(settingFragment2.getString(R.string.enter_invitation));
                LayoutUtils.makeVisible(commonDialog.binding.editText);
                LayoutUtils.makeVisible(commonDialog.binding.tvWarning);
                commonDialog.setConfirmButton(null, inviteCodeListener);
                // The field was just set to a new dialog, so the null check does not skip showing
                // it here.
                Dialog dialog = settingFragment2.dialog;
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                return;
        }
    }

    public InvitationClickListener(SettingFragment settingFragment, int i) {
        this.type = i;
        this.fragment = settingFragment;
    }
}
